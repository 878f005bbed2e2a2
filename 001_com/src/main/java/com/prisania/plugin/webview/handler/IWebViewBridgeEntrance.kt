/*
 * Declares one entry point for a WebView message and debug flag.
 */
package com.prisania.plugin.webview.handler

import android.webkit.WebView

interface IWebViewBridgeEntrance {

    /**
     * 处理js消息
     */
    fun onWebViewMessage(webView: WebView, isDebug: Boolean, message:String)

}
