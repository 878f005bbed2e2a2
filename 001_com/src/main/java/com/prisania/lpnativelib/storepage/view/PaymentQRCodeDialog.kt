/*
 * Shows a centered, full-width dialog holding a payment QR bitmap, with the icon and message
 * picked by isAli. While it is started, it watches dismissDialog on the activity's StoreViewModel
 * and closes itself when the posted value equals its own hashCode, so other code can close one
 * specific dialog. Every way out goes through dismiss, which first hands that same hashCode to
 * dismissCallback.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.DialogPaymentImageLayoutBinding
import com.prisania.lpnativelib.storepage.model.StoreViewModel

class PaymentQRCodeDialog(
    private val activity: BaseActivity,
    private val bitmap: Bitmap,
    private val isAli: Boolean,
    private val callback: () -> Unit,
    private val dismissCallback: (code: Int) -> Unit
) : Dialog(activity, R.style.ActionSheetDialogStyle) {
    private val mBinding = DialogPaymentImageLayoutBinding.inflate(layoutInflater)
    /**
     * This is looked up on every access, but ViewModelProvider keyed on the activity returns the
     * same StoreViewModel each time, so onStart and onStop reach the same dismissDialog.
     */
    private val dismissDialog
        get() = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[StoreViewModel::class.java].dismissDialog
    private val dismissObserver = Observer<Int?> { result ->
        if (result != null && result == hashCode()) {
            dismiss()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE

        setContentView(mBinding.root)
        // Outside touches are ignored but the back key still cancels, and cancel ends in dismiss,
        // so dismissCallback fires on that path too.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (isAli) {
            mBinding.ivTitle.setImageResource(R.drawable.payment_ali_image_icon)
            mBinding.tvTitle.text = "本设备未安装支付宝，您可以使用其他设备上的支付宝进行扫码支付"
        } else {
            mBinding.ivTitle.setImageResource(R.drawable.payment_wechat_image_icon)
            mBinding.tvTitle.text = "本设备未安装微信，您可以使用其他设备上的微信进行扫码支付"
        }
        mBinding.ivImg.setImageBitmap(bitmap)
        // dismiss runs first, so dismissCallback gets the hashCode before callback is invoked.
        mBinding.ivClose.setOnClickListener {
            dismiss()
            callback.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dismissDialog.observe(activity, dismissObserver)
    }

    /**
     * This pairs with observe in onStart, so a stopped dialog reacts to no posted values.
     */
    override fun onStop() {
        dismissDialog.removeObserver(dismissObserver)
        super.onStop()
    }

    override fun dismiss() {
        dismissCallback(hashCode())
        super.dismiss()
    }
}
