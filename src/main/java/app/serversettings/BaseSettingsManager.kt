/*
 * Declares the storage operations for server settings, events, devices and quotas, which
 * subclasses implement, plus two concrete helpers that stamp the settings' modifiedAt before
 * delegating. saveWithTimestamp writes through saveSettings. registerDevice writes through
 * insertSettings, and only after getDeferTime allows it.
 */
package app.serversettings

import app.backplane.settings.ServerSettings
import kotlinx.coroutines.flow.Flow

abstract class BaseSettingsManager {
    abstract val settings: ServerSettings
    abstract var lastSyncTime: Long
    abstract fun saveSettings(settings: ServerSettings)
    abstract fun insertSettings(settings: ServerSettings)
    abstract val eventDao: Flow<ServerSettings?>

    abstract fun updateEventState(id: Int, state: Long)
    abstract fun insertEvent(deviceId: String?, assetId: String, uuid: String, ip: String, time: Long, defaultTime: Long): Int
    abstract fun updateDownloadState(enabled: Boolean, assetId: String, ip: Long, time: Long)
    abstract fun updateAssetState(assetId: String, from: String, to: Long)
    abstract fun deleteEvents(limit: Int, minTime: Long, maxTime: Long)
    abstract fun getDeferTime(ip: String, maxDefer: Long): Int
    abstract fun setDeviceTime(ip: String, time: Long)
    abstract fun setOnline(enabled: Boolean, asset: Long)
    abstract fun removeDevice(ip: String, uuid: Long)
    abstract fun updateQuota(asset: Long, uuid: Long)
    abstract fun deleteOlderThan(maxAge: Long)
    fun saveWithTimestamp(settings: ServerSettings, time: Long) {
        // The caller's settings object is changed in place, so it keeps the new modifiedAt after
        // the call.
        settings.modifiedAt = time
        saveSettings(settings)
    }

    // Stores devId only when getDeferTime returns zero or less
    fun registerDevice(settings: ServerSettings, devId: String) {
        if (getDeferTime(devId, System.currentTimeMillis()) <= 0) {
            settings.deviceId = devId
            // This reads the clock again, so modifiedAt can be a few milliseconds later than the
            // value passed to getDeferTime.
            settings.modifiedAt = System.currentTimeMillis()
            insertSettings(settings)
        }
    }
    abstract fun updateStatus(syncStatus: Int, timestamp: Long)
}
