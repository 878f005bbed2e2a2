/*
 * Shows the referral page in a WebView and acts on messages the page sends back. initWebView turns
 * caching off, appends an app suffix to the user agent and loads the address that getUrl builds
 * from the stored tokens and the WeChat install check. The inner client lets ordinary links load
 * in place and intercepts uniweb links. When the page on screen shares the referral base host,
 * handleWebMsg parses the link with WebMsgHelper and starts a login or a WeChat share. On API 22
 * and later, onDestroy clears all stored cookies.
 */
package com.prisania.lpnativelib.common.referweb

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.http.SslError
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.base.LpAppInfo
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.CommonWebviewActivityBinding
import com.prisania.lpnativelib.helper.WeChatHelper
import com.prisania.lpnativelib.network.NetConfig
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter

import kotlin.concurrent.thread

class ReferWebViewActivity : BaseActivity() {


    lateinit var viewBinding: CommonWebviewActivityBinding

    private var webUrl = ""

    /**
     * Stored as received from a weblogin message, but handed to login only when it is neither
     * empty nor the literal text null.
     */
    private var webLoginToken = ""


    companion object {
        const val WEB_URL_KEY = "WEB_URL_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CommonWebviewActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        webUrl = intent.getStringExtra(WEB_URL_KEY) ?: ""
        initWebView()
        initListener()
    }

    private fun initListener() {
        viewBinding.backBtn.setOnClickListener { onBackPressed() }
        viewBinding.webviewExitBtn.setOnClickListener { doPageExit() }
    }

    /**
     * At the first page this leaves through doPageExit, the same path as the exit button, so the
     * default back handling never runs here.
     */
    override fun onBackPressed() {
        if (viewBinding.cusServiceWebView.canGoBack()){
            viewBinding.cusServiceWebView.goBack()
        }else{
            doPageExit()
        }
    }

    override fun onDestroy() {
        // CookieManager is one store for every WebView in the app, so this drops cookies set from
        // any of them; flush writes the removal to storage. Below API 22 nothing is cleared.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null) //删除所有cookie
            CookieManager.getInstance().flush()
        }
        super.onDestroy()
    }

    private fun initWebView() {
        viewBinding.cusServiceWebView.settings.javaScriptEnabled = true
        viewBinding.cusServiceWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        viewBinding.cusServiceWebView.settings.domStorageEnabled = true
        viewBinding.cusServiceWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Pages and resources are always fetched from the network, never from the cache.
        viewBinding.cusServiceWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        viewBinding.cusServiceWebView.settings.setSupportMultipleWindows(true)

        viewBinding.cusServiceWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        viewBinding.cusServiceWebView.webViewClient = MyWebClient(this)

        // Example: with appId "a1" and versionStr "2.0" the agent becomes the WebView default
        // followed by "/prisania-a1-2.0".
        val baseUserAgent = viewBinding.cusServiceWebView.settings.userAgentString

        val userAgentSuffix = "/prisania" +
                    "-" + LpAppInfo.appId + "-" + LpAppInfo.versionStr
        viewBinding.cusServiceWebView.settings.userAgentString = (baseUserAgent + userAgentSuffix)

        viewBinding.cusServiceWebView.loadUrl(getUrl())
    }

    /**
     * Example: with base B, dpToken d, userToken t and WeChat installed, the result is
     * B?&dptoken=d&taltoken=t&activityTag=lp_refer_v1&isWeChatInstalled=true. An empty dpToken
     * drops both token parameters even when userToken is set, and a missing userToken gives
     * taltoken with no value.
     */
    private fun getUrl() : String{
        val dptoken = DataHelper.getUserInfo().dpToken ?: ""
        val taltoken = DataHelper.getUserInfo().userToken?: ""

        val url = StringBuilder()
        url.append(NetConfig.referBaseUrl)
        url.append("?")
        if (!TextUtils.isEmpty(dptoken)){
            url.append("&dptoken=$dptoken")
            url.append("&taltoken=$taltoken")
        }

        // The loader is initialised first, so the install check and the shares can run.
        WeChatHelper.initLoader(this)
        url.append("&activityTag=lp_refer_v1&isWeChatInstalled=${WeChatHelper.isWeChatAppInstalled()}")

        return url.toString()
    }

    private fun isReferPage(pageUrl : String?) : Boolean{
        // Only hosts are compared, ignoring case, so scheme, port and path do not matter. A null
        // page URL, or either address lacking a host, gives false.
        val pageHost = pageUrl?.let { Uri.parse(it).host } ?: return false
        val referHost = Uri.parse(NetConfig.referBaseUrl.toString()).host ?: return false
        return pageHost.equals(referHost, ignoreCase = true)
    }

    /**
     * Unknown types parse to default_ and land in the empty branch, so nothing happens. The share
     * branches pass the content unchanged, and only the login branch filters it first.
     */
    private fun handleWebMsg(msg : String){
        val bean = WebMsgHelper.parseMsg(msg)
        when(bean.msgType){
            WebMsgType.weblogin ->{
                webLoginToken = bean.msgContent
                if (!TextUtils.isEmpty(webLoginToken) && "null" != webLoginToken) {
                    UnityPageRouter.LoginByUserToken(this@ReferWebViewActivity, webLoginToken)
                }
            }
            WebMsgType.weChatShareToFriend ->{
                WeChatHelper.shareImageToFriend(bean.msgContent)
            }
            WebMsgType.weChatShareToMoments ->{
                WeChatHelper.shareImageToMoments(bean.msgContent)
            }
            // These download the image before sharing, which the main thread may not do
            WebMsgType.weChatShareImageUrlToFriend ->{
                // thread starts a new background thread for each message, and handleWebMsg returns
                // at once without waiting for the share.
                thread { WeChatHelper.shareImageUrlToFriend(bean.msgContent) }
            }
            WebMsgType.weChatShareImageUrlToMoments ->{
                thread { WeChatHelper.shareImageUrlToMoments(bean.msgContent) }
            }
            WebMsgType.default_ ->{

            }
        }
    }

    /**
     * Inner so it can reach isReferPage and handleWebMsg on the enclosing activity.
     */
    inner class MyWebClient(val activity: Activity) : WebViewClient() {


        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default handling cancels the request before the dialog is shown.
            super.onReceivedSslError(view, handler, error)

            showSslErrorDialog(activity)
        }


        private fun showSslErrorDialog(activity : Activity) {

            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)

            builder.setTitle("网络不安全")
            builder.setMessage("您的网络存在安全风险，已终止访问。请检查网络安全后重试。")
            builder.setPositiveButton(
                "我知道了"
            ) { dialog: DialogInterface?, which: Int ->
                try {
                    activity.finish()
                } catch (e: Exception) {
                }
            }

            val dialog: AlertDialog = builder.create()
            dialog.show()
        }


        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()?:""
            Log.e(javaClass.simpleName , "------url------${url.substringBefore("?")}")

            // "uniweb" links carry messages from the page to the app
            if (url.startsWith("uniweb")) {
                if (isReferPage(view?.url)) {
                    handleWebMsg(url)
                }
            } else {
                // Every other URL loads in this same WebView rather than in another app; returning
                // false lets the WebView carry out the original navigation itself.
                return false
            }
            return true
        }


    }



}
