/*
 * Shows a modal subscription notice whose text is a styled span built in code, with tappable
 * policy links and a single done button. The constructor inflates the binding, sizes the window
 * and wires the button, so binding is ready before setConntent or setListener can run.
 * createDialog chains construction, setListener and setConntent. The done button cancels the
 * dialog and then notifies the stored OnDialogClick, if any.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.LinearLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.StoreVipTipsDialogBinding
import com.prisania.lpnativelib.usercenter.adapter.MenuRecyclerBean
import com.prisania.lpnativelib.util.buildColorfulStrSpan
import com.prisania.lpnativelib.util.buildWebUrlClickSpan

class VipPayTipsDialog(context: Context) : Dialog(context,R.style.dialogStyle) {

    /**
     * Of these callbacks, this class itself invokes only onBtnClick, from the done button.
     */
    interface OnDialogClick {
        fun onBtnClick();
        fun onPrivacyClick(url:String)
        fun onServiceClick(url:String)
    }


    private lateinit var binding:StoreVipTipsDialogBinding
    /**
     * Stays null until setListener runs; a click then only cancels the dialog.
     */
    private var clickLis: OnDialogClick? = null

    init {
        // Display cutout modes exist only from API 28. SHORT_EDGES lets the window extend into a
        // cutout on the screen's short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.also {
                it.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // The attributes are assigned back to the window so that it applies the changed
                // cutout mode.
                window?.attributes = it
            }
        }
        binding = StoreVipTipsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The width is the dp_400 dimension capped at the screen width. For example, 800px on a
        // 720px-wide screen gives 720.
        var lp = window?.attributes
        val dm = DisplayMetrics()
        val manager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var dialogWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_400)
        manager.defaultDisplay.getMetrics(dm)
        if (dialogWidth >dm.widthPixels ) dialogWidth = dm.widthPixels
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        lp?.width = dialogWidth //设置宽度
        // Without LinkMovementMethod, the clickable spans from buildWebUrlClickSpan would not
        // respond to taps.
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        initListener()
    }

    /**
     * Replaces contentTv's text with the notice built by the no-argument prepareContent.
     */
    fun setConntent(data:CharSequence) {
        binding.contentTv.text = prepareContent()
    }

    /**
     * Declared infix and returns this, so it can be written as "dialog setListener ls" and
     * chained.
     */
    infix fun setListener(ls:OnDialogClick): VipPayTipsDialog {
        clickLis = ls
        return this
    }

    private fun prepareContent(content:CharSequence):CharSequence{
        val span = SpannableStringBuilder()
        //段落1
        span.append(buildColorfulStrSpan("·小星星儿童百科VIP会员是小星星儿童百科App推出的会员服务。" +
                "\n", "#000000"))
        span.append(buildColorfulStrSpan("·在VIP有效期内，您将尊享小星星儿童百科App内所有VIP内容和权益。\n", "#000000"))
        span.append(buildColorfulStrSpan("·我们向用户提供如下VIP会员方案：\n", "#000000"))
        //段落2
        span.append(content)
        // 段落3
        span.append(buildColorfulStrSpan("·包年和包月VIP订阅会自动续订，除非在订阅结束期前24小时前关闭自动续订。\n", "#000000"))
        span.append(buildColorfulStrSpan("·已订阅用户可通过“用户中心”- “管理订阅”来关闭自动续订。\n", "#000000"))
        span.append(buildColorfulStrSpan("·订阅有效期内不能取消已生效的当期订阅。\n", "#000000"))
        span.append(buildColorfulStrSpan("·虚拟商品，不退不换，敬请理解。\n", "#000000"))
        span.append(buildColorfulStrSpan("·实物产品，如有质量问题，请联系客服。\n", "#000000"))
        span.append(buildColorfulStrSpan("了解更多，请点击", "#666666"))
        span.append(buildWebUrlClickSpan("隐私策略","#000000",DataHelper.privacyPolicyURL))
        span.append(buildColorfulStrSpan("和", "#666666"))
        span.append(buildWebUrlClickSpan("服务条款","#000000",DataHelper.termsOfServiceURL))
        span.append(buildColorfulStrSpan("。\n", "#666666"))
        return span
    }

    /**
     * Builds black paragraphs separated by " \n" spacer lines, then a gray "learn more" line with
     * two link spans. Each URL is read from DataHelper at build time.
     */
    private fun prepareContent():CharSequence{
        val span = SpannableStringBuilder()
        span.append(buildColorfulStrSpan("小星星启蒙VIP会员是小星星启蒙App推出的会员服务。\n", "#000000"))
        span.append(buildColorfulStrSpan(" \n", "#000000"))
        span.append(buildColorfulStrSpan("在对应VIP有效期内，您将尊享小星星启蒙App对应VIP板块的内容和权益。\n", "#000000"))
        span.append(buildColorfulStrSpan(" \n", "#000000"))
        span.append(buildColorfulStrSpan("在VIP服务到期后，您将只能使用小星星启蒙App里的免费体验内容，请注意及时续期。\n", "#000000"))
        span.append(buildColorfulStrSpan(" \n", "#000000"))
        span.append(buildColorfulStrSpan("已生效当期订阅无法取消，订阅会自动续期，除非在当前订阅期结束至少还有24小时前关闭自动续订。\n", "#000000"))
        span.append(buildColorfulStrSpan(" \n", "#000000"))
        span.append(buildColorfulStrSpan("当前订阅会在结束前24小时内向账户收取下次的续订费用。\n", "#000000"))
        span.append(buildColorfulStrSpan(" \n", "#000000"))
        // The platform check is repeated below to append the extra auto-renew link to the closing
        // sentence.
        if (MenuRecyclerBean.isPlatformHuawei(context)){
            span.append(buildColorfulStrSpan("已订阅的用户可通过您当时的支付方式：Huawei/微信/支付宝来关闭自动续订，若有疑问，请联系客服。\n", "#000000"))
            span.append(buildColorfulStrSpan(" \n", "#000000"))
        }
        span.append(buildColorfulStrSpan("数字化商品不支持退款，敬请理解。\n", "#000000"))
        span.append(buildColorfulStrSpan("实物产品，如有质量问题，需保留快递包裹及实物的图片，联系客服处理。\n", "#000000"))
        span.append(buildColorfulStrSpan(" \n", "#000000"))
        span.append(buildColorfulStrSpan("了解更多，请点击", "#666666"))
        span.append(buildWebUrlClickSpan("隐私策略","#000000",DataHelper.privacyPolicyURL))
        span.append(buildColorfulStrSpan("和", "#666666"))
        span.append(buildWebUrlClickSpan("服务条款","#000000",DataHelper.termsOfServiceURL))
        // The link text starts with a comma, so it reads as the third item in the list before the
        // final period.
        if (MenuRecyclerBean.isPlatformHuawei(context)) span.append(buildWebUrlClickSpan("，自动续费协议","#000000",DataHelper.autoReNewURL))
        span.append(buildColorfulStrSpan("。\n", "#666666"))
        return span
    }

    private fun initListener(){
        // Cancels the dialog first, so any cancel listener and the dismissal happen before
        // onBtnClick runs.
        binding.doneBtn.setOnClickListener {
            cancel()
            clickLis?.onBtnClick()
        }
    }

    companion object{
        /**
         * Sets the listener before the content, and returns the dialog unshown for the caller to
         * show.
         */
        fun createDialog(ctx:Context,ls:OnDialogClick,content:CharSequence = ""): VipPayTipsDialog {
            val res = VipPayTipsDialog(ctx)
            res setListener ls
            res.setConntent(content)
            return res
        }
    }
}
