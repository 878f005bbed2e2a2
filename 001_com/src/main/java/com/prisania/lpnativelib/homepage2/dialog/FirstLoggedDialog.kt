/*
 * Stretches its window over the whole screen, display cutout included, and reports closing through
 * an optional callback registered by a chainable setter.
 */
package com.prisania.lpnativelib.homepage2.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogFirstLoginedLayoutBinding

/**
 * Full-screen notice shown once per user after the first login; both buttons close it.
 */
class FirstLoggedDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    private var mCallback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit): FirstLoggedDialog {
        mCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bd = DialogFirstLoginedLayoutBinding.inflate(layoutInflater)
        setContentView(bd.root)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        // layoutInDisplayCutoutMode exists only from API 28, so on older releases the window is
        // not extended into the cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lp != null) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // The attributes object is changed in place, and onCreate runs inside show before the
        // window is added, so these sizes apply.
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bd.ivClose.setOnClickListener { close() }
        bd.tvKnow.setOnClickListener { close() }
    }

    /**
     * Dismisses first and then calls back; with no callback set, it only dismisses.
     */
    private fun close() {
        dismiss()
        mCallback?.invoke()
    }
}
