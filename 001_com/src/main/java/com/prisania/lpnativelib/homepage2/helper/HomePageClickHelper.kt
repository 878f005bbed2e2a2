/*
 * Turns taps on the home screen into navigation, analytics events and button sounds. The two
 * initVb overloads attach the same listeners to the phone and tablet layouts. The onXxx methods
 * are called with home-page events and send each one to a native screen, a Unity page or the
 * store. Game entries go through a VIP lock check that shows a warning dialog instead of launching
 * the game. initMediaHelper must be called before the sounds play; until then the sound calls do
 * nothing.
 */
package com.prisania.lpnativelib.homepage2.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import com.prisania.lpnativelib.animation.AnimationCategoryActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.HomeMainFragmentPadV2Binding
import com.prisania.lpnativelib.databinding.HomeMainFragmentV2Binding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.SkuHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.helper.WeChatHelper
import com.prisania.lpnativelib.homepage.view.VipWarningDialog
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.bean.TenYears
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeArtClick
import com.prisania.lpnativelib.homepage2.event.HomeBagEmptyClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagItemClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagMoreClickEvent
import com.prisania.lpnativelib.homepage2.view.BagNoDataView
import com.prisania.lpnativelib.listener.story.StoryListActivity
import com.prisania.lpnativelib.pagelearn.PageLearnActivity
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.storepage.EntityStoreActivity
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.sudoku.ExpandThinkActivity
import com.prisania.lpnativelib.track.SensorDataUtil
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.MediaControl
import com.prisania.lpnativelib.util.UPlayerLoader
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.visible

import kotlinx.coroutines.CoroutineScope

/**
 * Describe:处理首页交互事件
 *
 */
class HomePageClickHelper(private val actv: Activity, private val scope: CoroutineScope) {

    private var clickAble = true

    /**
     * Stays null until initMediaHelper is called with a non-null value, so button sounds are
     * skipped silently before that.
     */
    private var mediaHelper: MediaControl? = null

    // music
    fun initMediaHelper(mh: MediaControl?) {
        mediaHelper = mh
    }

    // 播放按钮音效
    private fun playBtnSoundDelegate() {
        // The safe call makes the sound optional; navigation and tracking in the click handlers
        // still run when no media control is set.
        mediaHelper?.openBtnSound()
    }

