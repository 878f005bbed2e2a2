/*
 * Shows a bottom one-click login sheet that displays the phone number held by QuickLoginHelper.
 * Once the privacy box is checked, a tap starts UdcHelper.quickLogin. A token arriving as
 * LoginEvent goes to UnityPageRouter and closes the sheet, and a link swaps this sheet for the
 * SMS-code LoginDialog. setActivityCtx must run before any click or event, since each handler
 * reads the stored activity.
 */
package com.prisania.lpnativelib.account.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.account.event.LoginEvent
import com.prisania.lpnativelib.account.udc.QuickLoginHelper
import com.prisania.lpnativelib.account.udc.UdcHelper
import com.prisania.lpnativelib.databinding.LoginHalfQuickDialogBinding
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.makeToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class LoginDialogQuick(context: Context) : Dialog(context, R.style.ActionSheetDialogStyle) {

    private lateinit var vb: LoginHalfQuickDialogBinding
    private lateinit var actv: Activity

    /**
     * Unregistering on detach stops a closed sheet from receiving login events.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // An empty or null token is ignored and the sheet stays open.
        if (!TextUtils.isEmpty(event.talToken)) {
            UnityPageRouter.LoginByUserToken(actv, event.talToken ?: "")
            cancel()
        }
    }

    init {
        this.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE

        vb = LoginHalfQuickDialogBinding.inflate(layoutInflater)
        setContentView(vb.root)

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
     * Stores the activity for later calls and tracks a show event with LoginType OneClick; returns
     * this for chaining before show().
     */
    fun setActivityCtx(act: Activity): LoginDialogQuick {
        this.actv = act
        TrackBean.build("AccountLogin_Show")
            .putParam("LoginType", "OneClick")
            .track(actv)
        return this
    }

    private fun setListener() {
        vb.doQuickLogin.setOnClickListener {
            // The login starts only with the box checked; otherwise the refusal is tracked with
            // hint noAgree and the user is asked to accept the terms.
            if (vb.privacyView.getCheckState()) {
                UdcHelper.quickLogin(actv)

                TrackBean.build("AccountLogin_Click")
                    .putParam("LoginType", "OneClick")
                    .track(actv)
            } else {
                TrackBean.build("AccountLogin_Click")
                    .putParam("LoginType", "OneClick")
                    .putParam("Hint", "noAgree")
                    .track(actv)
                makeToast(context, "请同意服务条款和隐私政策")
            }
        }

        // Switch to the SMS code login dialog
        vb.otherLoginTv.setOnClickListener {
            // This sheet is dismissed first; the new dialog gets the same activity as both its
            // context and its tracking activity.
            dismiss()
            LoginDialog(actv).setActivityCtx(actv).show()
        }
    }

    private fun initView() {
        // Puts the privacy view into quick mode and fills the number label from QuickLoginHelper
        // when the sheet is built.
        vb.privacyView.setMode(LoginPrivacyView.LoginMode.MODE_QUICK)
        vb.phoneNumber.text = QuickLoginHelper.quickLoginPhoneNumber
    }
}
