/*
 * Tests three web screens: CommonWebViewActivity opened through AppRouter, the referral page
 * opened from the host's refer button, and the plug-in PrisaniaPluginWebviewActivity. The WebView
 * draws nothing under Robolectric, so the tests drive the page's WebViewClient through its shadow.
 * navigate() offers a link to shouldOverrideUrlLoading, and request() builds the
 * WebResourceRequest those calls take. sslErrorThenPress() reports an SSL error and presses a
 * button of the dialog that follows. Results are read from the shadow's loaded URL and back calls,
 * the next started intent and the Unity message log.
 */
package com.prisania.lpnativelib.bridge

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.prisania.dev.HostDriver
import com.prisania.dpwechat.DPWeChatSDKConfig
import com.prisania.dpwechat.DPWeChatSDKHelper
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.CommonWebViewActivity
import com.prisania.lpnativelib.router.AppRouter
import com.prisania.lpnativelib.util.startClickTime
import com.prisania.plugin.webview.IWebViewCallback
import com.prisania.plugin.webview.PluginWebViewUtil
import com.prisania.plugin.webview.PrisaniaPluginWebviewActivity
import com.prisania.plugin.webview.WebViewImpl
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The generic web page, the referral page and the host's plug-in web view; WebView is a shadow, its client is driven. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class WebPagesTest {
    private val driver = HostDriver()
    /**
     * The Unity activity the host starts with, used to launch each page.
     */
    private lateinit var host: Activity

    @Before
    fun startHost() {
        StubServer.start()
        driver.startHost()
        host = UnityPlayer.currentActivity
        startClickTime = -10_000L // the home buttons take one click a second, timed across tests
        UnityPlayer.clearMessages()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Returns the WebView of the activity now on top.
     */
    private fun webView(id: Int) = driver.top().findViewById<WebView>(id)

    /** A link the page follows: the client takes it (true), or the WebView loads it itself. */
    private fun navigate(view: WebView, url: String) =
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(url)).also { if (!it) view.loadUrl(url) }

    /**
     * Builds a main-frame request with a gesture and no headers, using GET unless another method
     * is given.
     */
    private fun request(url: String, method: String = "GET") = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = method
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    /** Reports an SSL error to the page's client and presses the button of the dialog it shows. */
    private fun sslErrorThenPress(view: WebView, which: Int) {
        // Reports SSL_UNTRUSTED with no certificate, at the page's current URL.
        shadowOf(view).webViewClient.onReceivedSslError(view, object : SslErrorHandler() {}, SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, view.url))
        // The page may show either an androidx or a framework AlertDialog; the !! fails the test
        // if neither is showing.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(which)
            is android.app.AlertDialog -> dialog.getButton(which)
            else -> null
        }!!.performClick()
        // Lets the button's work on the main looper run before the caller checks the top activity.
        driver.idle()
    }

    @Test
    fun webPageLoadsAndWalksBackThroughItsHistory() {
        // As the store's service button opens it (the store page itself is another area's)
        AppRouter.gotoWebView("https://service.example/kf/7yukefu.html?bundleId=bk", host)
        val page = driver.follow() as CommonWebViewActivity
        val view = webView(R.id.cus_service_web_view)
        assertEquals("https://service.example/kf/7yukefu.html?bundleId=bk", shadowOf(view).lastLoadedUrl)
        // With history, the back key steps back in the WebView; without it, the page finishes.
        shadowOf(view).setCanGoBack(true)
        page.onBackPressed()
        assertEquals(1, shadowOf(view).goBackInvocations)
        shadowOf(view).setCanGoBack(false)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun webPageSendsOtherSchemesOutAndClosesOnSslError() {
        AppRouter.gotoWebView("https://service.example/kf/7yukefu.html", host)
        driver.follow()
        val view = webView(R.id.cus_service_web_view)
        // A web link is left to the WebView, while a link with another scheme is taken and handed
        // to an activity with that URI.
        assertFalse(navigate(view, "https://service.example/next"))
        assertTrue(navigate(view, "weixin://dl/chat"))
        assertEquals("weixin://dl/chat", shadowOf(driver.app).nextStartedActivity.dataString)
        // Even the positive button leaves the page closed.
        sslErrorThenPress(view, DialogInterface.BUTTON_POSITIVE)
        assertTrue(driver.top() !is CommonWebViewActivity)
    }

    @Test
    fun referralPageLogsInThroughUnityAndSharesThroughWeChat() {
        DPWeChatSDKHelper.Initialize("WeChatReceiver")
        driver.top().findViewById<View>(R.id.refer_btn).performClick()
        driver.follow()
        val view = webView(R.id.cus_service_web_view)
        val url = shadowOf(view).lastLoadedUrl
        // The URL carries a dptoken and ends with the activityTag and isWeChatInstalled=false,
        // since no WeChat app is present.
        assertTrue(url, url.startsWith("https://business.app.example/referral-h5/lp_index?&dptoken="))
        assertTrue(url, url.endsWith("&activityTag=lp_refer_v1&isWeChatInstalled=false"))

        // A webLogin link's taltoken is passed to Unity as a token login.
        assertTrue(navigate(view, "uniweb://webLogin?taltoken=tal-77"))
        assertEquals(listOf("NativeUIHandler", "LoginByUserToken", "tal-77"), UnityPlayer.messages.last().toList())
        // Blanked so that the check below shows the share link itself set the request type.
        DPWeChatSDKConfig.CurrentRequestType = ""
        navigate(view, "uniweb://weChatShareToFriend?image=data:image/png;base64,${WeChatBridgeTest.PNG}")
        assertEquals("ShareToFriendRequestType", DPWeChatSDKConfig.CurrentRequestType)
    }

    @Test
    fun referralPageTakesMessagesOnlyFromItsOwnHost() {
        driver.top().findViewById<View>(R.id.refer_btn).performClick()
        driver.follow()
        val view = webView(R.id.cus_service_web_view)
        // A token of the literal text null sends nothing to Unity.
        navigate(view, "uniweb://weblogin?taltoken=null")
        assertFalse(navigate(view, "https://elsewhere.example/page"))
        // The page's client leaves another host to the WebView, which loads it.
        assertEquals("https://elsewhere.example/page", shadowOf(view).lastLoadedUrl)
        // Once the page is on another host, a login link with an ordinary token is ignored as
        // well, so no message is logged at all.
        navigate(view, "uniweb://weblogin?taltoken=tal-88")
        assertTrue(UnityPlayer.messages.isEmpty())
    }

    @Test
    fun pluginWebViewFetchesThroughTheAppClientAndTellsUnity() {
        var closed = 0
        // The callback counts how many times the page is closed.
        PluginWebViewUtil.launchWebView(host, "https://api.company.example/help", 1, true, IWebViewCallback { closed++ })
        val page = driver.follow() as PrisaniaPluginWebviewActivity
        val view = webView(com.prisania.plugin.webview.R.id.webview)
        assertEquals("https://api.company.example/help", shadowOf(view).lastLoadedUrl)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)

        val client = shadowOf(view).webViewClient
        // A GET to the credentials endpoint is answered by the client itself, with status 200 and
        // the credential JSON. A POST returns null and is left to the WebView.
        val response = client.shouldInterceptRequest(view, request("https://api.company.example/platform-config/v1/get_sts_token?app_id=lp-native"))!!
        assertEquals(200, response.statusCode)
        assertTrue(response.data.reader().readText().contains("TmpSecretId"))
        assertNull(client.shouldInterceptRequest(view, request("https://api.company.example/upload", "POST")))

        assertTrue(navigate(view, "unity://GameManager/OnWebMessage?param=done"))
        assertEquals(listOf("GameManager", "OnWebMessage", "done"), UnityPlayer.messages.single().toList())
        // Taking the activity through pause, stop and destroy calls the close callback exactly
        // once.
        driver.started.last().pause().stop().destroy()
        assertEquals(1, closed)
    }

    @Test
    fun pluginWebViewRefusesPlainHttpAndClosesOnSslError() {
        // A plain http URL is refused, so no plug-in page starts.
        WebViewImpl().launchWebViewWithJsonConfig(host, "{\"url\":\"http://api.company.example/help\",\"validDomains\":[]}")
        assertTrue(driver.follow() !is PrisaniaPluginWebviewActivity)
        WebViewImpl().launchWebViewWithJsonConfig(host, "{\"url\":\"https://api.company.example/help\",\"showTitle\":false,\"validDomains\":[]}")
        driver.follow()
        assertEquals(View.GONE, driver.top().findViewById<View>(com.prisania.plugin.webview.R.id.title_layout).visibility)
        // Here the negative button is pressed, and the page still closes.
        sslErrorThenPress(webView(com.prisania.plugin.webview.R.id.webview), DialogInterface.BUTTON_NEGATIVE)
        assertTrue(driver.top() !is PrisaniaPluginWebviewActivity)
    }
}