    /**
     * Wires the phone layout. The tablet overload below attaches the same listeners to the same
     * view ids, so a change to one should be copied to the other. Each listener goes through
     * fastClick with an interval argument (1000, or 600 for the entity store icon). The cartoon,
     * story, expand and entity entries do not play the button sound.
     */
    fun initVb(vb: HomeMainFragmentV2Binding) {
        // 课程主页
        vb.homeLearnIv.fastClick(1000) {
            playBtnSoundDelegate()
            // Tracking is sent before the jump, so the event is recorded even if the routed screen
            // fails to open; "category_name" tells the home category buttons apart.
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "course")
                .track(actv)
            // PAGE_REFER "button" separates this entry point from the banner route in
            // onBannerClick, which passes "banner" to the same activity.
            PageRouter.build(actv, "PageLearnActivity")
                .withParam("PAGE_REFER", "button")
                .jump()
        }
        // 动画列表
        vb.homeWatchingIv.fastClick(1000) {
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "cartoon")
                .track(actv)
            PageRouter.openActivity(actv, AnimationCategoryActivity::class.java)
        }
        // 学习记录
        vb.homeListenIv.fastClick(1000) {
            playBtnSoundDelegate()
            PageRouter.openActivity(actv, "PageStudyRecordActivity")
        }
        // 游戏列表
        vb.homeThinkingIv.fastClick(1000) {
            playBtnSoundDelegate()
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "game")
                .track(actv)
            PageRouter.build(actv, "PageThinkingActivity")
                .withParam("PAGE_REFER", "button")
                .jump()
        }

        vb.homeStoryIv.fastClick(1000) {
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "story")
                .track(actv)
            // Starts the story list through the clicked view's context rather than through actv;
            // both refer to the hosting screen here.
            it.context.startActivity(Intent(it.context, StoryListActivity::class.java))
        }

        // 个人中心
        vb.homeUserCenterIv.fastClick(1000) {
            playBtnSoundDelegate()
            TrackBean.build("homepage_centerClick_new").track(actv)
            PageRouter.openActivity(actv, "UserCenterActivity")
        }
        // VIP界面
        vb.homeVipIv.fastClick(1000) {
            playBtnSoundDelegate()// button
            TrackBean.build("homepage_VIPClick_new").track(actv)
            // The VIP icon and the VIP activity layout below share the same event name and store
            // refer, so the analytics cannot tell them apart.
            goToStore(actv, StoreMainActivity.REFER_HOMEPAGE)
        }
        // VIP活动
        vb.homeVipActivityLay.fastClick(1000) {
            playBtnSoundDelegate()// button
            TrackBean.build("homepage_VIPClick_new").track(actv)
            goToStore(actv, StoreMainActivity.REFER_HOMEPAGE)
        }

        // 推荐奖励
        vb.referBtn.fastClick(1000) {
            playBtnSoundDelegate()// button
            PageRouter.openActivity(actv, "ReferWebViewActivity")
        }

        vb.homeExpandIv.fastClick(1000) {
            // In this handler the screen is opened before the event is tracked, which is the
            // reverse of the other category buttons.
            PageRouter.openActivity(actv,ExpandThinkActivity::class.java)
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "IAPList")
                .track(actv)
        }

        vb.ivEntity.fastClick (600){
            // Opens the entity store directly, with no tracking and no sound.
            actv.startActivity(Intent(actv,EntityStoreActivity::class.java))
        }

    }

    /**
     * Tablet counterpart of the initVb above, using the same ids, intervals, events and targets.
     */
    fun initVb(vb: HomeMainFragmentPadV2Binding) {
        // 课程主页
        vb.homeLearnIv.fastClick(1000) {
            playBtnSoundDelegate()
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "course")
                .track(actv)
            PageRouter.build(actv, "PageLearnActivity")
                .withParam("PAGE_REFER", "button")
                .jump()
        }
        // 动画列表
        vb.homeWatchingIv.fastClick(1000) {
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "cartoon")
                .track(actv)
            PageRouter.openActivity(actv, AnimationCategoryActivity::class.java)
        }
        // 学习记录
        vb.homeListenIv.fastClick(1000) {
            playBtnSoundDelegate()
            PageRouter.openActivity(actv, "PageStudyRecordActivity")
        }
        // 游戏列表
        vb.homeThinkingIv.fastClick(1000) {
            playBtnSoundDelegate()
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "game")
                .track(actv)
            PageRouter.build(actv, "PageThinkingActivity")
                .withParam("PAGE_REFER", "button")
                .jump()
        }

        vb.homeStoryIv.fastClick(1000) {
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "story")
                .track(actv)
            it.context.startActivity(Intent(it.context, StoryListActivity::class.java))
        }

        // 个人中心
        vb.homeUserCenterIv.fastClick(1000) {
            playBtnSoundDelegate()
            TrackBean.build("homepage_centerClick_new").track(actv)
            PageRouter.openActivity(actv, "UserCenterActivity")
        }
        // VIP界面
        vb.homeVipIv.fastClick(1000) {
            playBtnSoundDelegate()// button
            TrackBean.build("homepage_VIPClick_new").track(actv)
            goToStore(actv, StoreMainActivity.REFER_HOMEPAGE)
        }
        // VIP活动
        vb.homeVipActivityLay.fastClick(1000) {
            playBtnSoundDelegate()// button
            TrackBean.build("homepage_VIPClick_new").track(actv)
            goToStore(actv, StoreMainActivity.REFER_HOMEPAGE)
        }

        // 推荐奖励
        vb.referBtn.fastClick(1000) {
            playBtnSoundDelegate()// button
            PageRouter.openActivity(actv, "ReferWebViewActivity")
        }

        vb.homeExpandIv.fastClick(1000) {
            PageRouter.openActivity(actv,ExpandThinkActivity::class.java)
            TrackBean.build("homepage_categoryClick_new")
                .putParam("category_name", "IAPList")
                .track(actv)
        }

        vb.ivEntity.fastClick (600){
            actv.startActivity(Intent(actv,EntityStoreActivity::class.java))
        }
    }

    /**
     * blew is onXxx method是homepage各种事件的分发
     * 具体实现有对应的功能方法
     */
    // 模块相关
    fun onBagItemClick(event: HomeBagItemClickEvent) {
        // Hands off to the shared companion routine so that other screens holding only an Activity
        // can open record items the same way.
        onRecordItemClick(actv, event.data)
    }

    fun onBagEmptyClick(event: HomeBagEmptyClickEvent) {
        // TOTAL and BUY both send the user to the store with refer "backpack". LEARN opens the
        // course submenu built from the fixed resource id "video3000". Any other value of the enum
        // does nothing.
        when (event.noDataType) {
            BagNoDataView.NoDataType.TOTAL, BagNoDataView.NoDataType.BUY -> {
                playBtnSoundDelegate()
                HomeMainTrackHelper.trackHomeVipClick()
                goToStore(actv, "backpack")
            }
            BagNoDataView.NoDataType.LEARN -> {
                playBtnSoundDelegate()
                // 打开整个课程页面
                UnityPageRouter.gotoSubMenu(actv, CourseHelper.generateUnityResourceParam("video3000"))
            }
        }
    }

    /**
     * 打开unity的个人中心页面
     */
    fun onHouseClick() {
        // Opens the Unity page named "LP_MyCenter". The event is built with the TrackBean
        // constructor and sent through SensorDataUtil, not with the builder's track call.
        UnityPageRouter.gotoSpecialPage(actv, "LP_MyCenter")
        val bean = TrackBean("homepage_centerClick")
        SensorDataUtil.getInstance(actv).track(bean)
    }

    // banner相关
    fun onBannerClick(season: String) {
        // Matches the banner's season text exactly; any text not listed falls to the else branch
        // and nothing opens.
        when (season) {
            "看动画" -> {
                PageRouter.openActivity(actv, AnimationCategoryActivity::class.java)
            }
            "动脑筋" -> {
                PageRouter.build(actv, "PageThinkingActivity")
                    .withParam("PAGE_REFER", "banner")
                    .jump()
            }
            "第二季" -> {
                // The three season branches differ only in the PageType index passed under
                // KEY_SEASON, which PageLearnActivity uses to pick the season.
                PageRouter.build(actv, "PageLearnActivity")
                    .withParam("PAGE_REFER", "banner")
                    .withParam("KEY_SEASON", PageLearnActivity.PageType.Season2.index)
                    .jump()
            }
            "第一季" -> {
                PageRouter.build(actv, "PageLearnActivity")
                    .withParam("PAGE_REFER", "banner")
                    .withParam("KEY_SEASON", PageLearnActivity.PageType.Season1.index)
                    .jump()
            }

            "第三季" -> {
                PageRouter.build(actv, "PageLearnActivity")
                    .withParam("PAGE_REFER", "banner")
                    .withParam("KEY_SEASON", PageLearnActivity.PageType.Season3.index)
                    .jump()
            }
            else -> {
                // do nothing
            }
        }
    }

    // 模块对应的推荐位相关
    fun onHomePageItemClick(season: String, resId: String, title: String,isRecommend:Boolean = true) {
        // Routes by season text: "动脑筋" launches a cached game after a lock check, "看动画" opens the
        // animation list at resId, and anything else opens the Unity submenu for resId. Tracking
        // runs afterwards whenever isRecommend is true, even when nothing was opened.
        if (season == "动脑筋") {
            // 获取原始数据, 判断是否有权限
            val cacheBean = CourseCacheHelper.findCacheItem(resId)
            var data: Any? = null
            if (cacheBean != null) {
                data = cacheBean.data
            }
            if (data != null && data is CourseGameBean) {
                val gameBean = data
                // serviceType 1 skips the lock check entirely, so such games always launch.
                val b1 = gameBean.serviceType == 1
                // 游戏被锁时只弹出提示, 不进入游戏
                var locked = false
                // A game is locked only when lockGames() is true and checkResLockState reports
                // false for the resource; a null resourceId is checked as "".
                if (!b1 && VipStateHelper.lockGames()) {
                    val b = CourseCacheHelper.checkResLockState(gameBean.resourceId ?: "")
                        if(!b){
                            VipWarningDialog.createDialog(actv, gameBean)
                                .setListener(object : VipWarningDialog.OnDialogClick {
                                    override fun onVipClick() {
                                        // The dialog's VIP button opens StoreMainActivity through
                                        // the router directly, skipping goToStore, so the
                                        // useNativeStorePage switch and the refer are not applied
                                        // here.
                                        PageRouter.openActivity(actv, "StoreMainActivity")
                                    }
                                    override fun onCloseClick() {
                                        // nothing
                                    }
                                }).show()
                            // Set only after the dialog is shown; it stops the launch below so a
                            // locked game never opens behind the dialog.
                            locked = true
                    }
                }
                if (!locked) {
                    UnityPageRouter.gotoGame(actv, gameBean.resourceId ?: "")
                }
            }
        } else if (season == "看动画") {
            // jump(true) is used here, while the builder jumps elsewhere call jump() with no
            // argument.
            PageRouter.ActivityJumper(actv, AnimationCategoryActivity::class.java)
                .withParam("data", resId)
                .jump(true)
        } else {
            val param = CourseHelper.generateUnityResourceParam(resId)
            UnityPageRouter.gotoSubMenu(actv, param)
        }
        if(isRecommend){
            // Looks the cache up again by resId; when the item is missing, the course id, category
            // and name are sent as empty strings and only goods_name carries the caller's title.
            val courseBean = CourseCacheHelper.findCacheItem(resId)
            TrackBean("homepage_courseClick_new")
                .putParam("course_id", courseBean?.resId ?: "")
                .putParam("category_name", courseBean?.category ?: "")
                .putParam("course_name", courseBean?.title ?: "")
                .putParam("goods_name",title)
                .track(actv)
        }
    }

    fun onHomePageArtClick(artClick: HomeArtClick) {
        // The Unity parameter is the resource id joined by "@" to the result of artCourseAble for
        // the bundle, for example resource "r1" with a true result gives "r1@true".
        val param = artClick.resourceId + "@" + VipStateHelper.artCourseAble(artClick.bundleId)
        UnityPageRouter.gotoSubMenu(actv, param)

        TrackBean("homepage_courseClick_new")
            .putParam("course_id", artClick.resourceId)
            .putParam("course_name", "Art")
            .putParam("goods_name",SkuHelper.fetchSku(artClick.resourceId)?.referenceProductId?:"")
            .track(actv)
    }

    fun onBagMoreClick(event: HomeBagMoreClickEvent) {
        // Compares the event's bagType to the TYPE_BUY_RECORDS index; every other bag type opens
        // the study record page, both with refer "backpack".
        if (event.bagType == ItemTypeV2.TYPE_BUY_RECORDS.index) { // 购买记录
            PageRouter.build(actv, "PageBuyRecordActivity")
                .withParam("PAGE_REFER", "backpack")
                .jump()
        } else {
            PageRouter.build(actv, "PageStudyRecordActivity")
                .withParam("PAGE_REFER", "backpack")
                .jump()
        }
    }

    // 设置十年引流的数据
    fun setDrainageInfo(info: TenYears?, ivTarget: ImageView) {
        // A missing info or one with open set to false hides the image and leaves any earlier
        // click listener on it in place.
        if (info == null) {
            ivTarget.gone()
            return
        } else {
            if (!info.open) {
                ivTarget.gone()
                return
            }
        }

        ivTarget.visible()
        GlideUtil.loadImg(ivTarget.context, info.iconUrl, ivTarget)

        // The listener is attached again on each call with the latest info, so the web url used is
        // the one passed most recently.
        ivTarget.fastClick(1000) {
            jumpWeb(info.webUrl)
        }
    }

    /**
     * 跳转到原生的浏览器去处理
     */
    private fun jumpWeb(url: String) {
        // Builds the external url and opens it with ACTION_VIEW. Any exception, for example when
        // no app can handle the intent, is printed and swallowed, so the tap then does nothing.
        try {
            // Runs before isWeChatAppInstalled is read in the query below.
            WeChatHelper.initLoader(actv)
            val sb = StringBuffer(url)
                .append((if (url.contains("?")) "&" else "?") + "isWeChatInstalled=" + WeChatHelper.isWeChatAppInstalled())
                .append("&isAliPayInstalled=" + isAliPayAvailable())
                .append("&bundleId=com.prisania.encyclopedia")
                .append(if (DataHelper.isUserLogin()) "&dptoken=${DataHelper.getUserToken()}" else "")
            val uri: Uri = Uri.parse(sb.toString())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            actv.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通过反射判断是否有支付宝
     */
    private fun isAliPayAvailable():Boolean {
        var isAvailable = false
        try {
            // Loads the class by name through the application class loader so this module has no
            // compile-time dependency on it.
            val clz = actv.application.classLoader.loadClass("com.prisania.dpalipay.DPAlipay")
            val method = clz.getMethod("IsAliPayAppInstalled")
            // The method is invoked as a static method (null receiver). Only a result equal to
            // Boolean true counts; any other result and every exception, such as a missing class
            // or method, give false.
            isAvailable = (method.invoke(null) == true)
        } catch (e: Exception) {
        }
        return isAvailable
    }

    /**
     * The companion functions take the Activity as a parameter, so they can be called without an
     * instance of this helper.
     */
    companion object {
        fun goToStore(actv: Activity, refer:String? = null, skuType:String? = null) {
            // useNativeStorePage chooses between the native store activity and the Unity page
            // "LP_GameStore". On the native path, null or empty skuType and refer are left out of
            // the params; the Unity path always passes refer, with "" for null.
            if (DataHelper.useNativeStorePage) {
                val jumper = PageRouter.build(actv, "StoreMainActivity")
                if (!TextUtils.isEmpty(skuType)) {
                    jumper.withParam("SKU_TYPE",skuType ?: "")
                }
                if (!TextUtils.isEmpty(refer)) {
                    jumper.withParam("PAGE_REFER",refer ?: "")
                }
                jumper.jump()
            } else {
                UPlayerLoader.getInstance(actv).goToSpecialPage(actv, "LP_GameStore", refer ?: "")
            }
        }

        fun onRecordItemClick(actv: Activity, recordBean: CourseRecordBean) {
            // resourceType 1 means a video record; every other value is treated as a game.
            if (recordBean.resourceType == 1) { // 打开相应的课程resource
                // videoType 2 opens the native animation list at the resource and section. Other
                // video types open the Unity submenu, whose parameter includes the section as
                // well.
                if (recordBean.videoType == 2) {
                    PageRouter.ActivityJumper(actv, AnimationCategoryActivity::class.java)
                        .withParam("data", recordBean.resourceId ?: "")
                        .withParam("data_more_1", recordBean.sectionId ?: "")
                        .jump(true)
                } else {
                    val param =
                        CourseHelper.generateUnityResourceParam(recordBean.resourceId, recordBean.sectionId)
                    UnityPageRouter.gotoSubMenu(actv, param)
                }
            } else { // 打开相应的课程game
                // Same lookup and lock rule as the "动脑筋" branch of onHomePageItemClick:
                // serviceType 1 skips the lock, and a resource missing from the cache or not
                // holding a CourseGameBean is ignored.
                val cacheBean = CourseCacheHelper.findCacheItem(recordBean.resourceId ?: "")
                var data: Any? = null
                if (cacheBean != null) {
                    data = cacheBean.data
                }
                if (data != null && data is CourseGameBean) {
                    val b1 = data.serviceType == 1
                    if (!b1 && VipStateHelper.lockGames()) { // 游戏锁
                        val b = CourseCacheHelper.checkResLockState(data.resourceId ?: "")
                        if (!b) {
                            VipWarningDialog.createDialog(actv, data)
                                .setListener(object : VipWarningDialog.OnDialogClick {
                                    override fun onVipClick() {
                                        PageRouter.openActivity(actv, "StoreMainActivity")
                                    }
                                    override fun onCloseClick() {
                                        /* do nothing */
                                    }
                                }).show()
                            // Returning right after showing the dialog keeps the locked game from
                            // launching.
                            return
                        }
                    }
                    UnityPageRouter.gotoGame(actv, data.resourceId ?: "")
                }
            }
        }
    }

}
