/*
 * Full-screen permission request dialog built from the scan permission layout, whose callback
 * receives 1 for agree and 0 for reject. Each button disables itself, dismisses the dialog, then
 * invokes the callback, so a quick second tap cannot report twice.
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

class RequestPermissionDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    /**
     * Null until setCallback is called; if it stays null, both buttons still dismiss the dialog
     * but report nothing.
     */
    private var mCallback: ((Int) -> Unit)? = null

    fun setCallback(callback: (Int) -> Unit): RequestPermissionDialog {
        mCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scan_permission_layout)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lp != null) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            // Disabling the tapped view stops its listener from firing again before the dismissal
            // takes effect.
            it.isEnabled = false
            dismiss()
            mCallback?.invoke(1)
        }
        findViewById<View>(R.id.tv_reject).setOnClickListener {
            it.isEnabled = false
            dismiss()
            mCallback?.invoke(0)
        }
    }

}
