/*
 * A text button that starts a 60-second resend countdown and posts a SendLoginSmsEvent on the
 * default EventBus when it is tapped while ready and idle. readyState comes from setReadyState,
 * and clickAble is false while the countdown runs. Together they pick the black or grey text
 * color, and timer picks the label.
 */
package com.prisania.lpnativelib.account.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.prisania.lpnativelib.account.event.SendLoginSmsEvent
import com.prisania.lpnativelib.view.CustomFontTextView
import org.greenrobot.eventbus.EventBus

class SmsSendingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomFontTextView(context, attrs, defStyleAttr) {

    private var detachFromWindow = false
    private var readyState = false
    private var timer = 0
    private var clickAble = true

    init {
        refreshContent()

        setOnClickListener {
            if (clickAble && readyState) {
                clickAble = false
                // Example: a tap sets 60, and each tick one second later lowers it, showing 59, 58
                // and so on until it reaches 0. At that point clickAble becomes true and the label
                // returns to its idle text.
                timer = 60
                countDown()
                sendSms()
            }
        }
    }

    fun setReadyState(isReady: Boolean) {
        readyState = isReady
        refreshContent()
    }

    private fun getTxtColorByState(): Int {
        if (clickAble && readyState) {
            return Color.parseColor("#000000")
        } else {
            return Color.parseColor("#999999")
        }
    }

    private fun sendSms() {
        EventBus.getDefault().post(SendLoginSmsEvent())
    }

    // 视图已脱离窗口时不再继续倒计时
    private fun countDown() {
        postDelayed({
            timer -= 1
            if (timer <= 0) {
                clickAble = true
            } else if (!detachFromWindow) {
                countDown()
            }
            refreshContent()
        }, 1000)
    }

    override fun onDetachedFromWindow() {
        detachFromWindow = true
        super.onDetachedFromWindow()
    }

    private fun refreshContent() {
        setTextColor(getTxtColorByState())
        text = if (timer <= 0) {
            "获取验证码"
        } else {
            "$timer 秒后重新获取"
        }
    }

}
