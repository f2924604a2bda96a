/*
 * Keeps two on-disk keystores under one root: a "client" store whose password is derived from the
 * authority, and a "trust" store with no password, and serves them to TLS setup. The constructor
 * resolves the root, loads both stores and starts a FileObserver that reloads a store when its
 * file changes. saveKeyStore sets a modified flag before writing, so the observer skips the event
 * from this manager's own write. Accessors and mutators reach the in-memory stores through
 * loadedKeyStore, and mutators write the client store back at once. createSocketFactory uses the
 * platform trust path when the trust store is missing or empty, and otherwise builds a factory
 * from both stores.
 */
package net.ralmero

import android.os.FileObserver
import android.text.TextUtils
import android.util.Base64
import app.backplane.store.AppContextHolder
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.StoragePaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * Throws IllegalArgumentException, not a KeyStoreException, when authority is null-free but empty,
 * because the init block checks it first.
 */
class KeyStoreManager private constructor(root: String?, private val authority: String, @Suppress("UNUSED_PARAMETER") x: Boolean) {
    /**
     * File names are appended to this value directly, with no separator added, e.g. a root of
     * "keys" becomes "keys/" and the trust file is "keys/trust". A root that already contains a
     * slash is used unchanged.
     */
    private val rootPath: String
    /**
     * Each flag is set by saveKeyStore just before its write and cleared by the observer on the
     * next event for that file.
     */
    private var clientModified = false
    private var trustModified = false
    /**
     * Stays null when the root resolves to empty. loadedKeyStore turns a null store into
     * KeyStoreException for every public accessor.
     */
    private var clientKeyStore: KeyStore? = null
    private var trustKeyStore: KeyStore? = null
    /**
     * Built lazily and cached by getTrustManagerFactory.
     */
    private var trustManagerFactory: TrustManagerFactory? = null
    private var fileObserver: FileObserver? = null

    init {
        if (TextUtils.isEmpty(authority)) throw IllegalArgumentException("Invalid authority")
        // An empty root falls back to the shared keystore path, then the app's external files
        // directory, then the empty string.
        rootPath = if (TextUtils.isEmpty(root)) {
            Logger2.debug("Prepared keystore root unavailable")
            StoragePaths.keystorePath
                ?: AppContextHolder.getInstance().getAppContext().getExternalFilesDir(null)?.absolutePath
                ?: ""
        } else root + if (!root!!.contains("/")) "/" else ""
        // With no usable root, nothing is loaded and no observer starts.
        if (!TextUtils.isEmpty(rootPath)) {
            clientKeyStore = loadKeyStore(false)
            trustKeyStore = loadKeyStore(true)
            // Watches for files closed after writing, files deleted inside the root, and deletion
            // of the watched path itself.
            fileObserver = object : FileObserver(rootPath, FileObserver.CLOSE_WRITE or FileObserver.DELETE or FileObserver.DELETE_SELF) {
                override fun onEvent(event: Int, path: String?) {
                    when (event) {
                        CLOSE_WRITE, DELETE -> {
                            Logger2.debug("Handling keystore observer event")
                            var loadTrustStore = false
                            var loadClientStore = false
                            // Event paths are matched by substring, so any file name containing
                            // "trust" or "client" triggers a reload. The modified flags swallow
                            // the one event of this manager's own save (saveKeyStore).
                            if (path!!.contains("trust")) {
                                if (trustModified) {
                                    trustModified = false
                                } else {
                                    loadTrustStore = true
                                }
                            } else if (path.contains("client")) {
                                if (clientModified) {
                                    clientModified = false
                                } else {
                                    loadClientStore = true
                                }
                            }
                            // Only one store reloads per event. A KeyStoreException from
                            // KeyStore.getInstance is not caught inside loadKeyStore, so it lands
                            // here and the old store stays in place.
                            try {
                                if (loadTrustStore) {
                                    trustKeyStore = loadKeyStore(true)
                                } else if (loadClientStore) {
                                    clientKeyStore = loadKeyStore(false)
                                }
                            } catch (e: KeyStoreException) {
                                Logger2.warn("problem reloading KeyStore", e)
                            }
                        }
                        // With the files gone, loadKeyStore gets no stream and so yields fresh
                        // empty stores.
                        DELETE_SELF -> {
                            try {
                                clientKeyStore = loadKeyStore(false)
                                trustKeyStore = loadKeyStore(true)
                            } catch (e: KeyStoreException) {
                                Logger2.warn("problem reloading KeyStore", e)
                            }
                        }
                    }
                }
            }
            (fileObserver as FileObserver).startWatching()
        }
    }

    private fun getAuthorityPassword(trusted: Boolean): String? {
        // The trust store is unprotected (null). The client password is the hex MD5 of the
        // authority, so the same authority always opens the same file.
        return if (trusted) null else hashKey(authority)
    }

