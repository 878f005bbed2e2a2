package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogErrorTipLayoutBinding

/**
 * Tells the user that a request of the order page failed. Confirm dismisses it and runs onConfirm
 * (the caller closes the page).
 */
class ErrorTipDialog(context: Context, private val onConfirm: () -> Unit) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    private val mBinding = DialogErrorTipLayoutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
