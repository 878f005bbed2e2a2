/*
 * Shows the store's goods, lets the user pick one, sends it to a payment screen, and reacts to the
 * payment result that comes back as a new intent. Goods load off the main thread from SkuHelper
 * and become SkuInfoBean rows in SkuListAdapter. The selected row drives the cover image, the buy
 * buttons and an HTML detail view. A buy tap flows through gotoPay, an optional sub-package
 * dialog, checkLogin and gotoSkuDetail, and the chosen goods are held in currentChooseGoods across
 * the login dialog and the payment round trip. EventBus delivers sub-package picks and
 * payment-success events, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.prisania.lpnativelib.storepage

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.account.udc.QuickLoginHelper
import com.prisania.lpnativelib.account.udc.UdcHelper
import com.prisania.lpnativelib.account.view.LoginDialog
import com.prisania.lpnativelib.account.view.LoginDialogQuick
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.base.ViewModelStoreApplication
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.StoreMainActivityBinding
import com.prisania.lpnativelib.helper.SkuHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.helper.WeChatHelper
import com.prisania.lpnativelib.listener.story.ListenerActivity
import com.prisania.lpnativelib.router.AppRouter
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.storepage.adapter.SkuListAdapter
import com.prisania.lpnativelib.storepage.bean.SkuInfoBean
import com.prisania.lpnativelib.storepage.enum_.PackageType
import com.prisania.lpnativelib.storepage.event.PaymentSuccess
import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity
import com.prisania.lpnativelib.storepage.util.PaymentMediaHelper
import com.prisania.lpnativelib.storepage.view.BackWarningDialog
import com.prisania.lpnativelib.storepage.view.PayFailDialog
import com.prisania.lpnativelib.storepage.view.PaySuceedDialog
import com.prisania.lpnativelib.storepage.view.SubSkuDialog
import com.prisania.lpnativelib.storepage.view.SuccessGuideDialog
import com.prisania.lpnativelib.storepage.view.VipPayTipsDialog
import com.prisania.lpnativelib.track.SensorDataUtil
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.usercenter.adapter.MenuRecyclerBean
import com.prisania.lpnativelib.util.FormatUtil
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.UPlayerLoader
import com.prisania.lpnativelib.util.buildColorfulStrSpan
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.setVisibleOrGone
import com.prisania.lpnativelib.util.setVisibleOrInvisible
import com.prisania.lpnativelib.util.visible
import com.google.gson.Gson
import com.tal.user.fusion.util.TalAccToastUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreMainActivity : BaseActivity() {

    companion object {
        val REFER_HOMEPAGE = "homepage"

        val REFER_KEY = "REFER_KEY"

        /**
         * The three pay states are matched in showPayStateDialog: 0 leads to the success path,
         * while 1 and 2 both show the same failure dialog.
         */
        val PAY_STATE_SUCCEED = 0

        val PAY_STATE_FAIL = 1

        val PAY_STATE_CANCLE = 2

        val ORIGIN_SOURCE_UNITY = 0xF001

        val ORIGIN_SOURCE_NATIVE = 0xF002
    }

    internal lateinit var viewBinding: StoreMainActivityBinding

    /**
     * Goods saved by checkLogin when their paySuccess.pageAdConfig.image is set; a later success
     * result uses it once in showPayStateDialog and then clears it, choosing the extra
     * post-payment step over the direct success dialog.
     */
    private var guideCodeValue: GoodsInfoFromUnity? = null

    /**
     * Created in initView; getGoodsToShow and every selection method read it, so they must run
     * after initView.
     */
    internal lateinit var skuShowAdapter: SkuListAdapter

    private var refer = REFER_HOMEPAGE

    /**
     * Product id from the SKU_TYPE extra, used to preselect a row; the local in gotoPay and the
     * parameter of refreshSkuInfoView share this name but hold SkuInfoBean values, not this field.
     */
    private var currentSku = ""

    /**
     * Row indexes found by refreshSpecialSkuPosition; both stay 0 when nothing matches, so the
     * first row is then the fallback selection.
     */
    private var singleSkuPosition = 0

    private var fullGameSkuPosition = 0

    //切入页面来源
    private var originSource = ORIGIN_SOURCE_UNITY

    // 支付流程入口标识，经历所有流程页面都会传递
    private var storeRouter = "NativeStore"

    /**
     * Set after the success step that may call WeChatHelper.openMiniProgram, so the success dialog
     * waits until onResume, when the user is back in this activity.
     */
    private var backFromWechat = false

    /**
     * Created in onCreate, which starts the asset music through it; it is stopped in onStop and
     * again in onDestroy.
     */
    private var mediaHelper: PaymentMediaHelper? = null
    private var successGuideDialog: SuccessGuideDialog? = null


    /**
     * Goods the user last committed to buy; set by checkLogin before login or payment, and read by
     * gotoSkuDetail and the PaymentSuccess handler.
     */
    private var currentChooseGoods: GoodsInfoFromUnity? = null

    // Set while the chosen goods wait for the login dialog, so only the login return resumes them.
    private var waitingLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The immersive full-screen flags are applied to the decor view before super.onCreate and
        // before any content is set.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister in onDestroy; without it the @Subscribe
        // methods below never receive sub-package picks or payment events.
        EventBus.getDefault().register(this)
        try {
            refer = intent.getStringExtra(REFER_KEY) ?: REFER_HOMEPAGE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaHelper = PaymentMediaHelper(this)
        viewBinding = StoreMainActivityBinding.inflate(layoutInflater)
        // When the extra is missing, ORIGIN_SOURCE_NATIVE is used, replacing the field's initial
        // value.
        originSource = intent.getIntExtra("ORIGIN_SOURCE", ORIGIN_SOURCE_NATIVE)
        currentSku = intent.getStringExtra("SKU_TYPE") ?: ""
        // ROUTER_STORE overrides the default flow tag, which gotoSkuDetail passes on to
        // PaymentActivity.
        storeRouter = intent.getStringExtra("ROUTER_STORE") ?: storeRouter
        // The content must be set before initView, which reads views through viewBinding, and
        // before getGoodsToShow fills the adapter that initView creates.
        setContentView(viewBinding.root)
        initView()
        // getGoodsToShow returns at once; its coroutine fills the list later on the main thread.
        getGoodsToShow()
        mediaHelper?.openAssetMusics()
        trackPageShow()
        UdcHelper.checkQuickLoginState(this)

        backFromWechat = false
    }

    /**
     * Payment results come back through this method with a PAY_STATE extra. Any other new intent
     * resumes the purchase saved in currentChooseGoods only when it was waiting for a login.
     * currentChooseGoods itself stays, because the PaymentSuccess handler reads it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.hasExtra("PAY_STATE") == true) {
            // A value that can't be read as an int falls back to -100, which matches none of the
            // three PAY_STATE constants, so showPayStateDialog then shows nothing.
            showPayStateDialog(intent.getIntExtra("PAY_STATE", -100))
        } else {
            if (waitingLogin && currentChooseGoods != null && DataHelper.isUserLogin()) {
                waitingLogin = false
                gotoSkuDetail()
            }
        }

    }

    /**
     * Maps a pay state to the next UI step. Success with guideCodeValue set runs the extra
     * post-payment step and leaves the success dialog to onResume. Success without it shows the
     * success dialog at once. Fail or cancel shows the failure dialog, and any other value does
     * nothing.
     */
    private fun showPayStateDialog(payState: Int) {
        if (payState == PAY_STATE_SUCCEED) {

            if (guideCodeValue != null) {
                var payType = 0
                TrackBean("addWechatPopup_Show")
                    .putParam("goods_name", guideCodeValue?.titleText ?: "")
                    .putParam("Price", guideCodeValue?.packagePrice.toString())
                    .track(this)
                // Only goods whose packageType is not 0 open the mini program; for packageType 0
                // only the tracking event and the flag below remain.
                if (guideCodeValue?.packageType != payType) {
                    WeChatHelper.openMiniProgram(
                        this,
                        "YOUR_MINI_PROGRAM_ID",
                        "pages/official_account/official_account?url=https://mp.weixin.qq.com/s/pYEVAISWRga3UNOdS1keSw",
                        "https://mp.weixin.qq.com/s/pYEVAISWRga3UNOdS1keSw"
                    )
                }
                // Clearing guideCodeValue makes this step run once per chosen goods, and setting
                // backFromWechat hands the success dialog to onResume.
                guideCodeValue = null
                backFromWechat = true
            } else {
                showPaySuccess()
            }
        } else if (payState == PAY_STATE_CANCLE || payState == PAY_STATE_FAIL) {
            showPayFail()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after the dialog is shown, so later resumes do not show the success
        // dialog again.
        if (backFromWechat) {
            showPaySuccess()
            backFromWechat = false
        }
    }

    override fun onStop() {
        super.onStop()
        mediaHelper?.onStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        mediaHelper?.onStop()
    }

    private fun initView() {
        val dm = this.windowManager.defaultDisplay
        val width = dm.width
        // The cover's height is constrained to the display width in pixels, so a 1080 px wide
        // display gives a 1080 px tall cover.
        val constraintSet = ConstraintSet()
        constraintSet.clone(viewBinding.consLay)
        constraintSet.constrainHeight(R.id.store_sku_cover, width)
        constraintSet.applyTo(viewBinding.consLay)

        skuShowAdapter = SkuListAdapter()

        viewBinding.skuListRv.adapter = skuShowAdapter
        initListener()
        initWebView()
        // The scroll listener needs API 23, so on older devices ivTop never appears. The
        // back-to-top button shows once scrollY passes the bottom edge of the SKU list: with the
        // list's bottom at 900 px, a scrollY of 901 shows it and 900 hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewBinding.scrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
                if (scrollY > viewBinding.skuListRv.bottom) {
                       viewBinding.ivTop.visible()
                } else {
                    viewBinding.ivTop.gone()
                }
            }
        }

    }

    private fun initListener() {

        viewBinding.payTipsTv.setOnClickListener { showPayTips() }
        // The auto-renew link is only active where isPlatformHuawei reports true; elsewhere it is
        // made invisible, which keeps its layout space.
        if (MenuRecyclerBean.isPlatformHuawei(this)) {
            viewBinding.autoRenew.setOnClickListener { AppRouter.gotoWebView(DataHelper.autoReNewURL) }
        } else {
            viewBinding.autoRenew.setVisibleOrInvisible(false)
        }
        viewBinding.backBtn.setOnClickListener { onBackPressed() }

        viewBinding.serviceBtn.setOnClickListener { AppRouter.gotoWebView("https://service.example/kf/7yukefu.html?bundleId=bk") }
        // A row tap moves the selection, redraws every row so the old highlight clears, and
        // refreshes the cover, buttons and details for that row.
        skuShowAdapter.setOnItemClickListener { _, _, position ->
            skuShowAdapter.setCurrentSelectPosition(position)
            skuShowAdapter.notifyDataSetChanged()
            refreshSkuInfoView(skuShowAdapter.getItem(position))
        }

        // Both buy buttons start the same flow; refreshSkuInfoView shows exactly one of them,
        // depending on isInActivity.
        viewBinding.goToSkuDetail.setOnClickListener { gotoPay() }
        viewBinding.goToSkuDetailDouble1.fastClick { gotoPay() }
        viewBinding.ivTop.fastClick { viewBinding.scrollView.fullScroll(View.FOCUS_UP) }
    }

    private fun showSubSkuDialog(goodsInfoFromUnity: GoodsInfoFromUnity) {
        SubSkuDialog.getInstance(this@StoreMainActivity, goodsInfoFromUnity).show()
    }

    /**
     * Picks the quick-login dialog when QuickLoginHelper reports it available, and the regular one
     * otherwise. The purchase continues from onNewIntent only while waitingLogin is set.
     */
    private fun showLoginDialog() {
        val loginDialog: Dialog = if (QuickLoginHelper.quickLoginAvailable()) {
            LoginDialogQuick(this).setActivityCtx(this)
        } else {
            LoginDialog(this).setActivityCtx(this)
        }
        loginDialog.show()
    }

    /**
     * Starts a purchase from the adapter's current selection. A selection out of range, such as -1
     * or 3 in a three-row list, does nothing, and so does a row without goods. Goods with more
     * than one sub-package open SubSkuDialog, and a pick posted back arrives in onSubSkuClick.
     * Goods with zero or one sub-package go straight to checkLogin as the parent goods.
     */
    private fun gotoPay() {
        val index = skuShowAdapter.getCurrentSelection()
        if (index < 0 || index > skuShowAdapter.data.size - 1) return
        val currentSku = skuShowAdapter.getItem(index)
        val goodsInfo = currentSku.goodsInfoFromUnity ?: return
        trackPayClick(goodsInfo.titleText ?: "")
        if ((goodsInfo.subPackage ?: emptyList<GoodsInfoFromUnity>()).size > 1) {
            // With goodsSkuType 1 the dialog opens without a purchased-state check. Other types
            // are first checked with VipStateHelper.checkSubPackageState and stop with a toast
            // when it returns true.
            if (goodsInfo.goodsSkuType == 1) {
                // Each sub-package takes the parent's channelCode before the dialog shows it, so a
                // sub-package picked there carries the parent's channel into payment.
                goodsInfo.subPackage
                    ?.forEach { it.channelCode = goodsInfo.channelCode }
                showSubSkuDialog(goodsInfo)
            } else {
                //判断该套餐，全部产品是否都购买过
                val subPackageInfoList = goodsInfo.subPackage!!
                val ifPayments = VipStateHelper.checkSubPackageState(subPackageInfoList)
                if (ifPayments) {
                    //如果该套餐组中，全部都购买过，就提示
                    TalAccToastUtil.showToast(this, "该商品已购买")
                } else {
                    goodsInfo.subPackage?.forEach {
                        it.channelCode = goodsInfo.channelCode
                    }
                    showSubSkuDialog(goodsInfo)
                }
            }
        } else {
            checkLogin(goodsInfo)
        }
    }

    /**
     * Receives any GoodsInfoFromUnity posted on the default EventBus, on the main thread, and runs
     * the login check for it before tracking the pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubSkuClick(goodsInfo: GoodsInfoFromUnity) {
        checkLogin(goodsInfo)
        TrackBean.build("chooseItemButton")
            .putParam("goods_name", goodsInfo.titleText ?: "")
            .track(this)
    }

    /**
     * Runs on an EventBus background thread and hands the product id of currentChooseGoods to
     * VipStateHelper; nothing is recorded when no goods were chosen or the id is null.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSubSkuClick(success: PaymentSuccess) {
        currentChooseGoods?.referenceProductId?.let { VipStateHelper.addPaymentSuccessProduct(it) }
    }


    /**
     * 华为应用内订阅 支付
     */
    private fun isHuaweiSubscribe(goodsInfo: GoodsInfoFromUnity): Boolean {
        // On that platform, goods with packageType 0 count as in-app subscriptions. checkLogin
        // lets them through without a logged-in user, and gotoSkuDetail hands them to
        // UnityPageRouter.
        if (MenuRecyclerBean.isPlatformHuawei(this) && goodsInfo.packageType == 0) {
            return true
        }
        return false

    }

    /**
     * 联想手机虚拟支付
     */
    private fun isLenovoVirtual(): Boolean {
        return MenuRecyclerBean.isPlatformLenovo(this)
    }

    /**
     * Stores the goods in both branches so that gotoSkuDetail and the PaymentSuccess handler can
     * read them. A logged-in user, or goods that isHuaweiSubscribe accepts, proceeds at once.
     * Otherwise waitingLogin is set and the login dialog opens, and onNewIntent resumes the
     * purchase after login.
     */
    private fun checkLogin(goodsInfo: GoodsInfoFromUnity) {
        if (DataHelper.isUserLogin() || isHuaweiSubscribe(goodsInfo))
        {
            currentChooseGoods = goodsInfo
            waitingLogin = false
            gotoSkuDetail()

            // guideCodeValue is only set when the goods carry a pay-success ad image, so
            // showPayStateDialog takes its extra step only for such goods.
            if (currentChooseGoods?.paySuccess?.pageAdConfig?.image != null) {

                guideCodeValue = goodsInfo
            }
        }  else {
            currentChooseGoods = goodsInfo
            waitingLogin = true
            showLoginDialog()
        }
    }

    /**
     * Hands currentChooseGoods, serialized to JSON by Gson, to the next payment step, unless
     * VipStateHelper.checkStoreMainSkuState returns true, which shows a toast instead. In-app
     * subscription goods, and all goods where isLenovoVirtual holds, go through UnityPageRouter.
     * Every other case opens PaymentActivity with storeRouter, so the flow tag travels on.
     */
    private fun gotoSkuDetail() {
        //相同的商品ID 不可以重复支付
        val referenceProductId = currentChooseGoods?.referenceProductId ?: ""
        if (VipStateHelper.checkStoreMainSkuState(referenceProductId)) {
            TalAccToastUtil.showToast(this, "该商品已购买")
        } else {
            val skuInfo = currentChooseGoods
            skuInfo?.let {
                //华为应用内订阅流程/ 联想手机虚拟商品
                if (isHuaweiSubscribe(it) || isLenovoVirtual()) {
                    val skuDetailInfo = Gson().toJson(it)
                    UnityPageRouter.clickProductInStore(this, skuDetailInfo)
                } else {
                    val skuDetailInfo = Gson().toJson(it)
                    PaymentActivity.start(this, skuDetailInfo, storeRouter)
                }
            }
        }

    }

    private fun getGoodsToShow() {
        // The coroutine runs in lifecycleScope, so it is cancelled with the activity. Loading and
        // mapping run on Dispatchers.IO, and the adapter update runs back on the main thread after
        // withContext returns.
        lifecycleScope.launch {
            val skuToShow = arrayListOf<SkuInfoBean>()
            withContext(Dispatchers.IO) {
                skuToShow.addAll(prepareSkuDataV2(SkuHelper.getSkuList()))
            }
            skuShowAdapter.setNewInstance(skuToShow)
            // The first row is shown with isFirstLoad true so that its cover load reports timing
            // events; an empty list only reports GameStore_NoData.
            if (skuToShow.isNotEmpty()) {
                refreshSkuInfoView(skuToShow[0], true)//GameStore_CompletedDownload


            } else
                TrackBean("GameStore_NoData").track(this@StoreMainActivity)

            // The special positions must be computed from the adapter's new data before
            // refreshSelectedSku uses them, and that call may replace the first row's view with
            // the preselected one.
            refreshSpecialSkuPosition()
            refreshSelectedSku()

        }
    }

    /**
     * Scans every row, and later matches overwrite earlier ones. fullGameSkuPosition takes the row
     * with the fixed product id. singleSkuPosition takes the last row that has more than one
     * sub-package or whose id equals currentSku, so rows [bundle, matching id, bundle] give 2.
     */
    private fun refreshSpecialSkuPosition() {
        skuShowAdapter.data.forEachIndexed { index, item ->
            if ("com.prisania.encyclopedia.s1s2s3" == item.goodsInfoFromUnity?.referenceProductId) {
                fullGameSkuPosition = index
            }
            val subPackageInfo = item.goodsInfoFromUnity?.subPackage ?: emptyList()
            if (subPackageInfo.size > 1) {
                singleSkuPosition = index
            } else {
                if (item.goodsInfoFromUnity?.referenceProductId == currentSku) {
                    singleSkuPosition = index
                }
            }
        }
    }

    /**
     * Runs only when SKU_TYPE named a product. The fixed full-game id selects fullGameSkuPosition,
     * and any other id selects singleSkuPosition. The isNotEmpty checks keep getItem from running
     * on an empty list, where both positions are still 0.
     */
    private fun refreshSelectedSku() {
        if (!TextUtils.isEmpty(currentSku)) {
            if ("com.prisania.encyclopedia.s1s2s3" == currentSku) {
                skuShowAdapter.setCurrentSelectPosition(fullGameSkuPosition)
                if (skuShowAdapter.data.isNotEmpty()) {
                    skuShowAdapter.notifyDataSetChanged()
                    refreshSkuInfoView(skuShowAdapter.getItem(fullGameSkuPosition))
                }
            } else {
                skuShowAdapter.setCurrentSelectPosition(singleSkuPosition)
                if (skuShowAdapter.data.isNotEmpty()) {
                    skuShowAdapter.notifyDataSetChanged()
                    refreshSkuInfoView(skuShowAdapter.getItem(singleSkuPosition))
                }
            }
        }
    }

    /**
     * Updates the cover, sales points, buy buttons and detail view for one row. The cover load
     * callbacks report first-load timing in whole seconds through integer division, so 2700 ms
     * gives 2.
     */
    private fun refreshSkuInfoView(currentSku: SkuInfoBean, isFirstLoad: Boolean = false) {

        // The AtomicLong is a mutable holder shared by the three callbacks; the first callback
        // resets it, so later durations count from that point.
        val loadStartMillis = AtomicLong(System.currentTimeMillis())

        GlideUtil.loadImageCallback(this,
            currentSku.skuHeadImg ?: "",
            viewBinding.storeSkuCover,
            {
                loadStartMillis.set(System.currentTimeMillis())
                if (isFirstLoad) {
                    Log.e("Tag", "currentTimeMillis ${loadStartMillis.get()}")
                }
              },
            {
                // After reporting the first-load time, this callback replaces the cover with
                // R.drawable.dft_cover.
                if (isFirstLoad) {
                    TrackBean("GameStore_CompletedDownload")
                        .putParam(
                            "LoadTime",
                            (System.currentTimeMillis() - loadStartMillis.get()) / 1000
                        ).track(this@StoreMainActivity)
                    Log.e("Tag", "TrackBean time ${loadStartMillis.get()}")

                }
                viewBinding.storeSkuCover.setImageResource(R.drawable.dft_cover)
            },  {
                // This callback reports the first-load time and GameStore_Enter. ifData is 1 when
                // the adapter holds any rows, and dataTime is the duration in seconds with an s
                // suffix, such as 3s.
                if (isFirstLoad) {
                    val bean = TrackBean("GameStore_CompletedDownload")
                        .putParam(
                            "LoadTime",
                            (System.currentTimeMillis() - loadStartMillis.get()) / 1000
                        )
                    bean.track(this@StoreMainActivity)
                    Log.e(
                        "Tag",
                        "TrackBean time ${(System.currentTimeMillis() - loadStartMillis.get()) / 1000}"
                    )
                    TrackBean("GameStore_Enter")
                        .putParam("ifData", if (skuShowAdapter.data.isNotEmpty()) 1 else 0)
                        .putParam(
                            "dataTime",
                            "${(System.currentTimeMillis() - loadStartMillis.get()) / 1000}s"
                        )
                        .putParam(
                            "GameStore_AccessPoint",
                            (System.currentTimeMillis() - loadStartMillis.get()) / 1000
                        )
                        .track(this@StoreMainActivity)
                }
            }
            )
        viewBinding.salesPointView.setSalePointData(currentSku.attachInfo)
        // The main button shows the price through FormatUtil's formatter, followed by the title.
        // Exactly one of the two buy buttons is visible, and the second only for rows in an
        // activity.
        val formatter = FormatUtil.getNumberFormatter(2, false)
        viewBinding.goToSkuDetail.text = "立即购买¥${formatter.format(currentSku.skuPrice)}${currentSku.skuTitle}"
        viewBinding.goToSkuDetail.setVisibleOrGone(!currentSku.isInActivity)
        viewBinding.goToSkuDetailDouble1.setVisibleOrGone(currentSku.isInActivity)
        // 活动购买按钮的文案来自商品配置
        if (currentSku.isInActivity) {
            val goodsInfoFromUnity = currentSku.goodsInfoFromUnity
            val lpActivityBuyButtonText = goodsInfoFromUnity?.lpActivityBuyButtonText
            // Nothing on the activity button is set unless both the goods and their
            // lpActivityBuyButtonText are present.
            if (goodsInfoFromUnity != null && lpActivityBuyButtonText != null) {
                SpannableStringBuilder().apply {
                    // The price text is built as two white lines, then the currency symbol and
                    // price in a yellow span; a null pirceText leaves just the symbol.
                    append(buildColorfulStrSpan("${lpActivityBuyButtonText.leftTopButtonText}\n", "#ffffff"))
                    append(buildColorfulStrSpan("${lpActivityBuyButtonText.leftBottomButtonText}", "#ffffff"))
                    append(
                        buildColorfulStrSpan(
                            "${goodsInfoFromUnity.currencySymbol}${lpActivityBuyButtonText.pirceText ?: ""}",
                            "#f5e22a"
                        )
                    )
                    viewBinding.skuActiveRightTv.text = lpActivityBuyButtonText.rightButtonText
                    viewBinding.skuPriceTv.text = this
                    // pirceFooterText is appended after a space only when it is non-empty.
                    if (lpActivityBuyButtonText.pirceFooterText.isNullOrEmpty().not()) {
                        viewBinding.skuPriceTv.append(" ${lpActivityBuyButtonText.pirceFooterText}")
                    }
                }
            }
        }
        // The web view is loaded and shown only when there are detail images; otherwise it is
        // hidden so the previous SKU's images do not stay.
        if (currentSku.skuDetailImgs.isNotEmpty()) {
            viewBinding.goodsBottomBgView.loadDataWithBaseURL(
                null,
                getHtml(currentSku.skuDetailImgs),
                "text/html",
                "UTF-8",
                null
            )
            viewBinding.goodsBottomBgView.visible()
        } else {
            viewBinding.goodsBottomBgView.gone()
        }
    }


    /**
     * Maps each goods entry to one SkuInfoBean in the same order, copying the display fields and
     * keeping the original goods in goodsInfoFromUnity, which gotoPay and buildSkuSpanContent read
     * later. An empty input gives an empty list.
     */
    private fun prepareSkuDataV2(skuFromUnity: List<GoodsInfoFromUnity>): List<SkuInfoBean> {
        val skuToShow = arrayListOf<SkuInfoBean>()
        skuFromUnity.forEach { item ->
            val skuInfo = SkuInfoBean().apply {
                skuTitle = item.titleText
                skuSubTitle = item.subTitleText
                skuPrice = item.packagePrice
                goodsType = item.goodsType.toString()
                priceStrFromApi = item.buyButtonText
                skuId = item.referenceSkuId
                productId = item.referenceProductId
                attachInfo = item.attachInfo
                skuHeadImg = item.goodsHeadImg
                currencySymbol = item.currencySymbol
                skuDetailImgs.addAll(item.storeDetailImg)
                goodsInfoFromUnity = item
            }
            skuToShow.add(skuInfo)

        }
        return skuToShow
    }


    /**
     * super is not called, so the back key never closes the screen directly; it only opens the
     * confirmation dialog, whose quit button runs doExit.
     */
    override fun onBackPressed() {
        showBackWarning()
    }

    /**
     * Routes back with BACK_FROM set to store, tells UPlayerLoader that the native store is
     * closing, and finishes. When ListenerActivity.gotoStore is set, ListenerActivity.storeBack
     * runs first.
     */
    private fun doExit() {
        PageRouter.buildBack(this)
            .withParam("BACK_FROM", "store")
            .jump()
        UPlayerLoader.getInstance(this).sendCloseNativeStoreMsg()
        if (ListenerActivity.gotoStore) {
            ListenerActivity.storeBack(this)
            finish()
        } else {
            finish()
        }

    }

    private fun getApplicationScopeViewModel(): EventViewModel {
        return ViewModelProvider(
            applicationContext as ViewModelStoreApplication,
            ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
        ).get(EventViewModel::class.java)
    }

    private fun showBackWarning() {
        // The show event is tracked before the dialog is built. Quit runs doExit and then tracks;
        // continue only tracks and leaves the store open.
        val bean = TrackBean("payQuitPopupShow_new")
        SensorDataUtil.getInstance(this).track(
            bean
        )
        BackWarningDialog.createDialog(this, object : BackWarningDialog.OnDialogClick {
            override fun onLeftClick() {
                doExit()
                val bean = TrackBean("payQuitPopupClick_new")
                bean.putParam("button_name", "quit")
                SensorDataUtil.getInstance(this@StoreMainActivity).track(
                    bean
                )
            }

            override fun onRightClick() {
                val bean = TrackBean("payQuitPopupClick_new")
                bean.putParam("button_name", "continue")
                SensorDataUtil.getInstance(this@StoreMainActivity).track(
                    bean
                )
            }
        }).show()
    }

    /**
     * Marks the user as VIP through DataHelper before the dialog appears, so the state is set even
     * if the dialog is never tapped; its start button exits the store.
     */
    private fun showPaySuccess() {
        val bean = TrackBean("payBuySucPopupShow_new")
        SensorDataUtil.getInstance(this@StoreMainActivity).track(
            bean
        )
        DataHelper.setVipState(true)

        PaySuceedDialog.createDialog(
            this@StoreMainActivity,
            object : PaySuceedDialog.OnDialogClick {
                override fun onStartLearn() {
                    val bean = TrackBean("payBuySucPopupClick_new")
                    bean.putParam("button_name", "goTolearn")
                    SensorDataUtil.getInstance(this@StoreMainActivity).track(
                        bean
                    )
                    doExit()
                }
            }).show()
    }

    private fun trackPageShow() {
        TrackBean("payPageView_new")
            .putParam("refer", getCurrentRefer("myCenter"))
            .track(this)
    }

    private fun trackPayClick(goodsName: String) {
        val bean = TrackBean("payBuyNowClick_new")
        bean.putParam("goods_name", goodsName)
        SensorDataUtil.getInstance(this@StoreMainActivity).track(
            bean
        )
    }

    /**
     * Both buttons are tracked, but only retry acts: it calls gotoPay again with the adapter's
     * current selection rather than with currentChooseGoods.
     */
    private fun showPayFail() {
        val bean = TrackBean("payBuyFailPopupShow_new")
        SensorDataUtil.getInstance(this@StoreMainActivity).track(
            bean
        )
        PayFailDialog.createDialog(
            this@StoreMainActivity,
            object : PayFailDialog.OnDialogClick {
                override fun onPayGiveUp() {
                    val bean = TrackBean("payBuyFailPopupClick_new")
                    bean.putParam("button_name", "giveUp")
                    SensorDataUtil.getInstance(this@StoreMainActivity).track(
                        bean
                    )
                }

                override fun onPayReTry() {
                    val bean = TrackBean("payBuyFailPopupClick_new")
                    bean.putParam("button_name", "payNow")
                    SensorDataUtil.getInstance(this@StoreMainActivity).track(
                        bean
                    )
                    gotoPay()
                }
            }).show()
    }


    private fun showPayTips() {
        VipPayTipsDialog.createDialog(this, object : VipPayTipsDialog.OnDialogClick {
            override fun onBtnClick() {

            }

            override fun onPrivacyClick(url: String) {
            }

            override fun onServiceClick(url: String) {
            }

        }, buildSkuSpanContent()).show()
    }

    /**
     * Writes one line for each row that has goods: the title in an orange span, the price with its
     * currency symbol, and a renewal note chosen by whether packageType equals
     * PackageType.Ola.typeIndex. Rows without goods add nothing, so an empty adapter gives an
     * empty text.
     */
    private fun buildSkuSpanContent(): CharSequence {
        val builder = SpannableStringBuilder()
        skuShowAdapter.data.forEach {
            val goodsInfoFromUnity = it.goodsInfoFromUnity

            goodsInfoFromUnity?.let { info ->
                builder.append(buildColorfulStrSpan("${info.titleText} ", "#e5711c"))
                builder.append("价格${info.currencySymbol}${info.packagePrice}")
                if (info.packageType == PackageType.Ola.typeIndex) {
                    builder.append(" 无需续订")
                } else {
                    builder.append(" 订阅会自动续订")
                }
                builder.append("\n")
            }

        }
        return builder
    }

    private fun initWebView() {

        // The detail view is made transparent, with zoom turned off, a wide viewport fitted to the
        // screen, and a single-column layout, so the full-width images from getHtml stack
        // vertically.
        viewBinding.goodsBottomBgView.setBackgroundColor(Color.TRANSPARENT); // 先设置WebView的背景色为透明
        viewBinding.goodsBottomBgView.background.alpha = 0;
        viewBinding.goodsBottomBgView.settings.setSupportZoom(false)
        viewBinding.goodsBottomBgView.settings.builtInZoomControls = false
        viewBinding.goodsBottomBgView.settings.displayZoomControls = false
        viewBinding.goodsBottomBgView.settings.useWideViewPort = true
        viewBinding.goodsBottomBgView.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        viewBinding.goodsBottomBgView.settings.loadWithOverviewMode = true
        viewBinding.goodsBottomBgView.settings.blockNetworkImage = false
        //优先使用缓存
        viewBinding.goodsBottomBgView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which Android returns when the request is interrupted, is
        // ignored.
        if (grantResults.isEmpty()) return
        // Only the first permission's result is checked.
        if (grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            successGuideDialog?.saveImage()
        } else {
            successGuideDialog?.dismiss()
            AlertDialog.Builder(this).setTitle("权限请求")
                .setMessage("请前往【设置】-【权限】中开启熊猫百科的存储权限")
                .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    /**
     * Each detail image becomes one centred img tag at 100% width and auto height, so images scale
     * to the web view's width and keep their aspect ratio; two URLs give two stacked images in one
     * body.
     */
    private fun getHtml(skuDetailImgs: List<String>): String {
        val sb = StringBuilder()
        sb.append("<!DOCTYPE html><html><body style = \"text-align:center\">")
        for (s in skuDetailImgs) {
            sb.append(
                "<img src= \"" + s + "\" alt=\"VIP\" width=\"100%\" height=\"auto\" >"
            )
        }
        sb.append(" </body></html>")
        Log.e("Tag", sb.toString())
        return sb.toString()
    }

    private fun getAssetsHtml(): java.lang.StringBuilder {
        val stringBuilder = StringBuilder()
        val inputStream = assets.open("html.txt")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var line: String? = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append(line)
            line = bufferedReader.readLine()
        }
        bufferedReader.close()
        return stringBuilder
    }


}
