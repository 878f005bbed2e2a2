/*
 * Customizes WebView handling for the plugin browser. Every SSL error ends in a dialog that
 * cancels the load and closes the host activity, and URL navigations first pass through an
 * interceptor chain. GET requests over http or https are fetched with the shared OkHttp client and
 * handed back to the WebView as ready responses. The domain set is filled once at construction
 * from the caller's list plus WebViewConstant.VALID_DOMAINS(). The activity may be null, in which
 * case dialogs use the WebView's context and nothing is finished.
 */
package com.prisania.plugin.webview

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.net.http.SslCertificate
import android.net.http.SslError

import androidx.webkit.WebViewClientCompat

import com.prisania.plugin.webview.interceptor.WebViewInterceptorManager

import java.security.cert.X509Certificate

class PluginWebViewClient(val activity: Activity?, domains: Array<String>?) :
    WebViewClientCompat() {
    private val mValidDomains = mutableSetOf<String>()
    /**
     * Created on the first navigation, so a client that never sees a URL load never builds the
     * interceptor manager.
     */
    private val interceptorManager by lazy {
        WebViewInterceptorManager()
    }

    init {
        if (!domains.isNullOrEmpty()) {
            mValidDomains.addAll(domains)
        }
        mValidDomains.addAll(WebViewConstant.VALID_DOMAINS())
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    // 核心方法
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        // The error details are not shown here; the user can only confirm, which cancels the load.
        showExitDialog(view, handler)
    }

    // 拦截与系统交互
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null result makes the WebView load the resource itself, so unfetched, non-200 or
        // failed requests fall back to normal loading.
        return if (shouldIntercept(request)) getResponseByOkHttp(request) else super.shouldInterceptRequest(view, request)
    }

    // 拦截列表接口
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // When processInterceptors returns true the navigation is consumed and the WebView does
        // not load the URL.
        if (interceptorManager.processInterceptors(view, url)) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    private fun showSslErrorDialog(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
        isCertificationValid: Boolean
    ) {
        val builder = AlertDialog.Builder(activity ?: view.context)
        val message = getErrorMessageString(error)
        builder.setTitle("SSL Certificate Error")
        builder.setMessage(message)
        if (isCertificationValid) {
            builder.setPositiveButton("continue") { _, _ ->
                handler.proceed()
            }
        }
        builder.setNegativeButton("cancel") { _, _ ->
            handler.cancel()
            if (!isCertificationValid) {
                activity?.finish()
            }
        }
        builder.create().show()
        if (!isCertificationValid) {
            Log.e("PluginWebViewClient", "ssl error: $message")
        }
    }

    private fun isCertificationValid(certificate: SslCertificate?): Boolean {
        if (certificate == null) {
            return false
        }

        val distinguishedName = certificate.issuedTo ?: return false
        val dName = distinguishedName.dName
        val cName = distinguishedName.cName
        for (domain in mValidDomains) {
            if (dName.contains(domain) || cName.contains(domain)) {
                return true
            }
        }
        return false
    }

    private fun isX509CertificateValid(x509Certificate: X509Certificate?): Boolean {
        if (x509Certificate == null) {
            return false
        }
        val dName = x509Certificate.subjectDN.name
        val cName = x509Certificate.issuerDN.name
        for (domain in mValidDomains) {
            if (dName.contains(domain) || cName.contains(domain)) {
                return true
            }
        }
        return false
    }

    private fun showExitDialog(view: WebView, handler: SslErrorHandler) {
        // Falls back to the WebView's context when no activity was supplied.
        val builder = AlertDialog.Builder(activity ?: view.context)
        builder.setTitle("证书异常")
        builder.setMessage("当前网站证书异常，为了您的安全，将禁止访问此网站。")
        // Cancelling the handler aborts the page load, and finishing the activity closes the whole
        // page when an activity was supplied.
        builder.setNegativeButton("确认") { _, _ ->
            handler.cancel()
            activity?.finish()
        }
        builder.create().show()
    }

    // 拦截过滤
    private fun shouldIntercept(request: WebResourceRequest?): Boolean {
        // Requests with no URL, a scheme other than http or https, or a method other than GET (a
        // form POST, whose body WebResourceRequest does not expose) are left to the WebView.
        if (request == null || request.url == null) {
            return false
        }
        val uri = request.url
        return if (uri.scheme != "https" && uri.scheme != "http") {
            false
        } else request.method == "GET"
    }

    // 获取流
    private fun getResponseByOkHttp(request: WebResourceRequest?): WebResourceResponse? {
        if (request == null) {
            return null
        }
        try {
            val url = request.url.toString()
            // The request body is null because only GET requests reach this method.
            val builder = okhttp3.Request.Builder().url(url).method(request.method, null)
            val headers = request.requestHeaders
            if (headers.isNotEmpty()) {
                for ((key, value) in headers) {
                    builder.addHeader(key, value)
                }
            }
            // execute() blocks; shouldInterceptRequest is called off the main thread, so a
            // synchronous call is allowed here.
            val response: okhttp3.Response =
                com.dalvitix.prisania.network.NetworkUtil.getHttpClient().newCall(builder.build())
                    .execute()
            val statusCode: Int = response.code()
            // Any status but 200, such as 304 or 404, closes the response to free the connection
            // and returns null, so the WebView fetches the resource itself.
            if (statusCode != 200) {
                response.close()
                return null
            }
            val body = response.body()
            if (body != null) {
                val mediaType = body.contentType()
                val charset = mediaType?.charset()
                val contentType = mediaType?.toString()
                // Example: "text/html; charset=utf-8" gives mime "text/html" and charset UTF-8; a
                // missing content type gives "text/plain" with a null encoding.
                val mime =
                    if (!contentType.isNullOrEmpty()) contentType.split(";").getOrElse(0) { "text/plain" } else "text/plain"
                val headerMap = mutableMapOf<String, String>()
                // Repeated headers, such as two Set-Cookie values, are joined with "; " because
                // WebResourceResponse takes one value per name.
                response.headers().toMultimap().forEach { (key, values) ->
                    headerMap[key] = values.joinToString("; ")
                }
                var statusMessage = response.message()
                // WebResourceResponse rejects an empty reason phrase, which HTTP/2 responses
                // carry, so "OK" is used instead.
                if (statusMessage.isBlank()) {
                    statusMessage = "OK"
                }
                // The open byte stream goes to the WebView, which reads it, so the response is not
                // closed on this path.
                return WebResourceResponse(
                    mime,
                    charset?.name(),
                    statusCode,
                    statusMessage,
                    headerMap,
                    body.byteStream()
                )
            }
        } catch (e: Exception) {
            // Network and parsing failures are printed and fall through to null, leaving the
            // request to the WebView.
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private fun getErrorMessageString(error: SslError): String {
            val message = StringBuilder()
            val errorType = error.primaryError
            if (errorType == SslError.SSL_NOTYETVALID) {
                message.append("The certificate is not yet valid.")
            } else if (errorType == SslError.SSL_EXPIRED) {
                message.append("The certificate has expired.")
            } else if (errorType == SslError.SSL_IDMISMATCH) {
                message.append("The certificate Hostname mismatch.")
            } else if (errorType == SslError.SSL_UNTRUSTED) {
                message.append("The certificate authority is not trusted.")
            } else if (errorType == SslError.SSL_DATE_INVALID) {
                message.append("The date of the certificate is invalid")
            } else {
                message.append("A generic error occurred")
            }
            message.append(" Do you want to continue anyway?")
            return message.toString()
        }
    }

}
