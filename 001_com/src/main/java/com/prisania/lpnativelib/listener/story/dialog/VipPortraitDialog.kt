/*
 * Shows a bottom-anchored, full-screen dialog with a fixed title, info text and cover image, plus
 * a close button and a submit button. `onCreate` raises the shared `AudioTipsDialog.show` flag and
 * the `dismiss` override lowers it, so the flag tracks whether this dialog is open. Submitting
 * dismisses first and then runs the caller's callback.
 */
package com.prisania.lpnativelib.listener.story.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogAudioTipLayout2Binding
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.visible

/**
 * The callback runs only from the submit button, and only after the dialog has been dismissed.
 */
class VipPortraitDialog(context: Context, private val callback: () -> Unit) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    private val mBinding = DialogAudioTipLayout2Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with the reset in `dismiss`. Any other dialog reading
        // `AudioTipsDialog.show` sees true until this one closes.
        AudioTipsDialog.show = true
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        // The system UI flags are applied before the content view is set, so the layout is built
        // with the navigation bar already hidden.
        hideNavigationBar()
        setContentView(mBinding.root)

        window?.setGravity(Gravity.BOTTOM)

        window?.decorView?.setPadding(0, 0, 0, 0)

        val lay = window?.attributes
        // With width and height both `MATCH_PARENT`, the window covers the screen, and the
        // `BOTTOM` gravity above positions the content inside it.
        lay?.width = WindowManager.LayoutParams.MATCH_PARENT
        lay?.height = WindowManager.LayoutParams.MATCH_PARENT

        setCancelable(true)

        mBinding.apply {
            tvTitle.text = "会员专属"
            tvInfo.setText(R.string.audio_tip_vip)
            ivCover.setImageResource(R.drawable.audio_vip_cover)

            ivClose.apply {
                visible()
                fastClick {
                    dismiss()
                }
            }

            tvSubmit.apply {
                text = "去看看"
                fastClick {
                    // Because `dismiss` runs first, the shared flag is already false when the
                    // callback starts.
                    dismiss()
                    callback.invoke()
                }
            }
        }
    }

    /**
     * Both buttons close the dialog through this method, so each of those paths clears the shared
     * flag.
     */
    override fun dismiss() {
        AudioTipsDialog.show = false
        super.dismiss()
    }

    @Suppress("DEPRECATION")
    private fun hideNavigationBar() {
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        // `layoutInDisplayCutoutMode` exists only from API 28 (P), so older devices just get the
        // UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window?.attributes = this
            }
        }
    }
}
