/*
 * Shows a promotional popup whose images come from a PopupInfoBean and sends the user somewhere
 * when the confirm image is tapped. The constructor inflates the subclass's layout, sizes the
 * window and wires the confirm and close views. setPopupInfo then stores the bean and loads its
 * images, and show applies immersive system-UI flags before logging a show event. Both buttons
 * dismiss and log a click. Confirm then dispatches first on a redirect URL keyword and then on the
 * redirect type, to native screens, Unity pages, a web view, an external browser or a WeChat mini
 * program.
 */
package com.prisania.lpnativelib.view.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.animation.AnimationCategoryActivity
import com.prisania.lpnativelib.common.CommonWebViewActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.homepage.enums.RedirectType
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.homepage.model.PopupInfoBean
import com.prisania.lpnativelib.homepage.view.VipWarningDialog
import com.prisania.lpnativelib.homepage2.helper.CourseHelper
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.listener.story.StoryListActivity
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.storepage.EntityStoreActivity
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.sudoku.ExpandThinkActivity
import com.prisania.lpnativelib.track.SensorDataUtil
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.UPlayerLoader
import com.lzx.starrysky.utils.isActivityAvailable

//公共弹出层
abstract class CommonBaseDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    /**
     * Cast once at construction, so the dialog must be created with an Activity context; any other
     * Context throws ClassCastException here.
     */
    private val actv = context as Activity
    /**
     * Null until setPopupInfo is called; reads of it fall back to empty strings or skip their work
     * while it is null.
     */
    protected var currentPopupInfo: PopupInfoBean? = null
    private lateinit var confirmBtn : ImageView
    private lateinit var backgroundImage : ImageView
    private lateinit var closeBtn : ImageView

    init {
        // On API 28 and later the window may draw into the display cutout on short edges; older
        // versions lack this field, so they skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.run {
                val lp = attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
            }
        }
        // This runs inside the base constructor, so getLayoutId and any sizeConfig override
        // execute before the subclass's own property initializers and must not depend on them. The
        // views are looked up only after setContentView, because findViewById needs the inflated
        // layout.
        setContentView(getLayoutId())
        sizeConfig()
        confirmBtn  = findViewById(R.id.popup_confirm_btn)
        backgroundImage  = findViewById(R.id.popup_bg)
        closeBtn  = findViewById(R.id.popup_close_btn)
        confirmBtn.setOnClickListener { onConfirmClick() }
        closeBtn.setOnClickListener { onCloseBtnClick() }
    }

    /**
     * Width is the smaller of the dp_450 dimension in pixels and the screen width, e.g. 900 px
     * against a 720 px screen gives 720; height fills the parent. Subclasses may override it, but
     * it is called from the constructor.
     */
    open fun sizeConfig() {
        val params = window?.attributes
        val systemService = context.getSystemService(Context.WINDOW_SERVICE)
        val dm = DisplayMetrics()
        val defaultDialogWidth =
            context.resources.getDimensionPixelOffset(R.dimen.dp_450)
        val windowManager = systemService as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val systemScreenWidth = dm.widthPixels
        val dialogWidth =
            if (defaultDialogWidth > systemScreenWidth) systemScreenWidth else defaultDialogWidth
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.width = dialogWidth
    }

    abstract fun getLayoutId(): Int

    /**
     * Null image URLs become empty strings. The close image is replaced only when its URL is
     * non-empty and the activity is still usable; otherwise the layout's own close image stays.
     */
    private fun refreshView(){
        currentPopupInfo?.let {
            GlideUtil.loadImg(context, it.backgroundImg ?: "", backgroundImage)
            GlideUtil.loadImg(context, it.confirmButtonImg ?: "", confirmBtn)
            if (!TextUtils.isEmpty(it.closeButton ?: "") && isActivityAvailable(actv)) {
                GlideUtil.loadImg(context, it.closeButton ?: "", closeBtn, R.drawable.lp_dialog_exit)
            }
        }
    }

    override fun show() {
        // Focus is withheld until the immersive flags are on, then restored. The show event below
        // is logged on every show, with an empty title if no bean was set.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        window?.decorView?.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        trackShowEvent()
    }

    private fun trackShowEvent(){
        val trackBean = TrackBean("LpActivity_PopUpShow")
        trackBean.putParam("LpActivityName",  currentPopupInfo?.title ?: "")
        context?.also {
            SensorDataUtil.getInstance(it).track(trackBean)
        }
    }

    /**
     * Logs which button was pressed, "goToUse" or "close", with the popup title under one event
     * name.
     */
    private fun trackClickEvent(isConfirmClick : Boolean){
        val trackBean = TrackBean("LpActivity_PopUpClick")

        if(isConfirmClick) {
            trackBean.putParam("button_cilck", "goToUse")
        } else {
            trackBean.putParam("button_cilck", "close")
        }

        trackBean.putParam("LpActivityName",  currentPopupInfo?.title ?: "")
        context?.also {
            SensorDataUtil.getInstance(it).track(trackBean)
        }
    }

    /**
     * Returns this so calls can chain, as in setPopupInfo(info).show(); calling it before show
     * lets the show event carry the title.
     */
    fun setPopupInfo(info : PopupInfoBean) : Dialog {
        currentPopupInfo = info
        refreshView()
        return this
    }

    private fun onCloseBtnClick(){
        dismiss()
        trackClickEvent(false)
    }

    /**
     * Dismissing and logging come first, so both happen even when the bean has no redirect target.
     */
    private fun onConfirmClick(){
        dismiss()
        trackClickEvent(true)
        currentPopupInfo?.toastPageLocalUse?.let {
            Log.e("AppRouter", "******appRouter****** redirectType:${it.redirectType} ")
            // The stories, cartoons and games keywords open their screen and then still fall
            // through to the redirect-type dispatch below; entrystore, punch and sudoku return
            // right after opening.
            when (it.redirectUrl) {
                "stories" -> actv.startActivity(Intent(actv, StoryListActivity::class.java))
                "cartoons" -> PageRouter.openActivity(actv, AnimationCategoryActivity::class.java)
                "entrystore" -> {
                    PageRouter.openActivity(actv, EntityStoreActivity::class.java)
                    return
                }
                "games" -> PageRouter.build(actv, "PageThinkingActivity")
                        .withParam("PAGE_REFER", "button")
                        .jump()
                "punch" -> {
                    UnityPageRouter.openPunchList(actv)
                    return
                }
                "sudoku" -> {
                    PageRouter.openActivity(actv, ExpandThinkActivity::class.java)
                    return
                }
            }
            if (it.redirectType == RedirectType.IN_APP.index) {
                appRouter(it.redirectUrl ?: "")
            } else if (it.redirectType == RedirectType.INNER_BROWSER.index) {
                //打开内部浏览器
                val intent = Intent(context, CommonWebViewActivity::class.java)
                intent.putExtra("WEB_URL_KEY", it.redirectUrl)
                context.startActivity(intent)
            } else if (it.redirectType == RedirectType.OUTER_BROWSER.index) {
                //打开外部浏览器
                val url = it.redirectUrl
                // Null or empty URLs are skipped, and an exception while parsing or starting the
                // activity is caught and printed, so nothing further happens.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }

                }
            } else if (it.redirectType == RedirectType.WECHAT_XCX.index) {
                // The mini-program id and path are both required; without them nothing opens, not
                // even the fallback URL.
                if(it.appId.isNullOrBlank() || it.appPath.isNullOrBlank()) {
                    return
                }
                //打开微信
                val isWeChatInstalled = context.applicationContext.classLoader
                    .loadClass("com.prisania.dpwechat.DPWeChatSDKHelper")
                    .getMethod("IsWeChatAppInstalled").invoke(null)
                // The value comes from a reflective static call made with a null receiver, so its
                // type is Any?. Only a Boolean true counts as installed; null or any other value
                // takes the browser fallback.
                if(isWeChatInstalled == true) {
                    context.applicationContext.classLoader
                        .loadClass("com.prisania.dpwechat.DPWeChatSDKHelper")
                        .getMethod("OpenWeChatMiniProgram", String::class.java, String::class.java)
                        .invoke(null, it.appId, it.appPath)
                } else {
                    //跳转网页
                    try {
                        if(!it.redirectUrl.isNullOrBlank()) {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(it.redirectUrl))
                            context.startActivity(intent)
                        }
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A u3d_ prefix opens a Unity submenu with the segment after the first underscore, e.g.
     * "u3d_abc_def" splits into u3d, abc, def and opens abc, while "u3d_" alone yields an empty
     * id. vipstore opens the store with a referrer such as "Summer_12popUp", or "Summer_nullpopUp"
     * when activityId is null. Any other URL does nothing.
     */
    private fun appRouter(url: String) {
        Log.d("AppRouter", "******appRouter****** Url:${url}")
        if (url.startsWith("u3d_")) {
            url.split("_").let {
                if (it.size > 1) {
                    videoJump(it[1])
                }
            }
        } else if (url == "vipstore") {
            HomePageClickHelper.goToStore(actv, "${currentPopupInfo?.title ?: ""}_${currentPopupInfo?.activityId}popUp")
        }
    }

    /**
     * Picks the native store screen or the Unity store page from DataHelper.useNativeStorePage.
     */
    private fun gotoStore(ref: String = "") {
        if (DataHelper.useNativeStorePage) {
            gotoNewStore(ref)
        } else {
            gotoUnityStore(ref)
        }
    }

    /**
     * Opens the native store, marked as coming from native code, with the homepage referrer.
     */
    private fun gotoNewStore(ref: String) {
        val i = Intent(actv, StoreMainActivity::class.java)
        i.putExtra("ORIGIN_SOURCE",
            StoreMainActivity.ORIGIN_SOURCE_NATIVE
        )
        i.putExtra(
            StoreMainActivity.REFER_KEY,
            StoreMainActivity.REFER_HOMEPAGE
        )
        actv.startActivity(i)
    }

    private fun gotoUnityStore(ref: String) {
        UPlayerLoader.getInstance(actv).goToSpecialPage(actv, "LP_GameStore", ref)
    }

    /**
     * For example, an item with serviceType 2 and resourceType 2 shows the VIP warning to a
     * non-VIP user and opens directly as a game for a VIP user.
     */
    fun goToUnityPage(item: LpResInfoDetail) {
        //serviceType 与 resourceType 均不为 1、resourceId 不是 GamePaintAndPlay 且非 VIP 时弹出提示，否则直接跳转
        if (item.serviceType != 1 && item.resourceType != 1 && "GamePaintAndPlay" != item.resourceId && !DataHelper.isUserVip()) {
            VipWarningDialog.createDialog(context,item)
                .setListener(object : VipWarningDialog.OnDialogClick{
                    // The VIP button opens the Unity store at its vipButton entry and logs
                    // goToBuy; closing logs close under the same event name.
                    override fun onVipClick() {
                        UPlayerLoader.getInstance(actv)
                            .goToSpecialPage(actv, "LP_GameStore@vipButton")
                        val buyStoreTrackBean = TrackBean("home_vipPopup")
                        buyStoreTrackBean.putParam("button_cilck", "goToBuy")
                        SensorDataUtil.getInstance(actv).track(buyStoreTrackBean)
                    }

                    override fun onCloseClick() {
                        val buyStoreTrackBean = TrackBean("home_vipPopup")
                        buyStoreTrackBean.putParam("button_cilck", "close")
                        SensorDataUtil.getInstance(actv).track(buyStoreTrackBean)
                    }
                }).show()

        } else {
            // Items that pass the check open directly: resource type 2 as a game, type 1 as a
            // menu, and any other type opens nothing.
            if ("lp_go_to_learn" != item.resourceId) { //学习入口不跳转
                if (item.resourceType == 2) {
                    UPlayerLoader.getInstance(context).goToGame(actv, item.resourceId.toString())
                } else if (item.resourceType == 1) {
                    UPlayerLoader.getInstance(context).goToMenu(actv, item.resourceId.toString())
                }
            }
        }
    }

    /**
     * Builds the Unity resource parameter from the id through CourseHelper and opens that submenu.
     */
    private fun videoJump(resId: String) {
        UnityPageRouter.gotoSubMenu(actv, CourseHelper.generateUnityResourceParam(resId))
    }
}
