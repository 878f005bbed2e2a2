/*
 * Drives a checkout screen and its follow-up address form. onCreate loads the intent into a
 * StoreViewModel, and initData then subscribes to its LiveData outputs. Tapping Pay requests
 * payment info, and startPay sends it by pay method either to a payment SDK called through
 * reflection or to a QR code dialog whose status is polled. On success with SKU type 0, the
 * purchase is reported to Unity and the activity finishes. Otherwise it posts PaymentSuccess and
 * loads saved addresses, swapping layoutOrder for layoutReceive until saveDone ends the screen.
 * EventBus registration, live from onCreate to onDestroy, delivers AliPayResult.
 */
package com.prisania.lpnativelib.storepage

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Base64
import android.widget.Toast
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.ActivityPaymentBinding
import com.prisania.lpnativelib.helper.WeChatHelper
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.storepage.bean.AddressBean
import com.prisania.lpnativelib.storepage.bean.CouponBean
import com.prisania.lpnativelib.storepage.bean.PaymentInfo
import com.prisania.lpnativelib.storepage.bean.Sku
import com.prisania.lpnativelib.storepage.event.AliPayResult
import com.prisania.lpnativelib.storepage.event.PaymentSuccess
import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity
import com.prisania.lpnativelib.storepage.model.StoreViewModel
import com.prisania.lpnativelib.storepage.view.ConfirmAddressDialog
import com.prisania.lpnativelib.storepage.view.ConfirmBackDialog
import com.prisania.lpnativelib.storepage.view.ConfirmPaymentDialog
import com.prisania.lpnativelib.storepage.view.CouponListDialog
import com.prisania.lpnativelib.storepage.view.ErrorTipDialog
import com.prisania.lpnativelib.storepage.view.PaymentAddressDialog
import com.prisania.lpnativelib.storepage.view.PaymentQRCodeDialog
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.makeToast
import com.prisania.lpnativelib.util.makeWaitingDialog
import com.prisania.lpnativelib.util.visible
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView, so every click lambda and observer can rely on it.
     */
    lateinit var mViewModel: StoreViewModel

    private val mBinding: ActivityPaymentBinding by lazy { ActivityPaymentBinding.inflate(layoutInflater) }
    /**
     * Read on each Pay tap to choose fetchPayInfo's first argument, and in startPay's fallback
     * branch to choose the SDK; only the two payment rows change it.
     */
    private var paymentType = 0 // 0：微信支付 1：支付宝支付
    var mCoupon: CouponBean? = null
    /**
     * Hash codes of the QR dialogs currently open. loopResult entries tagged with any other hash
     * are ignored, so polling for a dismissed dialog stops acting and stops re-polling.
     */
    private val mDialogPay = mutableListOf<Int>()
    /**
     * Set on every Pay tap and never cleared; reported as TryToConfirm when the order page is
     * left.
     */
    private var payed = false

    /**
     * Set after the WeChat SDK is launched and cleared by the next onResume, which then asks
     * whether the payment went through.
     */
    private var isWeChatPay = false

    companion object {
        /**
         * Both extras are plain strings; StoreViewModel.parseIntent reads them in onCreate.
         */
        fun start(context: Context, data: String, storeRouter: String) {
            context.startActivity(Intent(context, PaymentActivity::class.java).putExtra("data", data).putExtra("storeRouter", storeRouter))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // NewInstanceFactory builds StoreViewModel with its no-argument constructor, scoped to
        // this activity.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(StoreViewModel::class.java)
        // Must run before initView, because initView already calls fetchGoodsSkuType.
        mViewModel.parseIntent(intent)
        initView(mBinding)
        initData()
        // Needed for onAliPayResult; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Starts the clock behind stayTime, which the ConfirmPayment event reports; the switch to
        // the address page restarts it.
        mViewModel.initStartTime()
        mViewModel.fetchUsuallyTrackParam("lp_OrderPage_Enter", DataHelper.getAndroidChannel(this))
            .putParam("ifPaymentCancel", "false")
            .track(this)

    }

    private fun initView(binding: ActivityPaymentBinding) {
        binding.ivBack.fastClick {
            // A visible layoutOrder means payment has not succeeded yet; once addressList arrives
            // it is hidden and the address form is showing.
            if (mBinding.layoutOrder.isVisible) {
                // 订单页点击返回跳转商城页面
                startActivity(Intent(this, StoreMainActivity::class.java)
                    .putExtra("PAY_STATE", StoreMainActivity.PAY_STATE_FAIL)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                finish()
            } else {
                // Only a false answer reports the purchase to Unity and closes; with true the user
                // stays on the address form.
                ConfirmBackDialog.getInstance(this) {
                    if (!it) {
                        UnityPageRouter.purchaseSuccessful(this,mViewModel.fetchGoodInfo())
                        finish()
                    }
                }.show()
            }
        }
        // nextInt's upper bound is exclusive, so the text is a number from 10 to 49.
        binding.tvPlaces.text = Random.nextInt(10, 50).toString()
        // Called once here; each tick relaunches itself with the remaining time.
        startTimer()
        // SKU type 0 also skips the address step on success, as the loopResult and paymentResult
        // observers show.
        if (mViewModel.fetchGoodsSkuType() == 0) {
            binding.tvTip.gone()
        }
        binding.tvPaymentWechat.fastClick {
            if (paymentType != 0) {
                binding.tvPaymentWechat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wechat_pay_icon, 0, R.drawable.payment_selected, 0)
                binding.tvPaymentAli.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ali_pay_icon, 0, R.drawable.payment_normal2, 0)
                paymentType = 0
            }
        }
        binding.tvPaymentAli.fastClick {
            if (paymentType != 1) {
                binding.tvPaymentWechat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wechat_pay_icon, 0, R.drawable.payment_normal2, 0)
                binding.tvPaymentAli.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ali_pay_icon, 0, R.drawable.payment_selected, 0)
                paymentType = 1
            }
        }
        // The coupon id is sent as "-1" when none is chosen; the second argument tells the request
        // whether the matching app is installed, and the tracking labels the choice App or QRCode
        // the same way.
        binding.tvPay.fastClick {
            payed = true
            val channel = DataHelper.getAndroidChannel(this)
            if (paymentType == 0) {
                mViewModel.fetchPayInfo(false, isWechatAvailable(), (mCoupon?.id ?: -1).toString(),channel)
                mViewModel.fetchUsuallyTrackParam("lp_OrderPage_ConfirmPayment",DataHelper.getAndroidChannel(it.context))
                    .putParam("PayType",if (isWechatAvailable()) "WechatApp" else "WechatQRCode")
                    .putParam("StayTime",mViewModel.stayTime).track(it.context)
            } else {
                mViewModel.fetchPayInfo(true, isAliPayAvailable(), (mCoupon?.id ?: -1).toString(),channel)
                mViewModel.fetchUsuallyTrackParam("lp_OrderPage_ConfirmPayment",DataHelper.getAndroidChannel(it.context))
                    .putParam("PayType",if (isAliPayAvailable()) "AlipayApp" else "AlipayQRCode")
                    .putParam("StayTime",mViewModel.stayTime).track(it.context)
            }
            // The goods JSON is parsed only for tracking; a null titleText becomes an empty
            // string.
            val goodsInfoFromUnity = Gson().fromJson<GoodsInfoFromUnity>(mViewModel.fetchGoodInfo(), GoodsInfoFromUnity::class.java)
            TrackBean("payBuySureClick_new")
                .putParam("goods_name", goodsInfoFromUnity.titleText ?: "")
                .track(it.context)
        }
        binding.tvAddressValue.fastClick {
            PaymentAddressDialog(this).show()
        }
        binding.btnSubmit.fastClick {
            saveReceiverInfo(binding)
        }
    }

    /**
     * Validates the form in order: name, phone, region, then detail. The first failure shows a
     * toast and tracks its HintType. Only when all four pass does it show ConfirmAddressDialog,
     * and a confirmed save later triggers saveDone.
     */
    private fun saveReceiverInfo(binding: ActivityPaymentBinding) {
        // Null text yields null, which is not in the range, so it fails. The check uses trimmed
        // length but the saved name is untrimmed; "  A  " trims to 1 character and is rejected.
        if (binding.etReceiverName.text?.trim()?.length in 2..30) {
            val name = binding.etReceiverName.text.toString()
            val phone = binding.etPhoneNumber.text.toString()
            // Whole-string match: 11 digits starting with 13 to 19. "13812345678" passes;
            // "+8613812345678" or a number with spaces fails.
            if ("(13|14|15|16|17|18|19)\\d{9}".toRegex().matches(phone)) {
                if (binding.tvAddressValue.text.isNullOrEmpty()) {
                    Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show()
                    mViewModel.fetchUsuallyTrackParam("lp_SaveAddress_Click",DataHelper.getAndroidChannel(this)).putParam("HintType","region").track(this)
                } else {
                    val region = binding.tvAddressValue.text.toString()
                    if (binding.etDetailsValue.text?.trim()?.length in 2..120) {
                        val detail = binding.etDetailsValue.text.toString()
                        mViewModel.fetchUsuallyTrackParam("lp_SaveAddress_Click",DataHelper.getAndroidChannel(this)).putParam("HintType","none").track(this)
                        ConfirmAddressDialog.getInstance(this, name, phone, region, detail) {
                            if (it) {
                                // Only name, phone and detail are passed; the region text appears
                                // in the dialog but is not an argument here.
                                mViewModel.saveAddress(name, phone, detail)
                            }
                            // Tracked for both answers, confirm or returnTochange.
                            mViewModel.fetchUsuallyTrackParam("lp_CheckAddressClose",DataHelper.getAndroidChannel(this)).putParam("CloseType",if (it) "confirm" else "returnTochange")
                                .track(this)
                        }.show()
                        // Tracked right after the popup is shown, whatever the user later picks.
                        mViewModel.fetchUsuallyTrackParam("lp_CheckAddressPop",DataHelper.getAndroidChannel(this)).track(this)
                    } else {
                        Toast.makeText(this, "详细地址需要在2-120之间", Toast.LENGTH_SHORT).show()
                        mViewModel.fetchUsuallyTrackParam("lp_SaveAddress_Click",DataHelper.getAndroidChannel(this)).putParam("HintType","detailAddress").track(this)
                    }
                }
            } else {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                mViewModel.fetchUsuallyTrackParam("lp_SaveAddress_Click",DataHelper.getAndroidChannel(this)).putParam("HintType","phone").track(this)
            }
        } else {
            Toast.makeText(this, "收货人姓名长度需要在2-30之间", Toast.LENGTH_SHORT).show()
            mViewModel.fetchUsuallyTrackParam("lp_SaveAddress_Click",DataHelper.getAndroidChannel(this)).putParam("HintType","name").track(this)
        }
    }

    private fun initData() {
        mViewModel.fetchPreviewProduct()
        val loadingDialog = makeWaitingDialog(this, false)
        // first == true means a request started. On end, a null second means no error, an empty
        // string means a fatal error whose dialog closes the screen, and any other text is shown
        // as a toast.
        mViewModel.requestEnd.observe(this) {
            if (it.first) {
                loadingDialog.show()
            } else {
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                if (it.second != null) {
                    if (it.second!!.isEmpty()) {
                        ErrorTipDialog(this) { finish() }.show()
                    } else {
                        makeToast(this, it.second!!)
                    }
                }
            }
        }
        mViewModel.couponList.observe(this) { coupons ->
            initCoupon(coupons)
        }
        mViewModel.sku.observe(this) {
            initPreview(it)
        }
        mViewModel.uiAddressInfo.observe(this) {
            // Joins the values of the first, second and last entries with no separator; with three
            // entries that is province, city and area.
            mBinding.tvAddressValue.text = it.first().value + it[1].value + it.last().value
        }
        mViewModel.paymentInfo.observe(this) {
            startPay(it)
        }
        // The pair is (status result, dialog hash). Status 2 and 4 end the poll; any other status
        // polls again under the same hash, so polling goes on until a final status arrives or the
        // dialog's hash is removed.
        mViewModel.loopResult.observe(this) {
            if (mDialogPay.contains(it.second)) {
                when (it.first.paymentStatus) {
                    2 -> {
                        mViewModel.fetchUsuallyTrackParam("lp_OrderPage_PaymentSuccess",DataHelper.getAndroidChannel(this)).track(this)
                        // Posting the hash tells the matching QR dialog to close.
                        mViewModel.dismissDialog.value = it.second
                        if (mViewModel.fetchGoodsSkuType() == 0) {
                            UnityPageRouter.purchaseSuccessful(this,mViewModel.fetchGoodInfo())
                            finish()
                        } else {
                            EventBus.getDefault().post(PaymentSuccess())
                            // 查询地址列表
                            mViewModel.fetchAlreadyAddress()
                        }
                    }
                    4 -> {
                        makeToast(this, "订单已关闭")
                        finish()
                    }
                    else -> {
                        // 继续下一次轮询
                        mViewModel.fetchPaymentLooperResult(it.first.orderNo, it.second)
                    }
                }
            }
        }
        // Fires after a confirmed saveAddress and ends the flow the same way as a SKU type 0
        // payment.
        mViewModel.saveDone.observe(this) {
            UnityPageRouter.purchaseSuccessful(this,mViewModel.fetchGoodInfo())
            finish()
        }
        // Answer to fetchPaymentResult, which is requested from the ConfirmPaymentDialog. Status 0
        // only shows a toast and keeps the order page; statuses other than 0, 2 and 4 do nothing.
        mViewModel.paymentResult.observe(this) {
            when (it.paymentStatus) {
                2 -> {
                    mViewModel.fetchUsuallyTrackParam("lp_OrderPage_PaymentSuccess",DataHelper.getAndroidChannel(this)).track(this)
                    if (mViewModel.fetchGoodsSkuType() == 0) {
                        UnityPageRouter.purchaseSuccessful(this,mViewModel.fetchGoodInfo())
                        finish()
                    } else {
                        EventBus.getDefault().post(PaymentSuccess())
                        mViewModel.fetchAlreadyAddress()
                    }
                }
                4 -> {
                    makeToast(this, "订单已关闭")
                    finish()
                }
                0 -> {
                    makeToast(this, "订单支付取消")
                }
            }
        }
        // Switches to the address step: it tracks the order page exit, restarts the stay timer for
        // the address page, and prefills the form from the first saved address when there is one.
        mViewModel.addressList.observe(this) {
            mBinding.layoutOrder.gone()
            mBinding.layoutSubmit.gone()
            mViewModel.fetchUsuallyTrackParam("lp_OrderPage_Exit", DataHelper.getAndroidChannel(this))
                .putParam("TryToConfirm", payed.toString())
                .track(this)
            mViewModel.initStartTime()
            mViewModel.fetchUsuallyTrackParam("lp_Address_Enter", DataHelper.getAndroidChannel(this)).track(this)
            mBinding.layoutReceive.visible()
            mBinding.btnSubmit.visible()
            if (it.isNotEmpty()) {
                val bean = it.first()
                // Ids are passed as strings with an empty third field, so the view model holds the
                // same region the text view shows.
                mViewModel.setAddress(mutableListOf(AddressBean(bean.provinceId.toString(), bean.province, ""),
                    AddressBean(bean.cityId.toString(), bean.city, ""), AddressBean(bean.areaId.toString(), bean.area, "")))
                mBinding.etReceiverName.setText(bean.receiver)
                mBinding.etPhoneNumber.setText(bean.mobile)
                mBinding.etDetailsValue.setText(bean.addr)
                mBinding.tvAddressValue.text = (bean.province + bean.city + bean.area)
                // The confirm answer is not tracked here, unlike the manual save path.
                ConfirmAddressDialog.getInstance(this,bean.receiver,bean.mobile,bean.province + bean.city + bean.area,bean.addr){ confirm ->
                    if (confirm) {
                        mViewModel.saveAddress(bean.receiver,bean.mobile,bean.addr)
                    }
                }.show()
            }
        }
    }

    /**
     * Picks a flow from payMethod. The Alipay app code calls DPAlipay.alipay with the body; 9
     * shows an Alipay QR; the WeChat app code calls DPWeChatSDKHelper.Pay; 3 shows a WeChat QR;
     * any other code falls back on paymentType. SDK classes are looked up by name and invoked as
     * static methods with a null receiver.
     */
    private fun startPay(info: PaymentInfo) {
        val payCode = info.payMethod
        if (payCode == DataHelper.fetchAlipayAppPayCode()) {
            Class.forName("com.prisania.dpalipay.DPAlipay").getMethod("alipay", String::class.java).invoke(null, info.paymentParams.body)
        } else if (payCode == 9) {
            // Keeps the text after the first comma, so "data:image/png;base64,<payload>" yields
            // just the Base64 payload for decoding.
            val imageBytes = Base64.decode(info.paymentParams.qrCode!!.split(",")[1], Base64.NO_WRAP)
            val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            // The first lambda runs on user cancel; the second receives a dialog id and removes it
            // from mDialogPay.
            val qrCodeDialog = PaymentQRCodeDialog(this, decodedImage,true,{
                makeToast(this, "订单支付取消")
                mViewModel.fetchUsuallyTrackParam("lp_OrderPage_PaymentCancelPop",DataHelper.getAndroidChannel(this)).putParam("CancelType","AlipayQRCode").track(this)
            }){
                mDialogPay.remove(it)
            }
            // The hash is registered before polling starts so the first loopResult is not dropped.
            mDialogPay.add(qrCodeDialog.hashCode())
            mViewModel.fetchPaymentLooperResult(info.orderNo, qrCodeDialog.hashCode())
            qrCodeDialog.show()
        } else if (payCode == DataHelper.fetchWeChatAppCode()) { //微信支付APP
            Class.forName("com.prisania.dpwechat.DPWeChatSDKHelper").getMethod("Pay", String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java).invoke(null, info.paymentParams.partnerId, info.paymentParams.prepayId,
                info.paymentParams.nonceStr, info.paymentParams.sign, info.paymentParams.timeStamp, info.paymentParams.packageValue)
            // The app switch sends this activity to the background; onResume on return reads this
            // flag.
            isWeChatPay = true
        } else if (payCode == 3) {
            val imageBytes = Base64.decode(info.paymentParams.codeUrl!!.split(",")[1], Base64.NO_WRAP)
            val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

            val qrCodeDialog = PaymentQRCodeDialog(this, decodedImage,false,{
                makeToast(this, "订单支付取消")
                mViewModel.fetchUsuallyTrackParam("lp_OrderPage_PaymentCancelPop",DataHelper.getAndroidChannel(this)).putParam("CancelType","WechatQRCode").track(this)
            }){
                mDialogPay.remove(it)
            }
            mDialogPay.add(qrCodeDialog.hashCode())
            mViewModel.fetchPaymentLooperResult(info.orderNo, qrCodeDialog.hashCode())
            qrCodeDialog.show()
        } else {
            // Fallback for any other code: paymentType alone decides the SDK, with no QR option.
            if (paymentType == 0) {
                Class.forName("com.prisania.dpwechat.DPWeChatSDKHelper").getMethod("Pay", String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java).invoke(null, info.paymentParams.partnerId, info.paymentParams.prepayId,
                    info.paymentParams.nonceStr, info.paymentParams.sign, info.paymentParams.timeStamp, info.paymentParams.packageValue)
                isWeChatPay = true
            } else {
                Class.forName("com.prisania.dpalipay.DPAlipay").getMethod("alipay", String::class.java).invoke(null, info.paymentParams.body)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isWeChatPay) {
            isWeChatPay = false
            // "Yes" asks the server for the result, which arrives through the paymentResult
            // observer; "no" only shows a cancel toast.
            ConfirmPaymentDialog.getInstance(this) {

                if(it) {
                    //主动查询支付结果
                    mViewModel.fetchPaymentResult()
                }else {
                    makeToast(this, "订单支付取消")
                }

                TrackBean("CloseCheckPayment")
                        .putParam("lp_buttonName",if(it) "yes" else "no")
                        .track(this)

                // Tracked as a WechatApp cancel popup for either answer.
                mViewModel.fetchUsuallyTrackParam("lp_OrderPage_PaymentCancelPop",DataHelper.getAndroidChannel(this)).putParam("CancelType","WechatApp").track(this)
            }.show()
            TrackBean("CheckPaymentPop").putParam("refer","wechat").track(this)
        }
    }

    override fun onDestroy() {
        // Only the order page tracks its exit here; the address switch already tracked that exit
        // itself.
        if (mBinding.layoutOrder.isVisible) {
            mViewModel.fetchUsuallyTrackParam("lp_OrderPage_Exit", DataHelper.getAndroidChannel(this))
                .putParam("TryToConfirm", payed.toString())
                .track(this)
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The default is 15 minutes, 900000 ms. Each step waits 1 s and relaunches on lifecycleScope,
     * so the first text shown is 14:59 and the countdown stops with the activity. The formatter is
     * in UTC so a zone offset does not shift the remaining minutes.
     */
    fun startTimer(time: Long = 15 * 60 * 1000, format: SimpleDateFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }) {
        lifecycleScope.launch {
            delay(1000L)
            // Stops only at exactly zero, so the time passed in must be a multiple of 1000.
            // Starting at 2000, it shows 00:01 and then 00:00.
            val newTime = time - 1000
            if (newTime == 0L) {
                mBinding.tvTime.text = "00:00"
            } else {
                mBinding.tvTime.text = format.format(Date(newTime))
                startTimer(newTime, format)
            }
        }
    }

    /**
     * Fills both copies of the product preview. Prices are in cents, so 9900 shows "￥99.0". The
     * raw price is kept in the tag for coupon math. replace removes the two-character sequence
     * backslash-n, not real line breaks.
     */
    fun initPreview(item: Sku) {
        GlideUtil.loadImg(this, item.headerImage, mBinding.ivProductIcon, R.drawable.dft_cover, resources.getDimensionPixelOffset(R.dimen.dp_10))
        GlideUtil.loadImg(this, item.headerImage, mBinding.ivProductIcon2, R.drawable.dft_cover, resources.getDimensionPixelOffset(R.dimen.dp_10))
        mBinding.tvSkuName.text = item.title.replace("\\n", "")
        mBinding.tvSkuName2.text = item.title.replace("\\n", "")
        mBinding.tvActivityName.text = item.campaignTitle.replace("\\n", "")
        mBinding.tvActivityName2.text = item.campaignTitle.replace("\\n", "")
        mBinding.tvSkuPrice.text = "￥" + (item.price.toFloat() / 100)
        mBinding.tvSkuPrice.tag = item.price
        mBinding.tvAmount.text = (item.price.toFloat() / 100).toString()
    }

    /**
     * Precondition: the sku observer must already have run initPreview, since the price comes from
     * tvSkuPrice's tag. A non-empty list preselects its first coupon.
     */
    private fun initCoupon(couponList: List<CouponBean>) {
        if (couponList.isEmpty()) {
            mBinding.tvCoupon.text = "暂无优惠券"
        } else {
            val price = mBinding.tvSkuPrice.tag.toString().toInt()
            mBinding.layoutCoupon.fastClick {

                // Each opening resets every coupon's price and clears its selection before the
                // dialog lists them.
                couponList.forEach { coupon ->
                    coupon.price = price
                    coupon.selected = false
                }
                val couponListDialog = CouponListDialog(this, couponList) {
                    mCoupon = it
                    updateCoupon()
                }
                couponListDialog.show()
                mViewModel.fetchUsuallyTrackParam("lp_OrderPage_CouponPopup", DataHelper.getAndroidChannel(this)).track(this)
            }
            mCoupon = couponList.first()
            updateCoupon()
        }
    }

    /**
     * mCoupon must be non-null. discountPrice is used as the price after discount, in cents: price
     * 9900 with discountPrice 8900 shows "已减10.0元", a struck-out "￥99.0" and 89.0.
     */
    fun updateCoupon() {
        val price = mBinding.tvSkuPrice.tag.toString().toInt()
        mBinding.tvCoupon.setTextColor(resources.getColor(R.color.clr_FF6B3E))
        mBinding.tvCoupon.text = mCoupon!!.name
        mBinding.tvCouponAmount.visible()
        mBinding.tvCouponAmount.text = "已减" + (price.toFloat() - mCoupon!!.discountPrice) / 100 + "元"
        val text = SpannableString("￥" + (price.toFloat() / 100))
        text.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvLineAmount.text = text
        mBinding.tvAmount.text = (mCoupon!!.discountPrice / 100f).toString()
    }

    /**
     * Any exception, such as a missing SDK class, yields false; the result is true only when the
     * call returns Boolean true.
     */
    private fun isAliPayAvailable(): Boolean {
        var result = false
        try {
            result = (application.classLoader.loadClass("com.prisania.dpalipay.DPAlipay").getMethod("IsAliPayAppInstalled").invoke(null) == true)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * The loader is initialised before each query, so the check also works on the first tap.
     */
    private fun isWechatAvailable(): Boolean {
        WeChatHelper.initLoader(this)
        return WeChatHelper.isWeChatAppInstalled()
    }

    /**
     * Delivered on the main thread; the event's contents are unused, and it opens the same
     * check-payment dialog as the WeChat return in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAliPayResult(result: AliPayResult) {
        ConfirmPaymentDialog.getInstance(this){
            if(it) {
                //主动查询支付结果
                mViewModel.fetchPaymentResult()
            }else {
                makeToast(this, "订单支付取消")
            }

            TrackBean("CloseCheckPayment")
                .putParam("lp_buttonName",if(it) "yes" else "no")
                .track(this)

            // Tracked with CancelType AlipayCode for either answer.
            mViewModel.fetchUsuallyTrackParam("lp_OrderPage_PaymentCancelPop",DataHelper.getAndroidChannel(this)).putParam("CancelType","AlipayCode").track(this)

        }.show()

        TrackBean("CheckPaymentPop").putParam("refer","alipay").track(this)
    }

    /**
     * Same two cases as the back icon: the order page returns to StoreMainActivity with a failure
     * state, and the address page asks before leaving.
     */
    override fun onBackPressed() {
        if (!mBinding.layoutOrder.isVisible) {
            ConfirmBackDialog.getInstance(this){
                if (!it) {
                    UnityPageRouter.purchaseSuccessful(this,mViewModel.fetchGoodInfo())
                    finish()
                }
            }.show()
        } else {
            startActivity(Intent(this, StoreMainActivity::class.java)
                .putExtra("PAY_STATE", StoreMainActivity.PAY_STATE_FAIL)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            finish()
        }
    }

}
