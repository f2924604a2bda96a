/*
 * Builds one TLS SSLContext at construction from KeyManagerProvider's key managers and
 * TrustManagerHolder's trust managers, then serves socket factories from that context.
 */
package net.ralmero

import com.briridor.common.utility.Logger2
import java.io.IOException
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class SslContextFactory(
    private val keyStore: KeyStore?,
    private val password: String?,
    private val trustStore: KeyStore?
) {
    private val sslContext: SSLContext = createSslContext()
    val socketFactory: SSLSocketFactory
        get() = sslContext.socketFactory

    @Throws(IOException::class)
    private fun createSslContext(): SSLContext {
        // Any failure, including failures inside KeyManagerProvider, is rethrown as an IOException
        // carrying only the original message. Because of this, the constructor itself throws.
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            val keyManagerProvider = KeyManagerProvider(keyStore, password)
            val keyManagerHolder = TrustManagerHolder(trustStore)
            // A null SecureRandom lets the provider choose its default source.
            sslContext.init(keyManagerProvider.keyManagers, keyManagerHolder.trustManagers, null)
            sslContext
        } catch (t: Exception) {
            Logger2.debug("This exception was caught and handled.  Throwing new IOException.", t)
            throw IOException(t.message)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any two instances are equal regardless of their stores, and hashCode is constant to
        // match.
        return other != null && other.javaClass == SslContextFactory::class.java
    }

    override fun hashCode(): Int {
        return SslContextFactory::class.java.hashCode()
    }

    companion object
}
