/*
 * Defines the common field set that serialized events expose. Its companion object holds the
 * device, app and user lookups that supply those fields by default. Each companion property
 * re-queries the Android context from AppContextHolder, SecureStorage or SessionController on
 * every read, so a value reflects the moment it is read. The default* functions simply forward to
 * these properties. Instance helpers turn the stored numeric codes back into labels and serialize
 * any object to JSON through the shared Moshi instance.
 */
package com.briridor.common.data.events.serialized

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings
import com.squareup.moshi.Moshi
import app.download.DeviceUuid
import app.session.SessionController
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage
import java.util.UUID

/** Provides utility access to commonly needed device information. Includes
 * a helper that serializes objects to a json string with moshi.
 *
 * @suppress
 */
abstract class DeviceInfo {
    /**
     * Concrete events supply these values; the companion's default* functions return one for each
     * of them except event, name and assetUuid.
     */
    abstract val event: Int
    abstract val name: String
    abstract val uuid: String
    /**
     * The default comes from queryNetworkType, so it holds 0, 1 or 2 unless the event is given
     * another value.
     */
    abstract val bearer: Int
    /**
     * The default comes from queryProcessImportance, which can also yield -1 when no process list
     * is available.
     */
    abstract val appState: Int
    abstract val timestamp: Long
    abstract val userId: String
    abstract val deviceType: String
    abstract val os: String
    abstract val deviceId: String
    abstract val externalDeviceId: String?
    abstract val deviceCreated: Long
    abstract val userCreated: Long
    abstract val clientVersion: String
    abstract val platform: Int
    /**
     * This is the only member with a body here; an event that does not override it reports no
     * asset.
     */
    open val assetUuid: String?
        get() = null

    /**
     * Any code other than 0 or 1, including the -1 that queryProcessImportance returns without
     * process info, is labelled Unknown.
     */
    fun getAppStateName(): String {
        return when (appState) {
            0 -> "Background"
            1 -> "Active"
            else -> "Unknown"
        }
    }

    /**
     * The codes match the ones queryNetworkType produces; any other value is labelled unknown.
     */
    fun getNetworkTypeName(): String{
        return when (bearer){
            0 -> "none"
            1 -> "cellular"
            2 -> "wifi"
            else -> "unknown"
        }
    }

    /**
     * The adapter is looked up for the runtime class of o, not its declared type. A null argument
     * throws NullPointerException at the !! before any lookup.
     */
    fun toJsonString(o: Any?) : String {
        return with(moshi.adapter(o!!.javaClass)){
            // Indented output only when log level 3 is enabled
            if (Logger2.isLoggable(3)) indent("  ").toJson(o)
            else toJson(o)
        }
    }

    companion object Defaults {
        fun booleanToInt(b: Boolean): Int {
            return if (b) 1 else 0
        }

        /**
         * Unlike booleanToInt, false maps to null rather than 0: true gives 1, while false and
         * null both give null.
         */
        fun booleanToNullableInt(b: Boolean?): Int? {
            return if (b == true) 1 else null
        }

        /**
         * A single shared Moshi instance with no extra adapters registered; toJsonString draws
         * every adapter from it.
         */
        val moshi: Moshi = Moshi.Builder().build()

        // 0: background, 1: foreground, -1: no process info
        private fun queryProcessImportance(): Int {
            // The app context and ActivityManager are fetched again on every call; nothing is
            // cached.
            val am: ActivityManager = AppContextHolder.getDefaultInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfo = am.runningAppProcesses
            return if (null != procInfo && procInfo.size > 0){
                var inBackground = true
                for (process in procInfo){
                    // Only processes at foreground importance count, and any one of them whose
                    // pkgList holds this app's package flips the result to 1. The loop never stops
                    // early, so later matches change nothing.
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                        for (activeProcess in process.pkgList){
                            if (activeProcess == AppContextHolder.getDefaultInstance().getAppContext().packageName){
                                inBackground = false
                            }
                        }
                    }
                }

                if (inBackground) {
                    0
                } else {
                    1
                }
            }else{
                -1
            }
        }

        // 0: disconnected, 1: cellular, 2: wifi
        private fun queryNetworkType(): Int {
            // A network that is available but not mobile is reported as 2, so every non-cellular
            // connection is counted as wifi.
            return with(SdkSettings.NetworkChecker) {
                val context = AppContextHolder.getDefaultInstance().getAppContext()
                if (isNetworkAvailable(context)) {
                    if (isMobileConnected(context)) {
                        1
                    } else {
                        2
                    }
                } else {
                    0
                }
            }
        }

        private fun queryClientId(): String {
            val c = AppContextHolder.getDefaultInstance().getAppContext()
            // A device id stored in SecureStorage wins; DeviceUuid is consulted only when that
            // stored id is null.
            return SecureStorage.getInstance(c).logger.deviceId ?: DeviceUuid.getDeviceUuid(c)
        }

        fun createUuid() : String {
            return UUID.randomUUID().toString()
        }

        val packageName2: String
            get() = AppContextHolder.getDefaultInstance().getAppContext().packageName

        /**
         * Like every getter below, this recomputes on each access, so two reads can differ; it
         * returns the session controller's duration property.
         */
        val timestamp: Long
            get() = SessionController.getOrCreateInstance(AppContextHolder.getDefaultInstance().getAppContext()).duration

        val clientId: String
            get() = queryClientId()

        val processImportance: Int
            get() = queryProcessImportance()

        val deviceModel: String
            get() = "Android(${Build.MODEL})"

        val userAgent: String
            get() = SdkSettings.getVersion(AppContextHolder.getDefaultInstance().getAppContext())

        val osVersion: String
            get() = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

        val platformId: Int
            get() = 1

        val networkType: Int
            get() = queryNetworkType()

        /**
         * This reads the session controller's elapsedMillis and makes no storage query.
         */
        val availableStorage: Long
            get() = SessionController.getOrCreateInstance(AppContextHolder.getDefaultInstance().getAppContext()).elapsedMillis

        val installTime: Long
            get() = SecureStorage.getInstance(AppContextHolder.getDefaultInstance().getAppContext()).logger.deviceCreated

        /**
         * Falls back to the literal empty_event_user when no user id is stored, so the value is
         * never null.
         */
        val userId:String
            get() = SecureStorage.getInstance(AppContextHolder.getDefaultInstance().getAppContext()).logger.deviceUserId ?: "empty_event_user"

        val externalDeviceId: String?
            get() = SecureStorage.getInstance(AppContextHolder.getDefaultInstance().getAppContext()).logger.externalDeviceId

        val userCreated: Long
            get() = SecureStorage.getInstance(AppContextHolder.getDefaultInstance().getAppContext()).logger.userCreated

        // The defaults each event takes for its common fields, read when the event is built.
        fun defaultUuid(): String = createUuid()
        /**
         * Each default re-evaluates its property, so defaultUuid gives a new random id per call
         * and the others can change between calls.
         */
        fun defaultTimestamp(): Long = timestamp
        fun defaultUserId(): String = userId
        fun defaultAppState(): Int = processImportance
        fun defaultDeviceType(): String = deviceModel
        fun defaultOs(): String = osVersion
        fun defaultBearer(): Int = networkType
        fun defaultDeviceId(): String = clientId
        fun defaultExternalDeviceId(): String? = externalDeviceId
        fun defaultDeviceCreated(): Long = installTime
        fun defaultUserCreated(): Long = userCreated
        fun defaultClientVersion(): String = userAgent
        fun defaultPlatform(): Int = platformId
    }


}
