/*
 * Builds a TLS context with the default key and trust managers and returns its socket factory
 * wrapped in SSL12SocketFactory, or null if init throws.
 */
@file:JvmName("SSL12SocketFactoryKt")

package com.dalvitix.prisania.network.ssl

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

fun createSSLSocketFactory(): SSLSocketFactory?{
    var sslSocketFactory: SSLSocketFactory? = null
    val sslContext = SSLContext.getInstance("TLS")
    try {
        sslContext.init(null, null, SecureRandom())
        //支持TLSv1.2
        sslSocketFactory = SSL12SocketFactory(sslContext.socketFactory)
    } catch (ignored: Exception) { }

    return sslSocketFactory
}
