/*
 * Declares the contract for a store of credentials, sync and app-launch data, device details, push
 * tokens and string encryption, plus access to a shared instance. The companion's getInstance
 * delegates to Factory.create, which calls SingletonHolder.getOrCreateInstance with the
 * SettingsRepositoryImpl constructor as the builder.
 */
package app.backplane.store

import android.content.Context
import app.download.SingletonHolder
import app.events.SettingsRepositoryImpl
import app.backplane.settings.ServerSettings
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface SecureStorage  {

    companion object {
        val factory = Factory

        /**
         * This path needs a Context. Factory.getDefaultInstance takes none and calls the holder's
         * getInstance instead.
         */
        fun getInstance(context: Context): SecureStorage = factory.create(context)
    }

    object Factory : SingletonHolder<SecureStorage, Context>(::SettingsRepositoryImpl) {
        fun getDefaultInstance(): SecureStorage = super.getInstance()

        fun create(arg: Context): SecureStorage = super.getOrCreateInstance(arg)
    }

    val lastSyncTime: Long

    /**
     * Only the access token may be null; the refresh token and ids must be non-null.
     */
    fun saveCredentials(accessToken: String?, refreshToken: String, mvpdId: String, deviceId: String, expiryEpochSeconds: Long)

    fun setLastSyncTime(timestamp: Long)

    fun setDeviceId(deviceId: String)

    fun setEnabled(enabled: Boolean)

    fun saveDeviceInfo(enabled: Boolean, nickname: String, timestamp: Long)

    fun setVersion(version: Int)

    fun resetAppLaunchData()

    fun setAppLaunchLastTimestamp(timestamp: Long)

    fun setAppLaunchCount(count: Int)

    fun put2(index: Int, value: Long)

    fun putString(frame: String, trackingUrl: String)

    fun setPushToken(pushToken: String)

    fun setExternalDeviceId(extDevId: String)

    fun putPair(eventName: String, asset: String?)

    /**
     * The annotation exposes these JCA exceptions to Java callers as checked exceptions; Kotlin
     * callers are not forced to catch them.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(
        storage: SecureStorage,
        value: String
    ): String

    /**
     * Unlike decryptWith, this takes no storage argument and its result is nullable.
     */
    fun decrypt(rawErrorCode: String): String?

    fun decryptWith(
        storage: SecureStorage,
        rawErrorCode: String
    ): String

    fun observe(listener: (Int?) -> Unit)

    fun runOnCommit(action: () -> Unit)

    fun runOnClear(action: () -> Unit)

    val authority: String

    var logger: ServerSettings
}
