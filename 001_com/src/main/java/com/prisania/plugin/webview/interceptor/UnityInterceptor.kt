package com.prisania.plugin.webview.interceptor

import android.net.Uri
import android.webkit.WebView
import com.unity3d.player.UnityPlayer

/**
 * Forwards page links of the form unity://<gameObject>/<method>?param=<message> to Unity, so a
 * page opened from Unity can talk back to it.
 */
class UnityInterceptor : IWebInterceptor {

    override fun shouldIntercept(webView: WebView, url: String): Boolean {
        return url.startsWith(SCHEME)
    }

    override fun process(webView: WebView, url: String) {
        val uri = Uri.parse(url)
        val gameObject = uri.host ?: return
        val method = uri.path?.trim('/') ?: return
        if (method.isEmpty()) {
            return
        }
        UnityPlayer.UnitySendMessage(gameObject, method, uri.getQueryParameter(KEY_PARAM) ?: "")
    }

    companion object {
        private const val SCHEME = "unity://"
        private const val KEY_PARAM = "param"
    }
}
