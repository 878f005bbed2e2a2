/*
 * Exercises the host's WeChat bridge, DPWeChatSDKHelper, with the WeChat open SDK but without the
 * WeChat app. A request goes out through the helper, then the answer is delivered as WeChat would
 * deliver it. The SDK's response object is written into a Bundle and sent by MMessageActV2 to this
 * app's package, and HostDriver follows the callback activity that starts. The helper reports each
 * outcome to Unity on the receiver named in Initialize. DPWeChatSDKConfig's current request and
 * response types outlive a test, so setup blanks them.
 */
package com.prisania.lpnativelib.bridge

import android.os.Bundle
import com.prisania.dev.HostDriver
import com.prisania.dpwechat.DPWeChatSDKConfig
import com.prisania.dpwechat.DPWeChatSDKHelper
import com.prisania.stubserver.StubServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The host's WeChat bridge (dpwechat) with the WeChat SDK; the WeChat app is absent, its answers come as the SDK's objects. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class WeChatBridgeTest {
    private val driver = HostDriver()

    @Before
    fun startHost() {
        StubServer.start()
        driver.startHost()
        DPWeChatSDKHelper.Initialize("WeChatReceiver")
        DPWeChatSDKConfig.CurrentRequestType = ""
        DPWeChatSDKConfig.CurrentResponseType = ""
        UnityPlayer.clearMessages()
    }

    @After
    fun stop() = StubServer.stop()

    private fun unity() = UnityPlayer.messages.map { it.toList() }

    /** Hands the SDK's object to the app as WeChat does: the SDK's own channel, then the activity it names. */
    private fun fromWeChat(put: (Bundle) -> Unit, activity: String = "") {
        val bundle = Bundle().apply { put(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(driver.app, MMessageActV2.Args().apply {
            targetPkgName = "com.prisania.encyclopedia"
            // A null class name lets the SDK's channel choose its default entry activity; a given
            // name sends the answer to that activity.
            targetClassName = activity.ifEmpty { null }
            // The app id comes from DPWeChatSDKConfig, so the answer names the configured app.
            content = "weixin://sendresp?appid=${DPWeChatSDKConfig.AppID()}"
            this.bundle = bundle
        })
        // Runs the callback activity the channel started.
        driver.follow()
    }

    private fun respond(resp: BaseResp, activity: String = "") = fromWeChat({ resp.toBundle(it) }, activity)

    /**
     * Builds a message whose app-extend payload carries ext as messageExt.
     */
    private fun showMessage(ext: String) =
        ShowMessageFromWX.Req().apply { message = WXMediaMessage(WXAppExtendObject()).apply { messageExt = ext } }

    @Test
    fun loginAnsweredThroughEntryActivity() {
        assertFalse(DPWeChatSDKHelper.IsWeChatAppInstalled())
        DPWeChatSDKHelper.AuthLogin()
        respond(SendAuth.Resp().apply { errCode = ErrCode.ERR_OK; code = "auth-code-1" })
        assertEquals(listOf(listOf("WeChatReceiver", "OnAuthLoginAccepted", "auth-code-1")), unity())
        // The entry activity finishes once it has handed the answer on.
        assertTrue(driver.started.last().get().isFinishing)
    }

    @Test
    fun withoutAnAnswerBackFromWeChatReportsTheFallback() {
        DPWeChatSDKHelper.Pay("p", "prepay", "nonce", "sign", "1700000000", "Sign=WXPay")
        // With no answer for the payment, the first check reports the cancel fallback once; the
        // second finds nothing pending and sends nothing.
        DPWeChatSDKHelper.CheckActionBackFromWeChatApp()
        DPWeChatSDKHelper.CheckActionBackFromWeChatApp()
        assertEquals(listOf(listOf("WeChatReceiver", "OnPaymentCancelled", "")), unity())
    }

    @Test
    fun eachAnswerReachesItsUnityMethodOnce() {
        DPWeChatSDKHelper.AuthLogin()
        respond(SendAuth.Resp().apply { errCode = ErrCode.ERR_AUTH_DENIED })
        DPWeChatSDKHelper.ShareImageToMoments(PNG)
        // Only this first share answer is passed on, with the argument 1.
        respond(SendMessageToWX.Resp())
        respond(SendMessageToWX.Resp())
        // Not supported without the WeChat app: the fallback answers at once
        DPWeChatSDKHelper.OneTimeSubscriptionMessage()
        // WeChat answers a subscription as a message whose extra info the SDK turns into SubscribeMessage.Resp
        fromWeChat({ showMessage("weixin://subscribe?wx_internal_resptype=subscribemessage&ret=0&openid=open-1&action=confirm").toBundle(it) })
        DPWeChatSDKHelper.OpenWeChatMiniProgram("gh_0001", "pages/index")
        respond(WXLaunchMiniProgram.Resp().apply { extMsg = "from-mini" })
        DPWeChatSDKHelper.Pay("p", "prepay", "nonce", "sign", "1700000000", "Sign=WXPay")
        // A pay answer goes to the pay entry activity, and errCode -1 reports OnPaymentFailed.
        respond(PayResp().apply { errCode = -1 }, "com.prisania.encyclopedia.wxapi.WXPayEntryActivity")
        // Each message is rendered as method, or as method:argument when the argument is not
        // empty; the order follows the requests.
        assertEquals(listOf("OnAuthLoginDenied", "OnShareSucceed:1", "OnOpenAppFromWeChat", "OnOneTimeSubscriptionMessageConfirmed:open-1",
            "OnWeChatMiniProgramOpenApp:from-mini", "OnPaymentFailed"),
            UnityPlayer.messages.map { it[1] + (if (it[2].isEmpty()) "" else ":" + it[2]) })
        // The second share answer was dropped, and no callback screen stays behind
        assertTrue(driver.started.filter { it.get().javaClass.simpleName.startsWith("WX") }.all { it.get().isFinishing })
    }

    @Test
    fun messageFromWeChatIsKeptForUnityAndOpensIt() {
        // A WeChat message whose payload, room=7, the app keeps for Unity.
        fromWeChat({ showMessage("room=7").toBundle(it) })
        assertTrue(DPWeChatSDKHelper.HasNewWeChatLaunchAppData())
        assertEquals("room=7", DPWeChatSDKHelper.GetWeChatLaunchAppData())
        // Reading the data clears the new-data flag.
        assertFalse(DPWeChatSDKHelper.HasNewWeChatLaunchAppData())
        val names = driver.started.map { it.get().javaClass.simpleName }
        // The host's Unity activity is started after the entry activity, which itself finishes.
        assertTrue(names.lastIndexOf("DPUnityPlayerActivity") > names.indexOf("WXEntryActivity"))
        assertTrue(driver.started.first { it.get().javaClass.simpleName == "WXEntryActivity" }.get().isFinishing)
    }

    @Test
    fun openWeChatAppStartsItsLauncher() {
        DPWeChatSDKHelper.OpenWeChatApp()
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    companion object {
        // A 1x1 PNG, as the host or the referral page hands it over (base64)
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    }
}
