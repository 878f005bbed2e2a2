/*
 * Builds an SSL socket factory from the platform default trust manager and wraps it so that every
 * created socket enables TLSv1.1 and TLSv1.2. Setup failures are swallowed: an error while
 * building the context returns the JVM default factory, and an error while wrapping leaves the
 * unwrapped context factory. The wrapper forwards cipher-suite queries and all five createSocket
 * overloads to its delegate, then passes each new socket through patch.
 */
package com.prisania.lpnativelib.network

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SslContextFactory {
    companion object {

        fun createTrustManager(): X509TrustManager {
            // Platform default trust manager, so server certificates are verified
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system default CA store.
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if no X509 manager exists; inside
            // createSSLSocketFactory the outer catch turns that into the default factory.
            return trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        fun createSSLSocketFactory(): SSLSocketFactory {

            // This default is what gets returned if any step below throws.
            var factory: SSLSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
            try {
                val sslContext = SSLContext.getInstance("TLS")

                // Null key managers mean no client certificate is offered.
                sslContext.init(null, arrayOf<TrustManager>(createTrustManager()), SecureRandom())

                factory = sslContext.socketFactory

                try {
                    factory = Tls12SocketFactory(factory)
                } catch (e: Exception) {

                }

            } catch (e: Exception) {

            }
            return factory
        }
    }

    /**
     * Wraps any SSLSocketFactory without changing cipher suites; only the enabled protocol list of
     * new sockets is altered.
     */
    class Tls12SocketFactory(val delegate: SSLSocketFactory) : SSLSocketFactory() {

        override fun getDefaultCipherSuites(): Array<String> {
            return delegate.defaultCipherSuites
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return delegate.supportedCipherSuites
        }

        @Throws(IOException::class)
        override fun createSocket(
            s: Socket, host: String, port: Int,
            autoClose: Boolean
        ): Socket {
            // Layers TLS over an already connected socket s; autoClose decides whether closing the
            // TLS socket also closes s.
            return patch(delegate.createSocket(s, host, port, autoClose))
        }

        @Throws(IOException::class)
        override fun createSocket(host: String, port: Int): Socket {
            return patch(delegate.createSocket(host, port))
        }

        @Throws(IOException::class)
        override fun createSocket(
            host: String, port: Int,
            localHost: InetAddress, localPort: Int
        ): Socket {
            return patch(delegate.createSocket(host, port, localHost, localPort))
        }

        @Throws(IOException::class)
        override fun createSocket(host: InetAddress, port: Int): Socket {
            return patch(delegate.createSocket(host, port))
        }

        @Throws(IOException::class)
        override fun createSocket(
            address: InetAddress, port: Int,
            localAddress: InetAddress, localPort: Int
        ): Socket {
            return patch(delegate.createSocket(address, port, localAddress, localPort))
        }

        /**
         * Non-SSL sockets are returned untouched. setEnabledProtocols throws
         * IllegalArgumentException for an unsupported protocol, so a platform without TLSv1.1
         * falls back to TLSv1.2 alone. If that also fails, the exception reaches the createSocket
         * caller.
         */
        private fun patch(s: Socket): Socket {
            if (s is SSLSocket) {
                try {
                    s.enabledProtocols = TLS_SUPPORT_VERSION
                } catch (e: Exception) {
                    s.enabledProtocols = arrayOf(
                        TLS_SUPPORT_VERSION_1_2
                    )
                }
            }
            return s
        }

        companion object {

            private const val TLS_SUPPORT_VERSION_1_1 = "TLSv1.1"
            private const val TLS_SUPPORT_VERSION_1_2 = "TLSv1.2"
            /**
             * Both versions are enabled together; the platform then negotiates the highest one the
             * server accepts.
             */
            private val TLS_SUPPORT_VERSION = arrayOf(TLS_SUPPORT_VERSION_1_1, TLS_SUPPORT_VERSION_1_2)
        }
    }
}
