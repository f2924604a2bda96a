/*
 * Checks certificate chains against a primary trust manager. Only when the primary rejects a chain
 * with a CertificateException does it try an optional second manager, and that manager's verdict
 * then stands, including any exception it throws. Accepted issuers are merged from both managers,
 * with the fallback's issuers first.
 */
package net.ralmero

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CompositeTrustManager(private val mDefaultTrustManager: X509TrustManager, private val fallbackTrustManager: X509TrustManager?) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            mDefaultTrustManager.checkClientTrusted(chain, authType)
        } catch (e: CertificateException) {
            // With no fallback, the primary's rejection is rethrown unchanged. Exceptions of other
            // types never reach this block.
            if (fallbackTrustManager == null) throw e
            fallbackTrustManager.checkClientTrusted(chain, authType)
        }
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            mDefaultTrustManager.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            if (fallbackTrustManager == null) throw e
            fallbackTrustManager.checkServerTrusted(chain, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val defaultAcceptedIssuers = mDefaultTrustManager.acceptedIssuers
        if (fallbackTrustManager != null) {
            val fallbackAcceptedIssuers = fallbackTrustManager.acceptedIssuers
            // Example: 3 default and 2 fallback issuers give a total of 5 and a 5-element array,
            // with the fallback's two first and no duplicates removed. A total of 0 returns the
            // default array as it is.
            val total = (defaultAcceptedIssuers?.size ?: 0) + (fallbackAcceptedIssuers?.size ?: 0)
            if (total > 0) {
                val issuers = ArrayList<X509Certificate>()
                fallbackAcceptedIssuers?.forEach { issuer -> issuers.add(issuer) }
                defaultAcceptedIssuers?.forEach { issuer -> issuers.add(issuer) }
                return issuers.toTypedArray()
            }
        }
        return defaultAcceptedIssuers
    }
}
