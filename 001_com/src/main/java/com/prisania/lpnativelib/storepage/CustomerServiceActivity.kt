/*
 * Shows a customer service web page in a WebView, with a back button that closes the screen.
 * onCreate inflates the binding first, then sets up the WebView and loads the page, and only then
 * wires the button. An SSL error on any load goes to the inner client. The client shows a dialog,
 * and the dialog's button finishes the activity.
 */
package com.prisania.lpnativelib.storepage

import android.app.Activity
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.CustomerServiceActivityBinding

class CustomerServiceActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initWebView and initListener read it, so both of them must be
     * called after the inflate.
     */
    lateinit var viewBinding: CustomerServiceActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CustomerServiceActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initWebView()
        initListener()
    }

    private fun initListener(){
        viewBinding.backBtn.setOnClickListener { onBackPressed() }
    }

    private fun initWebView(){
        viewBinding.cusServiceWebView.apply {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                // Blocks http subresources on the https page, so a mixed page loads with those
                // parts missing.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                setSupportMultipleWindows(true)
            }
            webViewClient = MyWebClient(this@CustomerServiceActivity)
            webChromeClient = WebChromeClient()
            loadUrl("https://business.example/kf/7yukefu.html?bundleId=bk")
        }

    }

    /**
     * The activity passed in is the context the dialog is built on and the activity its button
     * finishes.
     */
    inner class MyWebClient(val activity: Activity) : WebViewClient() {

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // 不调用 handler.proceed() Activity会空白.  说明 SSL 错误不会被自动处理或绕过，而是直接终止页面加载
            showSslErrorDialog()

        }

        // 在真正的方法调用中弹出 Dialog ，关闭当前的 Activity
        private fun showSslErrorDialog() {
            AlertDialog.Builder(activity).apply {
                setTitle("网络不安全")
                setMessage("您的网络存在安全风险，已终止访问。请检查网络安全后重试。")
                setPositiveButton("我知道了") { _, _ ->
                    try {
                        activity.finish()
                    } catch (ignored: Exception) {
                    }
                }
            }.create().show()
        }

    }

}
