/*
 * Adds sign and timestamp headers to GET requests, signing the full URL string with the current
 * epoch milliseconds; requests with other methods pass through unchanged.
 */
package com.prisania.lpnativelib.network

import com.prisania.lpnativelib.util.SignatureUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SignatureInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        if ("GET" == request.method()) {
            // The same timestamp value is signed and sent, so the receiver can recompute the
            // signature from the URL and header.
            val timestamp = System.currentTimeMillis()
            val url = request.url().toString()
            val sign = SignatureUtil.generateSignature(url, timestamp)
            return chain.proceed(
                request.newBuilder()
                    .addHeader("sign", sign)
                    .addHeader("timestamp", timestamp.toString()).build()
            )
        }
        return chain.proceed(request)
    }

}
