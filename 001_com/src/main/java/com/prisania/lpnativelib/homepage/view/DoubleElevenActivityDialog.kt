/*
 * A full-height dialog with a fixed width that shows a layout inflated through view binding and
 * reports its close and action buttons to an optional OnDialogClick. Callers build it through
 * createDialog, which attaches the listener, because the listener setter is private. Both buttons
 * dismiss the dialog first and then fire their callback, so the callback runs after dismiss has
 * been requested.
 */
package com.prisania.lpnativelib.homepage.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DoubleElevenActivityDialogBinding

class DoubleElevenActivityDialog
constructor(context: Context) : Dialog(context, R.style.dialogStyle) {
    interface OnDialogClick {
        fun onCloseClick()
        fun onBtnClick()
    }

    private var clickLis: OnDialogClick? = null

    companion object {
        /**
         * The listener may be null, in which case the buttons only dismiss the dialog.
         */
        fun createDialog(ctx: Context, ls: OnDialogClick? = null): DoubleElevenActivityDialog {
            val dialog: DoubleElevenActivityDialog = DoubleElevenActivityDialog(ctx)
            dialog.setClickLis(ls)
            return dialog
        }
    }

    private fun setClickLis(ls: OnDialogClick?) {
        this.clickLis = ls;
    }

    private lateinit var _bd: DoubleElevenActivityDialogBinding

    init {
        // On API 28 and later, lets the window extend into the display cutout on the short edges,
        // set before the content view is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.let {
                val layoutParams = it.attributes
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                it.attributes = layoutParams
            }
        }
        _bd = DoubleElevenActivityDialogBinding.inflate(layoutInflater)
        setContentView(_bd.root)

        window?.attributes?.let {
            // Width is the sum of two dimension resources in pixels, while the height fills the
            // parent.
            val width =
                context.resources.getDimensionPixelOffset(R.dimen.dp_413) + context.resources.getDimensionPixelOffset(
                    R.dimen.dp_46
                )
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.width = width
        }
        // Calls dismiss before notifying the listener, so the listener sees a dialog that is
        // already closing.
        _bd.exitIv.setOnClickListener {
            dismiss()
            clickLis?.onCloseClick()
        }
        _bd.lpBtnClick.setOnClickListener {
            dismiss()
            clickLis?.onBtnClick()
        }
    }
}
