/*
 * Shows a payment-success dialog whose single button closes it and calls onStartLearn on the
 * attached listener. Setup matches the failure dialog: the constructor inflates the layout, fits
 * the width to the screen and wires the button, and createDialog attaches the listener.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.StorePaySucceedBinding

class PaySuceedDialog(
    context: Context
) : Dialog(context, R.style.dialogStyle) {

    private lateinit var _bd: StorePaySucceedBinding
    private var clickLis: OnDialogClick? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.apply {
                val lp = attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
            }
        }
        _bd = StorePaySucceedBinding.inflate(layoutInflater)
        setContentView(_bd.root)
        val lp = window?.attributes
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The width starts as the dimension resource in pixels and is capped at the display width
        // below, while the height wraps the content.
        var width = context.resources.getDimensionPixelOffset(R.dimen.dp_400)
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        if (width > outMetrics.widthPixels) width = outMetrics.widthPixels
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = width
        initListener()
    }

    private fun initListener() {
        _bd.startLearningBtn.setOnClickListener {
            // The dialog closes first and the callback runs after; with no listener set, the
            // button only closes the dialog.
            cancel()
            clickLis?.onStartLearn()
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setListener(ls: OnDialogClick): PaySuceedDialog {
        clickLis = ls
        return this
    }

    companion object {
        fun createDialog(ctx: Context, ls: OnDialogClick): PaySuceedDialog {
            val dialog = PaySuceedDialog(ctx)
            dialog.setListener(ls)
            return dialog
        }
    }

    interface OnDialogClick {
        fun onStartLearn()
    }
}
