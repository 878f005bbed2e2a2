/*
 * Wraps the account SDK for phone sign-in. udcInitialize configures the SDK, sendLoginSms and
 * doLogin drive SMS-code login, and checkQuickLoginState and quickLogin drive one-tap login.
 * checkQuickLoginState copies one-tap details into QuickLoginHelper. Both login paths pass a
 * successful token response to handleLoginResp, which builds a PandaLoginInfo and hands it to
 * PandaLoginUtil.
 */
package com.prisania.lpnativelib.account.udc

import android.app.Activity
import android.app.Application
import android.graphics.Color
import com.prisania.lpnativelib.account.bean.PandaLoginInfo
import com.prisania.lpnativelib.account.event.LoginResp
import com.prisania.lpnativelib.base.LpAppInfo
import com.prisania.lpnativelib.util.dip2px
import com.prisania.lpnativelib.util.makeToast
import com.tal.user.fusion.config.TalAccSdkConfig
import com.tal.user.fusion.config.TalAccShareLoginConfig
import com.tal.user.fusion.config.TalAccTouristConfig
import com.tal.user.fusion.entity.TalAccErrorMsg
import com.tal.user.fusion.entity.TalAccReq
import com.tal.user.fusion.entity.TalAccResp
import com.tal.user.fusion.http.TalAccApiCallBack
import com.tal.user.fusion.listener.TalAccQuickLoginInitListener
import com.tal.user.fusion.listener.TalAccQuickLoginListener
import com.tal.user.fusion.manager.TalAccApiFactory
import com.tal.user.fusion.manager.TalAccSdk
import com.tal.user.fusion.util.TalDeviceUtils
import org.greenrobot.eventbus.EventBus
import java.util.regex.Matcher
import java.util.regex.Pattern

object UdcHelper {

    /**
     * Returns a fixed literal that serves both as the SDK init id and as the clientId in
     * handleLoginResp.
     */
    fun getClientId():String {
        return "YOUR_CLIENT_ID"
    }

    /**
     * One flag turns on both SDK logging and debug mode, and the SDK's init result is returned
     * unchanged.
     */
    fun udcInitialize(application: Application, debug: Boolean): Int {
        val config = TalAccSdkConfig()
        config.setLog(debug)
        config.setDebug(debug)
        val talAccTouristConfig = TalAccTouristConfig()
        // The one-tap init listener is registered before init runs, and its success callback does
        // nothing.
        TalAccSdk.getInstance()
            .setTalAccQuickLoginInitListener(object : TalAccQuickLoginInitListener() {
                override fun onInitSuccess() {
                }
            })
        return TalAccSdk.getInstance().init(getClientId(), application, config, talAccTouristConfig)
    }

    fun sendLoginSms(actv: Activity, phoneNumber: String?) {
        // The phone number is passed as given, possibly null, and isPhoneAvailable is not applied
        // here.
        val talAccReq =
            TalAccReq.SendSmsCodeReq(null, phoneNumber, "0")
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(actv, talAccReq, object: TalAccApiCallBack<TalAccResp.StringResp>(){
            // A successful send is ignored; nothing is stored or posted.
            override fun onSuccess(`object`: TalAccResp.StringResp?) {
            }

            override fun onError(error: TalAccErrorMsg) {
                // Shows a toast saying the verification code could not be obtained, with the SDK
                // message, then defers to the base handler.
                makeToast(actv, "验证码获取失败:${error.msg}")
                super.onError(error)
            }
        })
    }

    fun doLogin(actv: Activity, phoneNumber: String?, smsCode: String?) {
        val talAccReq = TalAccReq.LoginByCodeReq(null, phoneNumber, smsCode)
        val colorPrimary = Color.parseColor("#FF7A00")
        // 22dp converted to pixels for this activity's density gives the button corner radius,
        // with an orange primary color.
        val btnRadius = dip2px(actv, 22f)
        TalAccApiFactory.getTalAccRequestApi().loginByCode(actv, talAccReq,
            colorPrimary,
            btnRadius,
            object : TalAccApiCallBack<TalAccResp.TokenResp>() {
                override fun onSuccess(`object`: TalAccResp.TokenResp?) {
                    // The token response may be null here, and handleLoginResp still runs with it.
                    handleLoginResp(`object`)
                }

                override fun onError(error: TalAccErrorMsg?) {
                    // error is nullable, so a null error puts the literal text "null" into the
                    // toast and a null message into LoginResp.
                    makeToast(actv, "登录失败:${error?.msg}")
                    // Subscribers learn of the failure through EventBus; handleLoginResp posts no
                    // LoginResp on success.
                    EventBus.getDefault().post(LoginResp(false,error?.msg))
                    super.onError(error)
                }
            })
    }

    fun checkQuickLoginState(actv: Activity) {
        // On a non-null result, copies its protocol name, URL and phone number into
        // QuickLoginHelper; an error leaves that state unchanged.
        TalAccApiFactory.getTalAccQuickLoginApi().checkPhoneNumberLoginAvailable(actv, object : TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin>() {
            override fun onSuccess(p0: TalAccResp.CheckPhoneNumberLogin?) {
                p0?.run {
                    QuickLoginHelper.initQuickLogin(p0.protocolName, p0.protocolUrl, p0.phoneNumber)
                }
            }

            override fun onError(p0: TalAccErrorMsg?) {
                super.onError(p0)
            }
        })
    }

    // 一键登录
    fun quickLogin(actv: Activity) {
        val talAccQuickLoginConfig = TalAccShareLoginConfig()
            .setUserProtocolUrl("")  //设置自己的登录页面的用户协议连接
            .setPrivacyProtocolUrl("")   // 设置自己的登录页面的隐私协议连接
            .setBtnLoginRadius(TalDeviceUtils.Dp2Px(actv, 23f))     //设置登录按钮的圆角半径
            .setBtnLoginColor(Color.parseColor("#f13232"))    //设置一键登录按钮的颜色

        TalAccApiFactory.getTalAccQuickLoginApi().phoneNumberLogin(actv, talAccQuickLoginConfig, object : TalAccQuickLoginListener() {
            override fun onLoginSuccess(tokenResp: TalAccResp.TokenResp?) {
                // Only a non-null token reaches handleLoginResp; a null one is dropped.
                tokenResp?.run(::handleLoginResp)
            }

            // Failure is silent, unlike doLogin, which shows a toast and posts a LoginResp.
            override fun onLoginFail(error: TalAccErrorMsg?) {
            }
        })
    }

    private fun handleLoginResp(tokenResp: TalAccResp.TokenResp?) {
        val info = PandaLoginInfo()
        // bindingData and platformName are never set, so they reach PandaLoginUtil as null.
        info.bundleId = LpAppInfo.appId
        info.clientId = getClientId()
        // A null tokenResp leaves loginCode null, but pandaLogin is still called.
        info.loginCode = tokenResp?.code
        PandaLoginUtil.pandaLogin(info)
    }

    fun isPhoneAvailable(phoneInput: String?): Boolean {
        // Allowed prefixes are 13x, 145, 147, 150 to 153, 155 to 159, 166, 170, 173, 175 to 178,
        // 18x, 198 and 199, each followed by eight digits. For example, 13812345678 matches, while
        // 14612345678 fails at 4[57].
        val phoneRegex = "^1((3[0-9]|4[57]|5[0-35-9]|6[6]|7[035678]|8[0-9]|9[89])\\d{8}$)"
        val pattern = Pattern.compile(phoneRegex)
        val matcher: Matcher = pattern.matcher(phoneInput)
        // matches() tests the whole input, so extra characters before or after the number give
        // false.
        return matcher.matches()
    }
}
