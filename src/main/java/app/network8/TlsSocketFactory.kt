/*
 * Wraps the platform's TLS socket factory and limits every SSL socket it hands out to TLSv1.2. The
 * wrapped factory is built once, when the object is constructed, from an SSLContext set up with
 * the default trust managers. Each createSocket overload passes its arguments straight to that
 * factory and then runs the result through enforceTls12. Cipher suite queries are passed through
 * unchanged. Construction throws HeapException if TLS is unavailable or the default trust managers
 * are not a single X509TrustManager.
 */
package app.network8

import heap.HeapException
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TlsSocketFactory : SSLSocketFactory() {

    /**
     * Only NoSuchAlgorithmException is wrapped here; any other exception from init propagates as
     * thrown.
     */
    private val delegate: SSLSocketFactory = try {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers and a null random source make JSSE use the installed providers'
        // defaults.
        sslContext.init(null, defaultTrustManagers(), null)
        sslContext.socketFactory
    } catch (e: NoSuchAlgorithmException) {
        throw HeapException("TLS not supported on this device.", e)
    }


    /**
     * Null and non-SSL sockets are returned as they are. For an unconnected SSLSocket from
     * createSocket(), the protocol is set before any handshake.
     */
    private fun enforceTls12(socket: Socket?): Socket? {
        if (socket is SSLSocket) {
            socket.enabledProtocols = arrayOf("TLSv1.2")
        }
        return socket
    }

    private fun defaultTrustManagers(): Array<TrustManager> {
        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // Requires exactly one trust manager, and it must be an X509TrustManager.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw HeapException("Unexpected default trust managers: ${trustManagers.contentToString()}")
        } else {
            return trustManagers
        }
    }

    @Throws(IOException::class)
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket? {
        // Layers TLS over an existing socket; autoClose decides whether closing the TLS socket
        // also closes that socket.
        return enforceTls12(delegate.createSocket(socket, host, port, autoClose))
    }

    /**
     * Only the protocol list is narrowed; cipher suites stay as the delegate reports them.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket? {
        return enforceTls12(delegate.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int, localAddress: InetAddress?, localPort: Int): Socket? {
        return enforceTls12(delegate.createSocket(host, port, localAddress, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int): Socket? {
        return enforceTls12(delegate.createSocket(address, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket? {
        return enforceTls12(delegate.createSocket(address, port, localAddress, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket? {
        return enforceTls12(delegate.createSocket())
    }

}
