/*
 * Full-screen dialog showing the login guide layout that reports the user's choice through one
 * callback: 1 for agree and 0 for close. The caller sets the callback with the chainable
 * setCallback before showing it, and onCreate sizes the window and wires both buttons.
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

class LoginGuideDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    private var mCallback: ((Int) -> Unit)? = null

    fun setCallback(callback: (Int) -> Unit): LoginGuideDialog {
        mCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_guide_layout)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        // Cutout mode exists only from API 28, so older devices skip it; short edges lets the
        // full-screen window extend into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lp != null) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            it.isEnabled = false
            // The callback runs before dismiss here, so the dialog is still showing while the
            // caller handles the choice.
            mCallback?.invoke(1)
            dismiss()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            it.isEnabled = false
            mCallback?.invoke(0)
            dismiss()
        }
    }
}
