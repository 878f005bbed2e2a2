/*
 * Shows a centred, full-width dialog that asks the user to confirm a receiver name, phone number
 * and address. The constructor is private, so getInstance is the way to create it. getInstance
 * stores the four strings and the callback through initParam. onCreate copies the strings into the
 * text views the first time the dialog is shown, so the values must be set before show. Both
 * buttons dismiss the dialog and then call the callback: false for back, true for confirm.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogConfirmAddressLayoutBinding
import com.prisania.lpnativelib.util.CodeColorStateList
import com.prisania.lpnativelib.util.CodeGradientDrawable
import com.prisania.lpnativelib.util.Corner

class ConfirmAddressDialog private constructor(context: Context) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    /**
     * Inflated when the object is built, so the binding exists before onCreate calls
     * setContentView with it.
     */
    private val mBinding = DialogConfirmAddressLayoutBinding.inflate(layoutInflater)

    private var receiverName = ""
    private var phoneNumber = ""
    private var address = ""
    private var detailsAddress = ""
    /**
     * Does nothing by default, so a click before initParam has run only dismisses the dialog.
     */
    private var clickCallback: (Boolean) -> Unit = {}

    private fun initParam(
        name: String,
        mobile: String,
        address: String,
        details: String,
        callback: (Boolean) -> Unit
    ) {
        receiverName = name
        phoneNumber = mobile
        // The this qualifier is needed because the parameter named address hides the field with
        // the same name.
        this.address = address
        detailsAddress = details
        clickCallback = callback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the navigation and status bars. The immersive flag keeps the dialog interactive
        // while the bars stay hidden.
        val uiFlags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window?.decorView?.systemUiVisibility = uiFlags
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        // Clears the decor view padding so the MATCH_PARENT width below fills the full screen
        // width.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Builds a white background with corners rounded by the dp_20 dimension and puts it on
        // layerBg, not on the root view.
        val bgDrawableBuilder = CodeGradientDrawable.Builder(context)
        bgDrawableBuilder.solidColor(CodeColorStateList.valueOf(Color.WHITE))
        val corner = Corner.Builder(context)
            .radius(R.dimen.dp_20)
        bgDrawableBuilder.corner(corner)
        mBinding.layerBg.background = bgDrawableBuilder.build()

        // The text is copied only here, so a later change to these fields does not show on screen.
        mBinding.tvReceiverName.text = receiverName
        mBinding.tvPhoneNumber.text = phoneNumber
        mBinding.tvAddressValue.text = address
        mBinding.tvDetailsValue.text = detailsAddress

        // dismiss() does not call a cancel listener. The result reaches the caller only through
        // clickCallback.
        mBinding.tvBack.setOnClickListener {
            dismiss()
            clickCallback(false)
        }

        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            clickCallback(true)
        }
    }

    companion object {
        fun getInstance(
            context: Context,
            name: String,
            mobile: String,
            address: String,
            details: String,
            callback: (Boolean) -> Unit
        ): ConfirmAddressDialog {
            // apply runs initParam on the new instance before it is returned, so the fields are
            // filled before the caller can show it.
            return ConfirmAddressDialog(context).apply {
                initParam(name, mobile, address, details, callback)
            }
        }
    }
}
