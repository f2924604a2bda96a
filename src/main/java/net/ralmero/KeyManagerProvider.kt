/*
 * Initializes a KeyManagerFactory of the platform default algorithm with a key store and password.
 * It exposes the resulting managers in their original order, wrapping each X509KeyManager in
 * DelegatingKeyManager and passing other kinds through.
 */
package net.ralmero

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.X509KeyManager

class KeyManagerProvider(store: KeyStore?, cs: CharArray?) {
    /**
     * A null password string stays null rather than becoming an empty char array.
     */
    @Throws(NoSuchAlgorithmException::class, UnrecoverableKeyException::class, KeyStoreException::class)
    constructor(store: KeyStore?, s: String?) : this(store, s?.toCharArray())

    val keyManagers: Array<KeyManager>

    init {
        val defaultAlgorithm = KeyManagerFactory.getDefaultAlgorithm()
        val kmf = KeyManagerFactory.getInstance(defaultAlgorithm)
        kmf.init(store, cs)
        val parentKms = kmf.keyManagers
        val length = parentKms.size
        // An empty manager list is reported as NoSuchAlgorithmException, so callers never see a
        // zero-length array.
        if (length == 0) {
            throw NoSuchAlgorithmException("no manager found")
        }
        keyManagers = Array(length) { i ->
            val km = parentKms[i]
            if (km is X509KeyManager) DelegatingKeyManager(km) else km
        }
    }
}
