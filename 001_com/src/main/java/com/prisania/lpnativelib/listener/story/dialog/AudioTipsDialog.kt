/*
 * Shows a bottom sheet with one of three fixed tips, chosen by tipType, and runs the callback when
 * its submit button is tapped. onCreate fills the title, text and cover for that tip; the timer
 * tip gets part of its text from a stored value read by getTipInfo. The companion flag show is set
 * in onCreate and cleared in dismiss, so other code can ask isShow whether a tip dialog is up.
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
import com.prisania.lpnativelib.databinding.DialogAudioTipLayoutBinding
import com.prisania.lpnativelib.listener.story.ListenerViewModel
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.visible
import com.tencent.mmkv.MMKV

class AudioTipsDialog(context: Context, private val tipType: Int, private val callback: () -> Unit) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    private val mBinding = DialogAudioTipLayoutBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One flag shared by all instances, so the most recently created tip dialog sets it.
        show = true
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        hideNavigationBar()
        setContentView(mBinding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        // A back press cancels, and cancelling goes through dismiss, which also clears show.
        setCancelable(true)
        // A tipType other than the three constants leaves the layout's default texts and image.
        when (tipType) {
            AUDIO_TIP_TIMER -> {
                //休息耳朵
                mBinding.tvTitle.text = "休息耳朵"
                // getTipInfo's label fills the placeholder in the audio_tip_timer string.
                mBinding.tvInfo.text = context.getString(R.string.audio_tip_timer, getTipInfo())
                mBinding.ivCover.setImageResource(R.drawable.audio_timer_cover)
            }
            AUDIO_TIP_VIP -> {
                //会员专属
                mBinding.tvTitle.text = "会员专属"
                mBinding.tvInfo.setText(R.string.audio_tip_vip)
                mBinding.ivCover.setImageResource(R.drawable.audio_vip_cover)
                // Only the VIP tip shows a close button, and it dismisses without running the
                // callback.
                mBinding.ivClose.visible()
                mBinding.ivClose.fastClick {
                    dismiss()
                }
                mBinding.tvSubmit.text = "去看看"
            }
            AUDIO_TIP_EXPECT -> {
                //敬请期待
                mBinding.tvTitle.text = "敬请期待"
                mBinding.tvInfo.setText(R.string.audio_tip_expect)
                mBinding.ivCover.setImageResource(R.drawable.audio_expect_cover)
            }
        }
        mBinding.tvSubmit.fastClick {
            dismiss()
            // For the timer tip, submit also resets the shared playTimerType to 0 before the
            // callback runs.
            if (tipType == AUDIO_TIP_TIMER) {
                //定时结束
                ListenerViewModel.playTimerType = 0
            }
            callback.invoke()
        }
    }

    private fun hideNavigationBar() {
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.attributes = window?.attributes
        }
    }

    private fun getTipInfo(): String {
        // Stored values 1 to 7 map to a count or duration label; any other value, including the 0
        // returned for a missing key, gives an empty label.
        return when (MMKV.defaultMMKV().decodeInt("audio_tip_name_key")) {
            1 -> "一个"
            2 -> "两个"
            3 -> "5个"
            4 -> "15分钟"
            5 -> "30分钟"
            6 -> "45分钟"
            7 -> "60分钟"
            else -> ""
        }
    }


    override fun dismiss() {
        // Clearing the flag before super.dismiss makes isShow false as soon as dismissal starts.
        show = false
        super.dismiss()
    }

    companion object {
        /**
         * Internal so code in this module can also set it; one flag covers every AudioTipsDialog
         * instance.
         */
        internal var show = false

        fun isShow() = show
    }
}
