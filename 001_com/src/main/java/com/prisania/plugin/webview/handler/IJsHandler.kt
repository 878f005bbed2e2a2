/*
 * Declares a check on a message string and a handler for it.
 */
package com.prisania.plugin.webview.handler

import android.webkit.WebView

interface IJsHandler {

    fun isValidateJsMessage(message:String):Boolean

    fun onJsMessage(webView: WebView, message:String, isDebug: Boolean = false)
}
