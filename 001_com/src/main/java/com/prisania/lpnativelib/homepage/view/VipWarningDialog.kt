/*
 * Shows a VIP-upsell dialog about one resource or course, with a title, a cover image, a
 * description and up to two sell points. The companion factories build the dialog and then fill it
 * from either data type through the matching private prepareView. The constructor sizes the window
 * and wires both buttons. Each button first notifies the optional listener and then cancels the
 * dialog.
 */
package com.prisania.lpnativelib.homepage.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.VipWarinigDialogBinding
import com.prisania.lpnativelib.homepage.helper.CategoryHelper
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.setVisibleOrGone
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VipWarningDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    /**
     * Inflated in init before any other member reads it, so it is always set once construction
     * finishes.
     */
    private lateinit var _bd: VipWarinigDialogBinding

    /**
     * Optional; when it is null, the buttons still close the dialog.
     */
    private var clickLis: OnDialogClick? = null

    init {
        // From API 28 the window may draw into the display cutout on the short edges; this is set
        // before the content view is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.run {
                val lp = this.attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                this.attributes = lp
            }


        }

        _bd = VipWarinigDialogBinding.inflate(layoutInflater)
        setContentView(_bd.root)
        val params = window?.attributes

        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        val wda = context.resources.getDimensionPixelOffset(R.dimen.dp_375)
        wm.defaultDisplay.getMetrics(dm)
        // The width is the smaller of the dp_375 dimension and the screen width, e.g. 1000px on a
        // 1080px screen, or 1080px if the dimension resolved to 1200px.
        val width = if (wda > dm.widthPixels) dm.widthPixels else wda
        // 设置弹窗的宽度和高度
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.width = width



        // The listener runs before cancel(), so it sees the dialog still open.
        _bd.dialogExitIv.setOnClickListener {
            clickLis?.onCloseClick()
            cancel()
        }

        _bd.popVipBtn.setOnClickListener {
            clickLis?.onVipClick()
            cancel()
        }

    }

    /**
     * Color.parseColor throws if the helper's string is not a valid color. resourceType 1 shows
     * the video tag and replaces the description with fixed VIP text.
     */
    private fun prepareView(data: LpResInfoDetail) {

        _bd.dialogTitleRtv.text = data.title
        _bd.dialogTitleRtv.delegate.backgroundColor =
            Color.parseColor(CategoryHelper.getCategoryPopColor(data.categoryIdLocalUse))
        _bd.popVideoTag.setVisibleOrGone(data.resourceType == 1)
        refreshCover(data.baseIconUrl ?: "")

        if (data.resourceType ==1) {
            _bd.dialogDescribeTv.text = "开通VIP，可解锁所有百科启蒙知识"
        } else {
            _bd.dialogDescribeTv.text = data.desc
        }

        // A null list counts as empty. Slot 1 is shown for one or more points and slot 2 for two
        // or more. With three points, the third is ignored.
        val sp = mutableListOf<LpResInfoDetail.SellPointsDTO>()
        sp.addAll(data.sellPoints ?: listOf())

        _bd.sellPoint1.setVisibleOrGone(sp.isNotEmpty())
        _bd.sellPoint2.setVisibleOrGone(sp.size > 1)

        if (sp.isNotEmpty()) {
            val tmpPic =
                context.resources.getDrawable(CategoryHelper.getSellPointIcon(sp[0].name ?: ""))
            _bd.sellPoint1Tv.text = sp[0].name
            _bd.sellPoint1Iv.setImageDrawable(tmpPic)
        }
        if (sp.size > 1) {
            val tmpPic =
                context.resources.getDrawable(CategoryHelper.getSellPointIcon(sp[1].name ?: ""))
            _bd.sellPoint2Tv.text = sp[1].name
            _bd.sellPoint2Iv.setImageDrawable(tmpPic)
        }


    }

    /**
     * Course data always uses the category 0 color, never shows the video tag and takes its
     * description from introduce.
     */
    private fun prepareView(data: CourseGameBean) {
        _bd.dialogTitleRtv.text = data.title
        _bd.dialogTitleRtv.delegate.backgroundColor =
            Color.parseColor(CategoryHelper.getCategoryPopColor(0))
        _bd.popVideoTag.setVisibleOrGone(false)
        refreshCover(data.iconUrl ?: "")
        _bd.dialogDescribeTv.text = data.introduce

        val sp = mutableListOf<CourseGameBean.SellPointsBean>()
        sp.addAll(data.sellPoints ?: listOf())

        _bd.sellPoint1.setVisibleOrGone(sp.isNotEmpty())
        _bd.sellPoint2.setVisibleOrGone(sp.size > 1)

        if (sp.isNotEmpty()) {
            val tmpPic =
                context.resources.getDrawable(CategoryHelper.getSellPointIcon(sp[0].name ?: ""))
            _bd.sellPoint1Tv.text = sp[0].name
            _bd.sellPoint1Iv.setImageDrawable(tmpPic)
        }
        if (sp.size > 1) {
            val tmpPic =
                context.resources.getDrawable(CategoryHelper.getSellPointIcon(sp[1].name ?: ""))
            _bd.sellPoint2Tv.text = sp[1].name
            _bd.sellPoint2Iv.setImageDrawable(tmpPic)
        }


    }


    /**
     * Returns this so it can be chained after createDialog.
     */
    fun setListener(ls: OnDialogClick): VipWarningDialog {
        clickLis = ls
        return this
    }


    /**
     * Loads into the cover with a placeholder and only the top corners rounded by dp_20. Callers
     * pass "" for a missing URL.
     */
    private fun refreshCover(url: Any) {
        context.also {
            GlideUtil.loadImg(it, url, _bd.dialogItemCover, R.drawable.dft_bg_top_round,
                it.resources.getDimensionPixelOffset(R.dimen.dp_20),
                RoundedCornersTransformation.CornerType.TOP)
        }
    }


    companion object {
        /**
         * The prepareView methods are private, so these factories are the only way to fill the
         * content.
         */
        fun createDialog(ctx: Context, item: LpResInfoDetail): VipWarningDialog {
            val dialog = VipWarningDialog(ctx)
            dialog.prepareView(item)
            return dialog
        }

        fun createDialog(ctx: Context, item: CourseGameBean): VipWarningDialog {
            val dialog = VipWarningDialog(ctx)
            dialog.prepareView(item)
            return dialog
        }

    }

    interface OnDialogClick {

        fun onCloseClick()

        fun onVipClick()

    }
}
