package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogConfirmBackLayoutBinding

/**
 * Asks whether to leave the address page. Positive reports true (stay and fill in the address),
 * negative reports false (the caller leaves the page).
 */
class ConfirmBackDialog private constructor(context: Context) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    private val mBinding = DialogConfirmBackLayoutBinding.inflate(layoutInflater)

    private var clickCallback: (Boolean) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same immersive, centred, full-width window as the other confirm dialogs of the order page.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        mBinding.tvNegative.setOnClickListener {
            dismiss()
            clickCallback(false)
        }
        mBinding.tvPositive.setOnClickListener {
            dismiss()
            clickCallback(true)
        }
    }

    companion object {
        fun getInstance(context: Context, callback: (Boolean) -> Unit): ConfirmBackDialog {
            return ConfirmBackDialog(context).apply { clickCallback = callback }
        }
    }
}
