package net.ralmero

import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager

/**
 * Forwards every X509KeyManager call unchanged to the wrapped manager. chooseClientAlias takes the
 * null issuers of a server that names none and returns the delegate's null when no key matches,
 * so the TLS engine goes on without a client certificate. The other methods' non-null Kotlin
 * return types mean a null result from the delegate throws NullPointerException at this boundary
 * rather than reaching the TLS engine.
 */
class DelegatingKeyManager(private val mDefaultManager: X509KeyManager) : X509KeyManager {
    override fun chooseClientAlias(keyType: Array<String>, issuers: Array<Principal>?, socket: Socket): String? {
        return mDefaultManager.chooseClientAlias(keyType, issuers, socket)
    }

    override fun chooseServerAlias(keyType: String, issuers: Array<Principal>, socket: Socket): String {
        return mDefaultManager.chooseServerAlias(keyType, issuers, socket)
    }

    override fun getCertificateChain(alias: String): Array<X509Certificate> {
        return mDefaultManager.getCertificateChain(alias)
    }

    override fun getClientAliases(keyType: String, issuers: Array<Principal>): Array<String> {
        return mDefaultManager.getClientAliases(keyType, issuers)
    }

    override fun getPrivateKey(alias: String): PrivateKey {
        return mDefaultManager.getPrivateKey(alias)
    }

    override fun getServerAliases(keyType: String, issuers: Array<Principal>): Array<String> {
        return mDefaultManager.getServerAliases(keyType, issuers)
    }
}
