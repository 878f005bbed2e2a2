/*
 * Passes a URL through a fixed list of interceptors and lets the first one that matches process
 * it.
 */
package com.prisania.plugin.webview.interceptor

import android.webkit.WebView

class WebViewInterceptorManager {

    private val interceptors = listOf<IWebInterceptor>(UnityInterceptor())

    fun processInterceptors(webView: WebView?, url: String?): Boolean {
        if (webView == null || url.isNullOrEmpty()) {
            return false
        }
        // The first interceptor that matches processes the URL and ends the loop with true, so
        // later ones never see it. If none match, the result is false.
        interceptors.forEach {
            if (it.shouldIntercept(webView, url)) {
                it.process(webView,url)
                return true
            }
        }
        return false
    }
}
