/*
 * Drives the SMS login dialog under Robolectric, with StubServer answering the network calls.
 * loginDialog() starts the host with an empty UserId and UserToken, gives the store one SKU, opens
 * the store and taps its SKU detail button, then takes the LoginDialog that shows. The tests fill
 * the phone and code fields and tap login. They then check the latest Toast, whether the dialog
 * stays open, and whether UnityPlayer got a LoginByUserToken message.
 */
package com.prisania.lpnativelib.account

import android.view.View
import android.widget.TextView
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.account.view.LoginDialog
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** SMS login as the store asks for it: login code from the sign-in service, token from the server, token to Unity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class LoginTest {
    private val host = HostDriver()

    @Before
    fun start() {
        StubServer.start()
        // The tests search every logged Unity message, so a LoginByUserToken left by an earlier
        // test would make them pass or fail wrongly.
        UnityPlayer.clearMessages()
        ReferManager.clear()
    }

    @After
    fun stop() = StubServer.stop()

    private fun loginDialog(): LoginDialog {
        host.startHost(DPUnityPlayerActivity.EXTRA_USER_DATA to "{\"UserId\":\"\",\"UserToken\":\"\"}")
        val unity = UnityPlayer.currentActivity
        UnityMsgHandler.gameStoreData(unity, "[{\"PackageType\":2,\"PackagePrice\":298.0,\"ReferenceSkuId\":501,\"TitleText\":\"VIP 12\"}]",
            "https://app.example/privacy", "https://app.example/terms", "{}", "[]")
        UnityMsgHandler.openGameStore(unity, "homepage")
        (host.follow() as StoreMainActivity).viewBinding.goToSkuDetail.performClick()
        // Lets the click's work on the main looper run, so the dialog is showing before
        // getLatestDialog reads it.
        host.idle()
        return ShadowDialog.getLatestDialog() as LoginDialog
    }

    private fun LoginDialog.type(phone: String, code: String) {
        findViewById<TextView>(R.id.phone_number_etv).text = phone
        findViewById<TextView>(R.id.sms_etv).text = code
    }

    @Test
    fun smsLoginSendsTheServersTokenToUnity() {
        val dialog = loginDialog()
        dialog.type("13800000000", "123456")
        dialog.findViewById<View>(R.id.login_rtv).performClick()
        // The login answer comes from another thread. The loop runs up to 20 rounds of a 100 ms
        // sleep plus a main-looper run, about two seconds at most, and its rounds do nothing once
        // the message has arrived.
        repeat(20) { if (UnityPlayer.messages.none { it[1] == "LoginByUserToken" }) { Thread.sleep(100); host.idle() } }
        assertTrue(UnityPlayer.messages.any { it[1] == "LoginByUserToken" && it[2].startsWith("user-token-") })
    }

    @Test
    fun wrongSmsCodeIsRefusedAndSendsNoToken() {
        val dialog = loginDialog()
        // The server refuses this code, and the Toast shows its message after the dialog's failure
        // prefix.
        dialog.type("13800000000", "12345x")
        dialog.findViewById<View>(R.id.login_rtv).performClick()
        host.idle()
        assertEquals("登录失败:wrong phone number or code", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertTrue(UnityPlayer.messages.none { it[1] == "LoginByUserToken" })
    }

    @Test
    fun loginNeedsConsentAndCompleteFields() {
        val dialog = loginDialog()
        // With a phone number of only seven digits, the tap does nothing visible, not even a
        // Toast.
        dialog.type("1380000", "123456")
        dialog.findViewById<View>(R.id.login_rtv).performClick()
        host.idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        dialog.type("13800000000", "123456")
        // Going by the consent Toast below, this tap clears the consent mark, so the dialog opens
        // with it set.
        dialog.findViewById<View>(R.id.check_img).performClick()
        dialog.findViewById<View>(R.id.login_rtv).performClick()
        assertEquals("请同意服务条款和隐私政策", ShadowToast.getTextOfLatestToast())
    }
}
