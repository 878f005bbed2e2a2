/*
 * Shows a confirmation dialog when the user tries to go back, with a cover image and two buttons.
 * The constructor does all the setup. It inflates the layout and picks the cover. If
 * DataHelper.persuadeBean has hasPersuade == 1 and a non-empty persuadeImg, it loads that image
 * and restyles both buttons; otherwise it shows a bundled drawable. It then caps the window width
 * at the screen width. Each button first cancels the dialog and then calls the OnDialogClick
 * listener, which is read when the click happens, so it can be set after construction.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundViewDelegate
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.StoreBackWarningDialogBinding
import com.prisania.lpnativelib.util.GlideUtil

class BackWarningDialog : Dialog {
    /**
     * Stays null until setListener runs; until then a click only cancels the dialog.
     */
    private var clickLis: OnDialogClick? = null
    private lateinit var _bd: StoreBackWarningDialogBinding

    constructor(context: Context) : super(context, R.style.dialogStyle) {
        // The display cutout mode field exists only from API 28, so older devices keep the default
        // window behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.window?.let { w ->
                val layoutParams: WindowManager.LayoutParams = w.attributes
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                w.attributes = layoutParams
            }
        }
        // The views are inflated here, in the constructor, so the styling below and initListener
        // can reach them before the dialog is shown.
        _bd = StoreBackWarningDialogBinding.inflate(layoutInflater)
        setContentView(_bd.root)
        val window: Window? = this.window
        val wl: WindowManager.LayoutParams? = window?.attributes
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // The starting width is the dp_400 dimension in pixels. If that comes to 1050 px on a
        // screen 720 px wide, the check below lowers it to 720.
        var width = context.resources.getDimensionPixelOffset(R.dimen.dp_400)
        // TextUtils.isEmpty is true for both null and "", so either value takes the bundled cover
        // branch.
        if (DataHelper.persuadeBean.hasPersuade == 1 && !TextUtils.isEmpty(DataHelper.persuadeBean.persuadeImg)
        ) {
            GlideUtil.loadImg(
                context,
                DataHelper.persuadeBean.persuadeImg ?: "",
                _bd.backWarningCoverIv
            )
            // The buttons are restyled only on this branch; the else branch keeps the styling from
            // the layout.
            val giveUpDelegate: RoundViewDelegate = _bd.giveUpBtn.delegate
            val goOnDelegate: RoundViewDelegate = _bd.goOnBtn.delegate
            //放弃配置
            giveUpDelegate.setStrokeWidth(getContext().resources.getDimensionPixelOffset(R.dimen.dp_1))
            giveUpDelegate.setStrokeColor(Color.parseColor("#FFD089"))
            giveUpDelegate.setBackgroundColor(Color.parseColor("#FFAB00"))

            //继续配置
            goOnDelegate.setStrokeWidth(getContext().resources.getDimensionPixelOffset(R.dimen.dp_1))
            goOnDelegate.setStrokeColor(Color.parseColor("#FFD089"))
            goOnDelegate.setBackgroundColor(Color.parseColor("#FD2F0A"))
        } else {
            _bd.backWarningCoverIv.setImageResource(R.drawable.store_back_cover)
        }
        // The metrics are read only to get widthPixels for the width cap.
        wm.defaultDisplay.getMetrics(dm)
        if (width > dm.widthPixels) {
            width = dm.widthPixels
        }
        // These write into the window attributes read above, before the dialog is shown.
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.width = width      //宽度不超过屏幕宽度
        initListener()
    }

    private fun initListener() {
        // Give-up maps to onLeftClick and go-on maps to onRightClick. cancel() runs first, so the
        // dialog is already closing when the listener is called.
        _bd.giveUpBtn.setOnClickListener {
            cancel()
            clickLis?.onLeftClick()
        }
        _bd.goOnBtn.setOnClickListener {
            cancel()
            clickLis?.onRightClick()
        }
    }


    interface OnDialogClick {
        fun onLeftClick()
        fun onRightClick()

    }

    /**
     * Replaces any earlier listener and returns this so calls can be chained, as createDialog
     * does.
     */
    fun setListener(ls: OnDialogClick): BackWarningDialog {
        this.clickLis = ls
        return this
    }

    companion object {
        fun createDialog(ctx: Context, ls: OnDialogClick): BackWarningDialog {
            return BackWarningDialog(ctx).setListener(ls)
        }
    }

}
