/*
 * Registers two JCA services under the provider name: a key store and an AES key generator. Both
 * read and write one map in the companion object, so a key the generator makes under an alias can
 * later be read through KeyStore.getKey. The map is static, so keys outlive any single store or
 * test in the same JVM. install() must run before the first
 * KeyStore.getInstance("AndroidKeyStore").
 */
package com.privoza.delta

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The "AndroidKeyStore" provider a device has and Robolectric lacks, in memory: the encrypted preferences' master key
 * (an AES key generated under an alias) is kept in it.
 */
class TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {

    init {
        // JCA maps "Type.Algorithm" entries to class names and creates them by reflection, so both
        // classes need public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    /**
     * Holds key entries only: certificate lookups return null, raw-byte or certificate entries
     * throw, and load and store do nothing, so KeyStore.load(null) succeeds.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Reports the time of the call, not the time the entry was stored.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        /**
         * Password and chain are ignored; storing under an existing alias replaces the earlier
         * key.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Reads the alias and size from the KeyGenParameterSpec it is given and keeps the key under that alias. */
    class AesKeyGenerator : KeyGeneratorSpi() {
        /**
         * Stays null unless a spec was given, and then engineGenerateKey returns a key without
         * keeping it.
         */
        private var alias: String? = null
        /**
         * Used when init gives no size: 256 bits becomes 32 random bytes.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keySize: Int, random: SecureRandom?) {
            size = keySize
        }
        override fun engineInit(spec: AlgorithmParameterSpec, random: SecureRandom?) {
            // Reads the spec by reflection, so any spec with these getters works; a spec without
            // them throws NoSuchMethodException.
            alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            size = spec.javaClass.getMethod("getKeySize").invoke(spec) as Int
        }
        override fun engineGenerateKey(): SecretKey {
            // Bits to bytes: a size of 128 gives 16 bytes and 256 gives 32.
            val key = SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES")
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        /**
         * One map shared by every Store and AesKeyGenerator instance in the process.
         */
        private val keys = HashMap<String, Key>()

        /**
         * The check makes repeated calls, for example from each test's application start, add the
         * provider only once.
         */
        @Synchronized
        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        }
    }
}
