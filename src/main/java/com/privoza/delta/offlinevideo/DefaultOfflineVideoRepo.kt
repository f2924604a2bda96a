/*
 * Implements OfflineVideoRepository with no download engine: queries return empty, null, zero or
 * false, and commands do nothing. The constructor flag isEnabled sets the starting availability
 * and authentication and picks the reported authentication status. It also stops initialize from
 * logging an error and is passed to each EmptyEngineService that newService creates.
 */
package com.privoza.delta.offlinevideo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.offlinevideo.observers.Observer
import timber.log.Timber

/**
 * Message of the exception that initialize logs when the repository is disabled.
 */
private const val OFFLINE_VIDEO_UNAVAILABLE_ERROR = "Offline Video is unavailable"

/**
 * This class is used when offline downloads are disabled, and no need to specifically create a "no-op" type
 * implementation.
 */
class DefaultOfflineVideoRepo(val isEnabled: Boolean = false) : OfflineVideoRepository {
    /**
     * Fixed at true, and there is no setter to change it.
     */
    override val isDownloadWifiOnlyEnabled: Boolean
        get() = true

    override val repoConfig: OfflineVideoRepository.Config?
        get() = null

    /**
     * Starts at isEnabled and afterwards changes only through setIsAvailable. isAvailable exposes
     * this same instance, so its observers see each change. setIsAvailable writes value directly,
     * which LiveData allows only on the main thread.
     */
    private val availability: MutableLiveData<Boolean> = MutableLiveData(isEnabled)

    override fun isAvailable(): LiveData<Boolean> = availability

    override fun setIsAvailable(isAvailable: Boolean) {
        availability.value = isAvailable
    }

    /**
     * Starts at isEnabled but is independent of authenticationStatus, which reads only isEnabled
     * and ignores later assignments here.
     */
    override var authenticated: Boolean = isEnabled

    override val authenticationStatus: AuthenticationStatus
        get() = if (isEnabled) AuthenticationStatus.AUTHENTICATED else AuthenticationStatus.UNKNOWN

    /**
     * Only logs, and only when disabled; config and the observer are not used.
     */
    override fun initialize(config: OfflineVideoRepository.Config, pushRegistrationObserver: PushRegistrationObserver?) {
        if (!isEnabled) {
            Timber.e(OfflineVideoException(OFFLINE_VIDEO_UNAVAILABLE_ERROR))
        }
    }

    /**
     * Returns a new instance on each call, and each shares this repository's isEnabled flag.
     */
    override fun newService(): EngineService {
        return EmptyEngineService(isEnabled)
    }

    override fun getAllAssets(): List<Asset> {
        return emptyList()
    }

    override fun addObserver(obs: Observer) {
    }

    override fun removeObserver(obs: Observer) {
    }

    override fun delete(assetId: String) {
    }

    override fun downloadItem(assetRequest: HlsAssetRequest, segmentedAssetObserver: SegmentedAssetObserver, permObserver: QueuedAssetPermissionObserver?) {
    }

    override fun downloadItem(assetRequest: FileAssetRequest, permObserver: QueuedAssetPermissionObserver?): Boolean {
        return false
    }

    override fun setHeadroom(remainingHeadroom: Long) {
    }

    override fun expire(assetId: String) {
    }

    override fun getAllowableStorageRemaining(): Long {
        return 0
    }

    override fun getByAssetId(assetId: String): Asset? {
        return null
    }

    override fun getBroadcastAction(context: Context): String? {
        return null
    }

    override fun getLastAuthentication(): Long {
        return 0
    }

    override fun getQueueSize(): Int {
        return 0
    }

    override fun getStorageUsed(): Long {
        return 0
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStartPlay(assetId: String) {
    }

    override fun restoreConfigSettings() {
    }

    override fun setBatteryThreshold(batteryThresholdPercent: Int) {
    }

    override fun setMaxBitrate(maxBitrate: Int) {
    }

    override fun setMaxStorageAllowed(maxStorageAllowed: Long) {
    }

    override fun update(asset: Asset): Boolean {
        return false
    }

    override fun updateCellularDataQuota(isEnabled: Boolean, shouldSaveToPreferences: Boolean) {
    }

    override fun updateVirtuosoServicesForGateway() {
    }
}
