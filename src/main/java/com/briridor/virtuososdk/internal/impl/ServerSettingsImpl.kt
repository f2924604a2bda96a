/*
 * Keeps the SDK's server settings in a lazily created SecureStorage and answers the interface's
 * reads and writes against it. Writes go through runSaveTask, which posts them and logs any
 * failure when called on the main thread, and runs them at once on any other thread. The storage
 * observer marks the settings loaded, broadcasts each change, schedules a permission reset, clears
 * the cached license on a key-change bit and notifies the single listener. isSecure and isEnabled
 * share cachedLicense, errorCode and freeTier, and both first check the stored status through
 * getTimeout.
 */
package com.briridor.virtuososdk.internal.impl

import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.virtuoso.bridge.ServerSettingsExt
import com.briridor.common.utility.SdkSettings.BroadcastHelper
import com.briridor.common.utility.SdkSettings.ProcessNameResolver
import com.briridor.common.utility.SdkSettings.ProcessNameResolver.ProcessType
import com.briridor.common.utility.LicenseValidator
import com.briridor.common.utility.Logger2
import com.briridor.virtuososdk.client.IServerSettings
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox.ClientMessageReceiver
import com.briridor.virtuososdk.service.VirtuosoService.ServiceMessageReceiver
import com.briridor.virtuososdk.utility.CommonUtil
import com.briridor.common.utility.SdkSettings
import app.download.DeviceUuid
import com.briridor.virtuososdk.internal.impl.workmanager.WorkManagerTaskScheduler
import app.inject.NetworkComponents
import app.backplane.settings.ServerSettings
import app.status.ComponentInitializer
import app.backplane.store.SecureStorage

/**
 * Implementation of the [IServerSettings] interface that provides setup function for the SDK
 */
internal class ServerSettingsImpl(private val appContext: Context, private val authority: String): ServerSettingsExt {

    /**
     * Set once the settings store has reported a change
     */
    private var settingsLoaded: Boolean = false

    /**
     * [ServerSettingsExt.ServerSettingsListener] callback for settings changes
     */
    private var listener: ServerSettingsExt.ServerSettingsListener? = null

    /**
     * Whether the last license check returned a valid status
     */
    private var freeTier = false

    /**
     * The status returned from the license verification request
     */
    private var errorCode = 0

    /**
     * Class for processing backplane sync requests - created on the first settings change
     */
    private var backplaneSync: WorkManagerTaskScheduler? = null

