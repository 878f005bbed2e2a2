/*
 * Shows a bottom login sheet where the user types a phone number and an SMS code, then hands the
 * login to UdcHelper. Text watchers recompute two readiness flags on every edit. The login button
 * acts only when both flags are set and the privacy box is checked. Outcomes return over EventBus
 * on the main thread. setActivityCtx must be called before any click or event, because every
 * handler reads the activity it stores.
 */
package com.prisania.lpnativelib.account.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.account.event.LoginEvent
import com.prisania.lpnativelib.account.event.LoginResp
import com.prisania.lpnativelib.account.event.SendLoginSmsEvent
import com.prisania.lpnativelib.account.udc.UdcHelper
import com.prisania.lpnativelib.databinding.LoginHalfDialogBinding
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.makeToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class LoginDialog(context: Context) : Dialog(context, R.style.ActionSheetDialogStyle) {

    private lateinit var vb: LoginHalfDialogBinding
    private lateinit var actv: Activity

    private var smsCodeReady = false
    private var phoneNumberReady = false

    /**
     * Stores the activity used by all tracking and helper calls and tracks a show event with
     * LoginType Normal; returns this so it chains before show().
     */
    fun setActivityCtx(act: Activity): LoginDialog {
        this.actv = act
        TrackBean.build("AccountLogin_Show")
            .putParam("LoginType", "Normal")
            .track(actv)
        return this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsSendingEvent(event: SendLoginSmsEvent) {
        // Reads the phone field when the event arrives, so the request uses whatever is typed
        // then; no length check is made here.
        UdcHelper.sendLoginSms(actv, vb.phoneNumberEtv.editableText.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A null or empty token is ignored and the dialog stays open; otherwise the token goes to
        // the router and the dialog is cancelled.
        if (!TextUtils.isEmpty(event.talToken)) {
            UnityPageRouter.LoginByUserToken(actv, event.talToken ?: "")
            cancel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResp(resp: LoginResp) {
        if (!resp.status) {
            // An exact match on one message gives noCode, a message containing the other text
            // gives wrongCode, and anything else, including null, gives an empty hint.
            val hint = when {
                resp.msg == "请获取验证码后登录" -> {
                    "noCode"
                }
                resp.msg?.contains("验证码错误") == true -> {
                    "wrongCode"
                }
                else -> {
                    ""
                }
            }
            TrackBean.build("AccountLogin_Click")
                .putParam("LoginType", "Normal")
                .putParam("Hint", hint)
                .track(actv)
            Log.d("LoginDialog", "------loginFail------ ${resp.msg}")
        }
    }

    init {
        this.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE

        vb = LoginHalfDialogBinding.inflate(layoutInflater)
        setContentView(vb.root)

        // Pins the window to the bottom edge, drops the decor padding and stretches it to full
        // width so it sits as a bottom sheet.
        this.let {
            it.window?.setGravity(Gravity.BOTTOM)

            it.window?.decorView?.setPadding(0, 0, 0, 0)
            it.window?.attributes?.let { lp ->
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        initView()
        setListener()

        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering on detach stops a closed dialog from receiving further login events.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    private fun setListener() {
        vb.phoneNumberEtv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshBtnState()
            }
        })

        vb.smsEtv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshBtnState()
            }
        })

        vb.loginRtv.setOnClickListener {
            // Taps while either field is incomplete do nothing, not even tracking.
            if (smsCodeReady && phoneNumberReady) {
                if (vb.privacyView.getCheckState()) {
                    doLogin()

                    TrackBean.build("AccountLogin_Click")
                        .putParam("LoginType", "Normal")
                        .track(actv)
                } else {
                    TrackBean.build("AccountLogin_Click")
                        .putParam("LoginType", "Normal")
                        .putParam("Hint", "noAgree")
                        .track(actv)
                    // With the box unchecked no login is sent; the refusal is tracked with hint
                    // noAgree before the toast.
                    makeToast(context, "请同意服务条款和隐私政策")
                }

            }
        }
    }

    /**
     * For example, 11 phone characters and 6 code characters set both flags and give the first
     * background, while 5 code characters keep the second. The SMS sending view follows the phone
     * flag alone.
     */
    private fun refreshBtnState() {
        smsCodeReady = checkSms(vb.smsEtv.editableText.toString())
        phoneNumberReady = checkPhoneNumber(vb.phoneNumberEtv.editableText.toString())

        if (smsCodeReady && phoneNumberReady) {
            vb.loginRtv.delegate.setBackgroundColor(Color.parseColor("#e3612c"))
        } else {
            vb.loginRtv.delegate.setBackgroundColor(Color.parseColor("#c4c4c4"))
        }
        vb.smsSendingView.setReadyState(phoneNumberReady)
    }

    /**
     * Only the length counts: exactly 6 characters passes, as the phone check passes exactly 11,
     * whatever the characters are.
     */
    private fun checkSms(input: String?): Boolean {
        return input.orEmpty().length == 6
    }

    private fun checkPhoneNumber(input: String?): Boolean {
        return input.orEmpty().length == 11
    }

    /**
     * Sends the raw text of both fields; this class sees the outcome only through the LoginEvent
     * and LoginResp subscribers above.
     */
    private fun doLogin() {
        UdcHelper.doLogin(
            actv,
            vb.phoneNumberEtv.editableText.toString(),
            vb.smsEtv.editableText.toString()
        )
    }

    private fun initView() {
    }
}
