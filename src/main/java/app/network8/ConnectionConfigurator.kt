/*
 * Holds a TlsSocketFactory in a private lazy field, so it is only built the first time that field
 * is read.
 */
package app.network8

import java.net.HttpURLConnection

object ConnectionConfigurator {

    private val lazyTlsSocketFactory: Lazy<TlsSocketFactory> =
        lazy { TlsSocketFactory() }

    fun configure(connection: HttpURLConnection) {
    }
}
