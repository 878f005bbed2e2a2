/*
 * Shows a user-center banner whose look and button action follow the membership state read from
 * VipStateHelper. refreshView maps that state to one of several private builders. Each builder
 * chooses which of two VipStateContentView children, paid or unpaid, is visible, swaps the bottom
 * background and builds a coloured title. Most builders also wire the button to open the store,
 * some with a season product. Nothing is configured until refreshView runs, and it must be called
 * again after the state changes.
 */
package com.prisania.lpnativelib.usercenter.view

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.UserCenterVipStateBinding
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.helper.VipStateHelper.VipState
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.usercenter.bean.VipStateBean
import com.prisania.lpnativelib.util.DateUtil
import com.prisania.lpnativelib.util.buildColorfulStrSpan
import com.prisania.lpnativelib.util.setVisibleOrGone

class VipStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var currentVipBean = VipStateBean()
    private lateinit var vb: UserCenterVipStateBinding

    init {
        UserCenterVipStateBinding.inflate(LayoutInflater.from(context), this, true).apply {
            vb = this
            initView()
        }
    }

    fun refreshView(){
            // VIP_SEASON23 and VIP_SEASON3 offer season one, VIP_SEASON13 and VIP_SEASON1 offer
            // season two, and FULLGAME and VIP_SEASON2 offer season three. Any unmatched state
            // falls into the empty else and leaves the view as last drawn.
            when(VipStateHelper.getVipState()){
                VipState.FULL3GAME -> {
                    fullGameForever()
                }
                VipState.FULLGAME -> {
                    buySeason3()
                }
                VipState.VIP_SEASON23 -> {
                    buySeason1()
                }
                VipState.VIP_SEASON13 -> {
                    buySeason2()
                }
                VipState.VIP_SEASON1 -> {
                    buySeason2()
                }
                VipState.VIP_SEASON2 -> {
                    buySeason3()
                }
                VipState.VIP_SEASON3 -> {
                    buySeason1()
                }
                VipState.NONEVIP -> {
                    noneVip()
                }
                VipState.VIP_EXPIRYDATE -> {
                    vipByDate()
                }
                else -> {}
            }
    }

    /**
     * 全部赛季永久会员
     */
    private fun fullGameForever(){
        // Every builder sets both children, so at most one content view shows and a view from a
        // previous state does not linger.
        vb.vipContentViewPay.setVisibleOrGone(true)
        vb.vipContentViewUnpay.setVisibleOrGone(false)
        vb.bottomLay.setBackgroundResource(R.drawable.vip_state_pay)
        val builder = SpannableStringBuilder().apply {
            append(buildColorfulStrSpan("全解锁","#ffffff"))
            append(buildColorfulStrSpan("永久VIP","#f6e944"))
        }
        // The button is hidden but its listener is not reset, so a listener from an earlier
        // refresh stays attached. getDimension returns pixels, which matches the pixel unit
        // setContentTxtSize uses.
        vb.vipContentViewPay.showBtn(false).setContentTxtSize(context.resources.getDimension(R.dimen.dp_15))
            .setContent(builder)
    }
    /**
     * 没有VIP
     */
    private fun noneVip(){
        vb.vipContentViewPay.setVisibleOrGone(false)
        vb.vipContentViewUnpay.setVisibleOrGone(true)
        vb.bottomLay.setBackgroundResource(R.drawable.vip_state_unpay)
        val builder = SpannableStringBuilder().apply {
            append(buildColorfulStrSpan("给孩子一个认知世界的礼物","#ffffff"))
        }
        // setBtnClickListener returns Unit, so it must close the chain. The lambda becomes a
        // View.OnClickListener through SAM conversion.
        vb.vipContentViewUnpay.showBtn(true).setBtnTxt("立即购买").setContent(builder)
        .setBtnClickListener{
            // The cast needs this view to be inflated with an Activity context, or the click
            // throws ClassCastException.
            HomePageClickHelper.goToStore(context as Activity, "myCenter")
        }
    }
    /**
     * 购买第一季
     */
    private fun buySeason1(){
        vb.vipContentViewPay.setVisibleOrGone(true)
        vb.vipContentViewUnpay.setVisibleOrGone(false)
        // States that offer one more season use the half background, while full ownership and
        // dated membership use the plain paid one.
        vb.bottomLay.setBackgroundResource(R.drawable.vip_state_pay_half)
        val builder = SpannableStringBuilder().apply {
            append(buildColorfulStrSpan("带孩子去拥抱大自然","#ffffff"))
        }
        vb.vipContentViewPay.showBtn(true).setBtnTxt("购买第一季").setContent(builder)
        .setBtnClickListener{
            // The third argument names the season-one store product. noneVip and vipByDate leave
            // it out and open the store without one.
            HomePageClickHelper.goToStore(context as Activity, "myCenter","com.prisania.encyclopedia.s1")
        }
    }
    /**
     * 购买第二季
     */
    private fun buySeason2(){
        vb.vipContentViewPay.setVisibleOrGone(true)
        vb.vipContentViewUnpay.setVisibleOrGone(false)
        vb.bottomLay.setBackgroundResource(R.drawable.vip_state_pay_half)
        val builder = SpannableStringBuilder().apply {
            append(buildColorfulStrSpan("和孩子一起探索人类 遨游宇宙","#ffffff"))
        }
        vb.vipContentViewPay.showBtn(true).setBtnTxt("购买第二季").setContent(builder)
        .setBtnClickListener{
            HomePageClickHelper.goToStore(context as Activity, "myCenter","com.prisania.encyclopedia.s2")
        }
    }
    /**
     * 购买第三季
     */
    private fun buySeason3(){
        vb.vipContentViewPay.setVisibleOrGone(true)
        vb.vipContentViewUnpay.setVisibleOrGone(false)
        vb.bottomLay.setBackgroundResource(R.drawable.vip_state_pay_half)
        val builder = SpannableStringBuilder().apply {
            append(buildColorfulStrSpan("提高孩子的人文修养","#ffffff"))
        }
        vb.vipContentViewPay.showBtn(true).setBtnTxt("购买第三季").setContent(builder)
        .setBtnClickListener{
            HomePageClickHelper.goToStore(context as Activity, "myCenter","com.prisania.encyclopedia.s3")
        }
    }
    /**
     * 付费到期VIP
     */
    private fun vipByDate(){
        vb.vipContentViewPay.setVisibleOrGone(true)
        vb.vipContentViewUnpay.setVisibleOrGone(false)
        vb.bottomLay.setBackgroundResource(R.drawable.vip_state_pay)
        val builder = SpannableStringBuilder().apply {
            // The title is built from three spans: a white lead-in, the date in yellow and a white
            // closing word.
            append(buildColorfulStrSpan("你的会员将于","#ffffff"))
            // The expiry timestamp is formatted as year-month-day. If longToString returns null,
            // the date span is empty and the sentence reads without a date.
            val date  = DateUtil.longToString(VipStateHelper.getVipExpiryDate(), "yyyy-MM-dd")
            append(buildColorfulStrSpan(date ?: "", "#f6e944"))
            append(buildColorfulStrSpan("到期","#ffffff"))
        }
        vb.vipContentViewPay.showBtn(true).setBtnTxt("去商店").setContent(builder)
        .setBtnClickListener{
            HomePageClickHelper.goToStore(context as Activity, "myCenter")
        }
    }

    private fun initView() {

    }
}
