/*
 * Stands in for an offline video manager when downloads can't run: every download, query and
 * settings call does nothing or returns an empty list, zero, false or null. The constructor flag
 * is the only input that changes behavior. It seeds the availability LiveData, picks the
 * authentication state, is passed to each download service created, and decides whether initialize
 * logs an error. After that, availability changes only through setAvailable.
 */
package app.download.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.ManifestDownloadAsset
import com.privoza.delta.offlinevideo.ProgressiveDownloadAsset
import logging.AppLogger
import com.privoza.delta.offlinevideo.observers.Observer

class NoOpOfflineManager(
    private val initiallyEnabled: Boolean
) : OfflineManager {
    override fun addObserver(obs: Observer) {
    }

    /**
     * A new NoOpDownloadService is built on every call, so two calls never return the same
     * instance.
     */
    override fun getService(): DownloadManager = NoOpDownloadService(initiallyEnabled)

    override fun requestDownload(
        assetRequest: ProgressiveDownloadAsset,
        permissionCallback: PermissionCallback?
    ) = false

    override fun clearDownloads() {
    }

    private val liveEnabled = MutableLiveData(initiallyEnabled)
    override val status: LiveData<Boolean>
        get() = liveEnabled
    private var enabled: Boolean = initiallyEnabled
    /**
     * Assigning value goes through LiveData's setValue, so this must run on the main thread, and
     * observers of status then see the new value.
     */
    override fun setAvailable(value: Boolean) {
        liveEnabled.value = value
    }

    /**
     * Reads only the constructor flag, so setAvailable and setEnabled never change it: true gives
     * AUTHENTICATED, false gives UNKNOWN.
     */
    override val authenticationStatus: AuthState
        get() = if (initiallyEnabled) AuthState.AUTHENTICATED else AuthState.UNKNOWN

    override fun getAsset(assetId: String): Asset? = null

    override fun cancelDownload(assetId: String) {
    }

    override val config: OfflineManager.Config?
        get() = null

    override fun getDownloadList() = emptyList<Asset>()

    /**
     * Returns an empty list, matching the empty download list.
     */
    override fun getAssetIds() = emptyList<String>()

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun getActiveDownloadCount() = 0

    override fun restartDownloads() {
    }

    override fun removeObserver(obs: Observer) {
    }

    /**
     * Returns true rather than null, so callers treat the manager as ready at once.
     */
    override fun isReady(): Boolean? = true

    override fun isDownloaded(asset: Asset) = false
    override fun getStorageUsed(): Long = 0
    override fun getAvailableSpace(): Long = 0

    override fun deleteAsset(assetId: String) = Unit

    override fun getStatusText(context: Context): String? = null

    override fun pauseDownload(assetId: String) = Unit

    override fun updateCellularDataQuota(isCellularAllowed: Boolean, isRoamingAllowed: Boolean) {
    }

    /**
     * Always reports Wi-Fi only, the setting's default.
     */
    override fun isWifiOnly(): Boolean = true

    override fun setWifiOnly(enabled: Boolean, shouldPersistValue: Boolean) = Unit

    override fun setMaxBitrate(limit: Int) = Unit

    override fun setMaxConcurrentDownloads(limit: Int) = Unit

    override fun observeSegmentedAsset(
        assetRequest: ManifestDownloadAsset,
        segmentedAssetObserver: ErrorCallback,
        permObserver: PermissionCallback
    ) = Unit

    /**
     * config and downloadMarker are ignored. When the flag is false the exception is only logged,
     * not thrown, so startup continues.
     */
    override fun initialize(config: OfflineManager.Config, downloadMarker: DownloadMarker?) {
        if (!initiallyEnabled) {
            AppLogger.logException(OfflineException("Offline Video is unavailable"))
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun setMaxStorageAllowed(bytes: Long) {
    }

    override fun setMinFreeSpace(bytes: Long) {
    }
}
