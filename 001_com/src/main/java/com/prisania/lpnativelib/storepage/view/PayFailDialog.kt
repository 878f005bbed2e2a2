/*
 * Shows a payment-failure dialog with give-up and retry buttons and reports the choice to an
 * OnDialogClick listener. The constructor inflates the layout, sizes the window and wires both
 * buttons, so the dialog is ready to show once built. createDialog builds one and attaches the
 * listener in one step.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.StorePayFailBinding

class PayFailDialog(
    context: Context
) : Dialog(context, R.style.dialogStyle) {

    private lateinit var _bd: StorePayFailBinding
    private var clickLis: OnDialogClick? = null

    init {
        // On Android 9 and later the window may extend into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.apply {
                val lp = attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
            }
        }
        _bd = StorePayFailBinding.inflate(layoutInflater)
        setContentView(_bd.root)
        val lp = window?.attributes
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var width = context.resources.getDimensionPixelOffset(R.dimen.dp_400)
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // Caps the width at the screen width: if the dimension resolves to 1200 px on a 1080 px
        // wide display, the width becomes 1080.
        if (width > outMetrics.widthPixels) width = outMetrics.widthPixels
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = width
        initListener()
    }

    private fun initListener() {
        _bd.payGiveUp.setOnClickListener { _->
            cancel()
            clickLis?.onPayGiveUp()
        }
        _bd.payRetry.setOnClickListener { _ ->
            cancel()
            clickLis?.onPayReTry()
        }
    }

    fun setListener(ls: OnDialogClick): PayFailDialog {
        clickLis = ls
        return this
    }

    companion object {
        fun createDialog(ctx: Context, ls: OnDialogClick): PayFailDialog {
            val dialog = PayFailDialog(ctx)
            dialog.setListener(ls)
            return dialog
        }
    }

    interface OnDialogClick {
        fun onPayReTry()
        fun onPayGiveUp()
    }

}
