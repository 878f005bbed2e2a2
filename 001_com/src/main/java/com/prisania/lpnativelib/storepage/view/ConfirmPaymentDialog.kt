package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogConfirmPaymentLayoutBinding

/**
 * Asks whether the payment in the outside app was completed. Positive reports true (the caller
 * then asks the server for the result), negative reports false (the caller treats it as cancelled).
 */
class ConfirmPaymentDialog private constructor(context: Context) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    private val mBinding = DialogConfirmPaymentLayoutBinding.inflate(layoutInflater)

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
        fun getInstance(context: Context, callback: (Boolean) -> Unit): ConfirmPaymentDialog {
            return ConfirmPaymentDialog(context).apply { clickCallback = callback }
        }
    }
}
