/*
 * Full-screen network error dialog with a single retry button. Tapping it disables the button,
 * dismisses the dialog and then runs the no-argument callback set through the chainable
 * setCallback, if any.
 */
package com.prisania.lpnativelib.homepage2.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.prisania.lpnativelib.R

class NetWorkErrorDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    private var mCallback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit): NetWorkErrorDialog {
        mCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_network_error_layout)
        // Clearing the decor view padding, together with MATCH_PARENT width and height below, lets
        // the layout cover the whole screen.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lp != null) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        findViewById<View>(R.id.tv_again).setOnClickListener {
            it.isEnabled = false
            // Dismiss comes before the callback, so the retry action starts after the dialog is
            // dismissed.
            dismiss()
            mCallback?.invoke()
        }
    }

}
