/*
 * Shows one web page in a WebView and closes the screen when the connection fails its SSL check.
 * onCreate reads the address from the WEB_URL_KEY extra, configures and loads the WebView, then
 * wires the two buttons. The back button steps through page history before leaving, while the exit
 * button finishes at once. The inner client keeps http and https links in the WebView, hands other
 * schemes to an ACTION_VIEW intent, and shows a closing dialog on SSL errors.
 */
package com.prisania.lpnativelib.common

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.CommonWebviewActivityBinding

class CommonWebViewActivity : BaseActivity() {


    lateinit var viewBinding: CommonWebviewActivityBinding

    private var webUrl = ""


    companion object {
        const val WEB_URL_KEY = "WEB_URL_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CommonWebviewActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        webUrl = intent.getStringExtra(WEB_URL_KEY) ?: ""
        // Must follow the assignment above, because initWebView loads whatever webUrl holds at
        // that moment; a missing extra leaves the empty string.
        initWebView()
        initListener()
    }

    private fun initListener() {
        viewBinding.backBtn.setOnClickListener { onBackPressed() }
        viewBinding.webviewExitBtn.setOnClickListener { finish() }
    }

    /**
     * Example: after page A then page B, the first press returns to A, and the next finds no
     * history and falls through to the default handling.
     */
    override fun onBackPressed() {
        if (viewBinding.cusServiceWebView.canGoBack()){
            viewBinding.cusServiceWebView.goBack()
        }else{
            super.onBackPressed()
        }
    }

    private fun initWebView() {
        viewBinding.cusServiceWebView.settings.javaScriptEnabled = true
        viewBinding.cusServiceWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        viewBinding.cusServiceWebView.settings.domStorageEnabled = true
        viewBinding.cusServiceWebView.settings.setSupportMultipleWindows(true)
        // An https page is not allowed to load plain http resources.
        viewBinding.cusServiceWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        viewBinding.cusServiceWebView.webViewClient = MyWebClient(this)
        viewBinding.cusServiceWebView.loadUrl(webUrl)
    }

    /**
     * Declared inner so shouldOverrideUrlLoading can call the activity's startActivity.
     */
    inner class MyWebClient(val activity: Activity) : WebViewClient() {


        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default WebViewClient handling cancels the request, so the page does not load
            // before the dialog appears.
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


        /**
         * Returning true tells the WebView not to load the URL itself, and the prefix test also
         * accepts https. Example: a tel: link becomes an ACTION_VIEW intent carrying that Uri, and
         * true is returned even when startActivity throws because no app accepts it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request gives an empty string, which takes the intent branch with no data
            // set.
            val url = request?.url?.toString()?:""
            if (url.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, request)
            }else {
                // non-http schemes are handed to other apps
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    request?.url?.let {
                        intent.data = it
                    }
                    startActivity(intent)
                } catch (e: Exception) {}
                return true
            }
        }

    }


}
