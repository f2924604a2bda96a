/*
 * Passes every certificate check to the platform's default X509 trust manager. That manager is
 * created lazily on first use, and any exception it raises reaches the caller.
 */
package tv.belsario.icons

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust manager that validates certificates with the platform's default trust store.
 */
internal class TrustAllCertificates : X509TrustManager {
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system default trust store.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(certs, authType)
    }

    /**
     * A CertificateException from the delegate rejects the server chain.
     */
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(certs, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }
}
