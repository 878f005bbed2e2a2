/*
 * Verifies TLS host names by rejecting a null name and otherwise deferring to the platform's
 * default verifier.
 */
package com.dalvitix.prisania.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * 自定义校验主机名
 *
 */
class ClientHostNameVerify : HostnameVerifier {

    private val youDaoApi = "openapi.youdao.com"

    private val youDaoHost = "youdao.com"

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        // Fetched on each call, so a later replacement of the default verifier takes effect here.
        val hostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier()
        return null != hostname && hostNameVerify.verify(hostname, session)
    }
}
