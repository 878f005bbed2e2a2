/*
 * Declares a test on a URL and a way to process it.
 */
package com.prisania.plugin.webview.interceptor

import android.webkit.WebView

interface IWebInterceptor {

    fun shouldIntercept(webView: WebView, url: String): Boolean

    fun process(webView: WebView, url: String)
}
