/*
 * Wraps another SSLSocketFactory so each overridden createSocket limits its socket to TLS 1.3 and
 * TLS 1.2 where the socket supports them. Cipher suites and socket creation are delegated
 * unchanged, and patch then adjusts the result.
 */
package com.dalvitix.prisania.network.ssl

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class SSL12SocketFactory(val factory: SSLSocketFactory) : SSLSocketFactory() {

    private val protocols = arrayOf("TLSv1.3", "TLSv1.2")

    override fun getDefaultCipherSuites() = factory.defaultCipherSuites

    override fun getSupportedCipherSuites() = factory.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean)
        = patch(factory.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int)
        = patch(factory.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int)
        = patch(factory.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int)
        = patch(factory.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int)
        = patch(factory.createSocket(address, port, localAddress, localPort))

    private fun patch(socket: Socket): Socket {
        if (socket is SSLSocket) {
            val supported = socket.supportedProtocols
            // Keeps the preference order and drops versions the socket lacks; for example, a
            // socket supporting TLSv1, TLSv1.1 and TLSv1.2 gets only TLSv1.2.
            val enabled = protocols.filter { it in supported }.toTypedArray()
            // If neither version is supported, the socket keeps its default protocols instead of
            // being given an empty list.
            if (enabled.isNotEmpty()) {
                socket.enabledProtocols = enabled
            }
        }
        return socket
    }
}