    private fun getPasswordChars(trusted: Boolean): CharArray? {
        // The non-null assertion holds because hashKey returns null only for a null key, and
        // authority is non-null.
        return if (trusted) null else getAuthorityPassword(trusted)!!.toCharArray()
    }

    private fun getKeyStorePath(trusted: Boolean): String {
        return rootPath + if (trusted) "trust" else "client"
    }

    private fun getKeyStoreFile(trusted: Boolean): File {
        return File(getKeyStorePath(trusted))
    }

    /**
     * A missing file leaves fin null, and KeyStore.load(null, …) creates an empty store, so a
     * first run yields an empty store rather than null. Null comes back only when one of the
     * caught exceptions is thrown.
     */
    private fun loadKeyStore(trusted: Boolean): KeyStore? {
        val file = getKeyStoreFile(trusted)
        var fin: FileInputStream? = null
        var keyStore: KeyStore? = null
        try {
            if (file.exists()) {
                fin = FileInputStream(file)
            }
            keyStore = loadDefaultKeyStore(fin, trusted)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.warn("alg problem loading", e)
        } catch (e: CertificateException) {
            Logger2.warn("ce problem loading", e)
        } catch (e: FileNotFoundException) {
            Logger2.warn("fnf problem loading", e)
        } catch (e: IOException) {
            Logger2.warn("io problem loading", e)
            try {
                // The current in-memory store is passed only to verifyKeyStore. The returned
                // keyStore stays null after an IOException.
                verifyKeyStore(if (trusted) trustKeyStore else clientKeyStore, getPasswordChars(trusted))
            } catch (t: Exception) {
                // move on
            }
        } finally {
            if (fin != null) {
                try {
                    fin.close()
                } catch (e: IOException) {
                    Logger2.warn("problem closing fin", e)
                }
            }
        }
        return keyStore
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun loadKeyStoreFrom(ins: InputStream?, keyStoreType: String, passStr: CharArray?): KeyStore {
        val keyStore: KeyStore
        Logger2.info("requested KeyStore Type is: $keyStoreType")
        Logger2.info("Default KeyStore Type is: " + KeyStore.getDefaultType())
        try {
            keyStore = KeyStore.getInstance(keyStoreType)
            keyStore.load(ins, passStr)
        } finally {
            if (ins != null) {
                try {
                    ins.close()
                } catch (e: IOException) {
                    Logger2.warn("problem closing input on load", e)
                }
            }
        }
        return keyStore
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun loadDefaultKeyStore(ins: InputStream?, trusted: Boolean): KeyStore {
        val defaultKeyStoreType = KeyStore.getDefaultType()
        // Files on disk must be in the platform's default keystore format.
        return loadKeyStoreFrom(ins, defaultKeyStoreType, getPasswordChars(trusted))
    }

    fun createSocketFactory(): SSLSocketFactory {
        val tks = trustKeyStore
        val socketFactory: SSLSocketFactory
        // For example, a trust store with 0 entries takes this branch and uses the platform's
        // default trust anchors.
        if (tks == null || tks.size() <= 0) {
            val sc = SSLContext.getInstance("TLSv1.2")
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            // Initialising with a null keystore gives no client keys, so this path offers no
            // client certificate.
            keyManagerFactory.init(null, null)

            val trustFactory = getTrustManagerFactory()
            val managers = keyManagerFactory.keyManagers
            sc.init(managers, trustFactory!!.trustManagers, SecureRandom())
            // Replaces the process-wide default SSLContext, which affects other code that calls
            // SSLContext.getDefault.
            SSLContext.setDefault(sc)
            socketFactory = sc.socketFactory
        } else {
            // Passes the client store with the same hashed-authority password it is saved under.
            val socketFactoryFactory = SslContextFactory(
                clientKeyStore
                , getAuthorityPassword(false)
                , trustKeyStore
            )
            socketFactory = socketFactoryFactory.socketFactory
        }
        return socketFactory
    }

    private fun loadedKeyStore(trusted: Boolean): KeyStore =
        (if (trusted) trustKeyStore else clientKeyStore) ?: throw KeyStoreException("KeyStore not loaded")

    /** Writes the store back to its file; the observer then skips the write's own event. */
    @Throws(KeyStoreException::class, IOException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun saveKeyStore(trusted: Boolean) {
        val keyStore = loadedKeyStore(trusted)
        if (trusted) trustModified = true else clientModified = true
        // The use block closes the stream. The write itself fires the CLOSE_WRITE event that the
        // flag set above absorbs.
        FileOutputStream(getKeyStoreFile(trusted)).use { keyStore.store(it, getPasswordChars(trusted)) }
    }

    @Throws(KeyStoreException::class)
    fun containsAlias(alias: String, trusted: Boolean): Boolean = loadedKeyStore(trusted).containsAlias(alias)

    @Throws(KeyStoreException::class)
    fun getCreationDate(alias: String, trusted: Boolean): Date? = loadedKeyStore(trusted).getCreationDate(alias)

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getEntry(alias: String, trusted: Boolean): KeyStore.Entry? {
        val keyStore = loadedKeyStore(trusted)
        // Key entries of the client store are protected by its password; certificate entries are not.
        val protection = if (keyStore.isKeyEntry(alias)) KeyStore.PasswordProtection(getPasswordChars(trusted)) else null
        return keyStore.getEntry(alias, protection)
    }

    /** Removes the entry from the client store and saves it. */
    @Throws(KeyStoreException::class, IOException::class)
    fun deleteEntry(alias: String) {
        // Only the client store is changed. If saving fails, memory and file differ until the
        // observer next reloads.
        loadedKeyStore(false).deleteEntry(alias)
        try {
            saveKeyStore(false)
        } catch (e: NoSuchAlgorithmException) {
            // Wraps the save's other checked exceptions so callers handle only the two declared
            // types.
            throw KeyStoreException(e)
        } catch (e: CertificateException) {
            throw KeyStoreException(e)
        }
    }

    /** Copies the keys and certificates of a PKCS12 stream into the client store and saves it. */
    @Throws(CertificateException::class, KeyStoreException::class, UnrecoverableKeyException::class, NoSuchAlgorithmException::class, IOException::class)
    fun importPKCS12(ins: InputStream, password: String) {
        val keyStore = loadedKeyStore(false)
        val pkcs12 = loadKeyStoreFrom(ins, "PKCS12", password.toCharArray())
        for (alias in pkcs12.aliases()) {
            if (pkcs12.isKeyEntry(alias)) {
                // Each key is read with the PKCS12 password and re-protected with the client-store
                // password. A matching alias already in the store is overwritten.
                keyStore.setKeyEntry(alias, pkcs12.getKey(alias, password.toCharArray()), getPasswordChars(false), pkcs12.getCertificateChain(alias))
            } else if (pkcs12.isCertificateEntry(alias)) {
                keyStore.setCertificateEntry(alias, pkcs12.getCertificate(alias))
            }
        }
        saveKeyStore(false)
    }

    fun getTrustManagerFactory(): TrustManagerFactory? {
        if (trustManagerFactory == null) {
            try {
                val algorithm = TrustManagerFactory.getDefaultAlgorithm()
                val tmf = TrustManagerFactory.getInstance(algorithm)
                trustManagerFactory = tmf
                // Passing a null KeyStore selects the platform's default trust anchors. If
                // getInstance throws, the field stays null and the next call tries again.
                tmf.init(null as KeyStore?)
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: KeyStoreException) {
            }
        }
        return trustManagerFactory
    }

    companion object {
        @JvmStatic
        @Throws(KeyStoreException::class)
        fun create(root: String?, authority: String): KeyStoreManager {
            // Both factories reach the same constructor, and its validation and loading run
            // immediately.
            return KeyStoreManager(root, authority, true)
        }

        /** The store the client application manages (VSClientExtension). */
        @JvmStatic
        @Throws(KeyStoreException::class)
        fun createClientStore(root: String?, authority: String): KeyStoreManager {
            return KeyStoreManager(root, authority, false)
        }

        fun verifyKeyStore(ks: KeyStore?, password: CharArray?) {
            // Performs no checks.
        }

        /**
         * Returns 32 lowercase hex characters of the MD5 of the key's default-charset bytes.
         */
        fun hashKey(key: String?): String? {
            if (key == null) return null
            val m: MessageDigest
            try {
                m = MessageDigest.getInstance("MD5")
                m.update(key.toByteArray())
                val bytes = m.digest()
                return toHex(bytes)
            } catch (e: NoSuchAlgorithmException) {
                // The fallback hex-encodes the Base64 text instead, e.g. "ab" gives Base64 "YWI"
                // and then "595749".
                val bytes = key.toByteArray()
                val out = Base64.encode(bytes, Base64.NO_PADDING or Base64.NO_WRAP)
                return toHex(out)
            }
        }

        fun toHex(hash: ByteArray): String {
            val buf = StringBuilder(hash.size * 2)
            for (i in hash.indices) {
                // Masking turns a signed byte such as -1 into 255, which becomes "ff". Values
                // under 16 get a leading zero, e.g. 10 becomes "0a", so each byte always takes two
                // characters.
                val b = hash[i].toInt() and 0xFF
                if (b < 16) buf.append("0")
                buf.append(Integer.toHexString(b))
            }
            return buf.toString()
        }
    }
}