    /**
     * The backplane is a lazy-instantiated [SecureStorage] object.
     */
    private val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The block runs once, on the first access of map, so change callbacks only start after
        // something reads map, such as refresh.
        Logger2.debug("Entering lazy settings instantiation")
        SecureStorage.factory.create(appContext).apply {
            observe { flags ->
                settingsLoaded = true
                // Non-null flags are broadcast and checked for a key change, but the listener
                // hears of them only when bit 0x400 is set: 0x800400 clears the license and
                // notifies, while 0x800000 clears it silently.
                flags?.let {
                    persistSettings(flags)
                    resetLicenseIfChanged(flags)
                    if(it and 0x400 > 0) {
                        listener?.onSettingsChanged()
                    }
                }
                // A null flags value skips the broadcast and the license reset but still notifies
                // the listener.
                if(flags == null) {
                    listener?.onSettingsChanged()
                }
            }
        }
    }

    private val map: SecureStorage
        get() = settingsLazy.value

    /**
     * Evaluated once per instance; the default lazy mode is synchronized.
     */
    private val mainProcessLazy = lazy {
        CommonUtil.isBackplaneDisabled(appContext)
    }

    /**
     * isConnected returns this value.
     */
    private val isMainProcess
        get() = mainProcessLazy.value

    /**
     * When a settings change is detected, bundle the change flags and send a broadcast to the
     * client and service receivers
     * @param flags bitmask of changing flags
     */
    @Synchronized
    private fun persistSettings(flags: Int) {
        try {
            val settings = Bundle()
            settings.putString("com.briridor.virtuososdk.client.pckg", authority)
            settings.putInt("flags", flags)

            // The scheduler is built on the first change and then reused; its argument is true
            // when the current process is not the main process.
            if(backplaneSync == null) {
                backplaneSync = WorkManagerTaskScheduler(ProcessNameResolver.getProcessType(appContext) != ProcessType.MAIN_PROCESS)
            }
            backplaneSync?.scheduleSettingsPermissionReset(flags)

            // The action string starts with authority, and the same authority is also sent in the
            // bundle under the pckg key.
            BroadcastHelper.sendBroadcast("$authority.virtuoso.intent.action.BACKPLANE_UPDATED", settings, ClientMessageReceiver::class.java, ServiceMessageReceiver::class.java)

        } catch (exception: Exception) {
            // Failures are only logged, so the observer still goes on to resetLicenseIfChanged.
            Logger2.error("persist exception: ${exception.message}")
        }
    }

    /**
     * The cached license value - cleared when the change flags include a key change
     */
    private var cachedLicense: String = ""

    /**
     * Clears the cached license when the change flags include a key change, so that the
     * license is checked again upon next access
     * @param flags bitmask of changing flags
     */
    @Synchronized
    private fun resetLicenseIfChanged(flags: Int) {
        try {
            // An empty cache makes the next isSecure or isEnabled call run LicenseValidator again.
            if (flags and 0x800000 > 0)
                cachedLicense = ""
        } catch (exception: Exception) {
            Logger2.error("Issue resetting cached license value upon key change: ${exception.message}")
        }
    }

    override fun refresh(): IServerSettings {
        // Once the observer has fired, refresh only returns this. On the main thread the first
        // storage read is posted. On other threads it runs inline and exceptions reach the caller.
        if(!settingsLoaded) {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                CommonUtil.post {
                    try {
                        map.logger
                    } catch (exception: Exception) {
                        Logger2.error("Exception in fetching server settings")
                    }
                }
            } else {
                map.logger
            }
        }
        return this
    }

    override fun isConnected() = isMainProcess

    override fun isSecure(): Boolean {
        val status = getTimeout()
        // getTimeout turns negative values into 0, so statuses 0 and 4 are rejected before any
        // license work.
        if(status < 1 || status == 4) return false

        // With a license key from ComponentInitializer, validation and the offline expiry check
        // are skipped.
        if (ComponentInitializer.hasLicenseKey()) return true
        else if (cachedLicense.isNullOrEmpty()) {
            // Validation runs only while the cache is empty. Code 0 sets freeTier. Code 10, or a
            // null stored license, leaves the cache empty, so the next call validates again.
            errorCode = LicenseValidator().checkLicense().tracker.code
            freeTier = errorCode == 0
            cachedLicense = if(errorCode != 10)
                getStoredLicense() ?: ""
            else ""
        }

        val maxOfflineTime = getExpiryTime()
        val systemTime = NetworkComponents().clock().elapsedMillis

        // Without freeTier, every call schedules a license verifier job with the last errorCode
        // and returns false.
        return if(!freeTier) {
            WorkManagerTaskScheduler(true).scheduleLicenseVerifier(errorCode)
            false
        } else {
            // With maxOfflineTime 1000 and graceDuration 500, an elapsed time of 1600 passes 1500,
            // stores status 2 and returns false; 1400 stores status 1 and returns true. A
            // maxOfflineTime of 0 or less turns the limit off. Status is written only when it
            // differs.
            if (maxOfflineTime > 0 && systemTime > maxOfflineTime + graceDuration) {
                if (2 != getTimeout()) setRetries(2)
                false
            } else {
                if (1 != getTimeout()) setRetries(1)
                true
            }
        }
    }

    override fun resetSettings() {
        runSaveTask {
            map.resetAppLaunchData()
        }
    }

    /**
     * Uses the same gate and cache refresh as isSecure, but returns freeTier with no offline
     * expiry and no scheduling.
     */
    override fun isEnabled(): Boolean {
        val status = getTimeout()
        if(status < 1 || status == 4) return false

        if (ComponentInitializer.hasLicenseKey()) return true
        else if (cachedLicense.isNullOrEmpty()) {
            errorCode = LicenseValidator().checkLicense().tracker.code
            freeTier = errorCode == 0
            cachedLicense = if(errorCode != 10)
                getStoredLicense() ?: ""
            else ""
        }
        return freeTier
    }

    /**
     * Read from storage on every access; it serves as an offset in isSecure and getStatus.
     */
    val graceDuration: Long
        get() =  map.logger.lastAuthentication

    /**
     * Posts the save when called on the main thread, otherwise runs it directly
     */
    fun runSaveTask(save: () -> Unit) {
        // Only saves posted from the main thread go through saveQuietly.
        if(Looper.myLooper() == Looper.getMainLooper()) CommonUtil.post { saveQuietly(save) } else save()
    }

    override fun load() {
        runSaveTask {
            // Reads the stored count and writes it back plus one, so 4 becomes 5.
            val newValue = getRetries().plus(1)
            map.setAppLaunchCount(newValue)
        }
    }

    override fun setBaseUrl(deviceId: String) {
        runSaveTask {
            map.setDeviceId(deviceId)
        }
    }

    override fun clear() {
        // Stores status 3, which getStatus reports as 0 while graceDuration is not positive.
        setRetries(3)
    }

    override fun setUser(aExternalDeviceId: String) {
        runSaveTask {
            map.setExternalDeviceId(aExternalDeviceId)
        }
    }

    override fun getUserId() = map.logger.deviceUserId

    override fun apply() {
        runSaveTask {
            // Replaces the stored settings object with a freshly constructed ServerSettings.
            map.logger = ServerSettings()
        }
    }
    override fun configure(deviceId: String?, aUser: String, privateKey: String, publicKey: String) {
        runSaveTask {
            // The clock's duration value is saved together with the credentials.
            map.saveCredentials(deviceId, aUser, privateKey, publicKey, NetworkComponents().clock().duration)
        }
    }

    override fun reconnect() = setRetries(1)

    override fun setAuthenticated() = setRetries(1)

    override fun getUserAgent() = map.logger.privateKey

    override fun getHost() = map.logger.publicKey

    override fun setTimeout(timeout: Long) {
        runSaveTask {
            map.setAppLaunchLastTimestamp(timeout)
        }
    }

    override fun getTimeout(): Int {
        val timeout = getStatus()
        // Negative statuses come back as 0, so callers never see values below zero.
        return if(timeout < 0) 0 else timeout
    }

    override fun setRetries(status: Int) {
        runSaveTask {
            val systemTime = NetworkComponents().clock().elapsedMillis
            // Each status is stored with the current elapsed time; status 4 also clears the
            // stat_auth entry.
            map.put2(status, systemTime)
            if(status == 4) {
                map.putPair("stat_auth", null)
            }
        }
    }

    override fun getRetries() = map.logger.appLaunchCount

    override fun getDeviceId(): String {
        // When no device id is stored, DeviceUuid supplies one, and it is not written back.
        return map.logger.deviceId ?: DeviceUuid.getDeviceUuid(appContext)
    }

    private fun saveQuietly(save: () -> Unit) {
        try {
            save()
        } catch (exception: Exception) {
           Logger2.error("Exception saving server settings: ${exception.message}")
        }
    }

    fun getCheckInterval() = map.logger.appLaunchFrequencyDays

    /**
     * Status 3 reads as 0 when graceDuration is zero or negative, so the license gates reject it.
     */
    override fun getStatus() = map.logger.authenticationStatus.let { status ->
        if(status == 3 && graceDuration <= 0) 0
        else status
    }

    fun getLastCheckTime() = map.logger.appLaunchLastTimestamp

    fun getExpiryTime() = map.logger.maxOfflineTime

    fun getStoredLicense() = map.logger.licenseKey

    override fun setDebug(enabled: Boolean) {
        runSaveTask {
            map.setEnabled(enabled)
        }
    }

    override fun isDownloadEnabled() = map.logger.downloadEnabled

    /**
     * Only one listener is kept; a new call replaces it and null removes it.
     */
    override fun addListener(listener: ServerSettingsExt.ServerSettingsListener?) {
        this.listener = listener
    }

    override fun isRegistered(): Boolean {
        // With a 7-day interval, checkTime is 604,800,000 ms. The result turns true once
        // wall-clock time passes the last timestamp plus that span. The wall clock here differs
        // from the elapsed clock used in isSecure.
        val checkTime = getCheckInterval() * 86400000L
        return System.currentTimeMillis() > getLastCheckTime() + checkTime
    }

    override fun getMaxPermittedDownloads() = map.logger.maxPermittedDownloads

    override fun getRequirePermissionOnQueued() = map.logger.requirePermissionOnQueued

    override fun getExpireAfterDownload() = map.logger.expireAfterDownload

    override fun getExpireAfterPlay() = map.logger.expireAfterPlay

    override fun getMaxAccountDownload() = map.logger.maxAccountDownload

    override fun getMaxAssetDownloads() =    map.logger.maxAssetDownloads

    override fun getMaxAssetCopies() = map.logger.maxAssetCopies

    /**
     * These four calls delegate to load, getRetries, resetSettings and setTimeout, so they read
     * and write the same stored fields.
     */
    override fun incrementLaunchCount() = load()

    override fun getLaunchCount() = getRetries()

    override fun resetLaunchCount() = resetSettings()

    override fun setLastLaunchReportTime(millis: Long) = setTimeout(millis)

    override fun setApiKey(apiKey: String) {
        runSaveTask {
            map.setPushToken(apiKey)
        }
    }

    /**
     * Returns the raw stored status, without the grace adjustment that getStatus applies.
     */
    override fun getPort() = map.logger.authenticationStatus

    override fun setTimeoutMillis(timeoutMillis: Long) {
        runSaveTask {
            map.setLastSyncTime(timeoutMillis)
        }
    }

    override fun getMaxRetries() = getCheckInterval()

    override fun save() {
        runSaveTask {
            // Writes the current settings object back through the logger setter, so it is stored
            // again unchanged.
            map.logger = map.logger
        }
    }
}
