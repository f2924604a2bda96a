/*
 * Adapts the offline video repository to the OfflineManager interface, mostly by forwarding a call
 * to one repository member and converting the SDK's types to the interface's. Enums cross over by
 * name (AuthState, ManagerStatus) and configs field by field. Service control goes through service
 * objects that the repository's newService creates. getService wraps one such service in a
 * DownloadManager that turns its connection callbacks into listener start and stop calls. The
 * repository holds the download state; the facade's own state is only that wrapper's listener map.
 */
package app.download.model

import android.content.Context
import androidx.lifecycle.LiveData
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.ManifestDownloadAsset
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ProgressiveDownloadAsset
import com.privoza.delta.offlinevideo.ServiceConnectionObserver
import com.privoza.delta.offlinevideo.observers.Observer

/**
 * The [OfflineManager] the downloads screens read (DownloadFragment, its item source and storage view model), over the
 * program's own offline video repository (the download SDK), which the program installs after its graph: the screens
 * and the repository then see the same assets. Downloads are queued through the repository (DownloadVideoViewModel);
 * this facade's own request calls have no caller in the program.
 */
class OfflineVideoRepositoryManager(private val repository: OfflineVideoRepository) : OfflineManager {

    override val status: LiveData<Boolean>
        get() = repository.isAvailable()

    /**
     * valueOf needs AuthState to declare a constant for every name the repository's status can
     * take; a name with no match throws IllegalArgumentException.
     */
    override val authenticationStatus: AuthState
        get() = AuthState.valueOf(repository.authenticationStatus.name)

    /**
     * The five fields are copied one to one, in the order initialize reads them, so a config read
     * here can be passed back to initialize to give the repository the same values.
     */
    override val config: OfflineManager.Config?
        get() = repository.repoConfig?.let {
            OfflineManager.Config(it.backplaneUrl, it.userId, it.externalDeviceID, it.publicKey, it.privateKey)
        }

    override fun addObserver(obs: Observer) = repository.addObserver(obs)

    override fun removeObserver(obs: Observer) = repository.removeObserver(obs)

    override fun requestDownload(assetRequest: ProgressiveDownloadAsset, permissionCallback: PermissionCallback?): Boolean =
        throw UnsupportedOperationException("downloads are queued through the offline video repository")

    override fun observeSegmentedAsset(
        assetRequest: ManifestDownloadAsset,
        segmentedAssetObserver: ErrorCallback,
        permObserver: PermissionCallback
    ): Unit = throw UnsupportedOperationException("downloads are queued through the offline video repository")

    override fun getAsset(assetId: String): Asset? = repository.getByAssetId(assetId)

    /**
     * Reads the id list once, then deletes the assets one by one; with no assets, nothing is
     * deleted.
     */
    override fun clearDownloads() = getAssetIds().forEach { repository.delete(it) }

    override fun cancelDownload(assetId: String) = repository.delete(assetId)

    override fun pauseDownload(assetId: String) = repository.newService().pauseDownloads()

    /**
     * Negates the flag, so allowing cellular (true) is passed as false; setWifiOnly passes its
     * wifi-only flag to the same repository call without negating it.
     */
    override fun updateCellularDataQuota(isCellularAllowed: Boolean, isRoamingAllowed: Boolean) =
        repository.updateCellularDataQuota(!isCellularAllowed)

    /**
     * When the repository holds no value (null), downloads count as wifi-only.
     */
    override fun isWifiOnly(): Boolean = repository.isDownloadWifiOnlyEnabled ?: true

    override fun setWifiOnly(enabled: Boolean, shouldPersistValue: Boolean) =
        repository.updateCellularDataQuota(enabled, shouldPersistValue)

    override fun getDownloadList(): List<Asset> = repository.getAllAssets()

    override fun getAssetIds(): List<String> = repository.getAllAssets().map { it.assetId }

    override fun deleteAsset(assetId: String) = repository.delete(assetId)

    /**
     * Each call builds a new wrapper over its own newService result, with an empty listener map,
     * so a listener added through one returned manager can't be removed through another.
     */
    override fun getService(): DownloadManager = object : DownloadManager {
        private val service = repository.newService()
        // Keeps the observer made for each listener, so removeListener can hand the service the
        // same observer it registered.
        private val listeners = HashMap<DownloadListener, ServiceConnectionObserver>()
        override fun addListener(listener: DownloadListener) {
            val observer = object : ServiceConnectionObserver {
                override fun connected() = listener.onStarted()
                override fun disconnected() = listener.onStopped()
            }
            listeners[listener] = observer
            service.addServiceConnectionObserver(observer)
        }
        override fun removeListener(listener: DownloadListener) {
            // For a listener that was never added, remove returns null and nothing is
            // unregistered.
            listeners.remove(listener)?.let { service.removeServiceConnectionObserver(it) }
        }
        // isActive and isBound both report whether the service is bound.
        override fun isActive(): Boolean = service.isBound
        override fun isBound(): Boolean = service.isBound
        override fun pauseDownloads() = service.pauseDownloads()
        override fun resumeDownloads() = service.resumeDownloads()
        override fun connect() {
            service.bindService()
        }
        // Also converted by name: ManagerStatus needs a constant for every status name the service
        // reports, or valueOf throws.
        override fun getStatus(): ManagerStatus = ManagerStatus.valueOf(service.status.name)
    }

    /**
     * Null while the availability LiveData holds no value yet; status exposes the same LiveData
     * for observing.
     */
    override fun isReady(): Boolean? = repository.isAvailable().value

    override fun onPause() = repository.onPause()

    override fun onResume() = repository.onResume()

    /**
     * Only DOWNLOAD_COMPLETE counts, so an asset in any other status, an error included, gives
     * false.
     */
    override fun isDownloaded(asset: Asset): Boolean = asset.downloadStatus == AssetStatus.DOWNLOAD_COMPLETE

    override fun restartDownloads() = repository.newService().resumeDownloads()

    override fun getActiveDownloadCount(): Int = repository.getQueueSize()

    override fun setEnabled(value: Boolean) = repository.setIsAvailable(value)

    override fun setAvailable(value: Boolean) = repository.setIsAvailable(value)

    override fun initialize(config: OfflineManager.Config, downloadMarker: DownloadMarker?) = repository.initialize(
        OfflineVideoRepository.Config(config.backplaneUrl, config.userId, config.externalDeviceID, config.publicKey, config.privateKey)
    )

    override fun getStatusText(context: Context): String? = null

    override fun getStorageUsed(): Long = repository.getStorageUsed()

    override fun getAvailableSpace(): Long = repository.getAllowableStorageRemaining()

    override fun setMaxStorageAllowed(bytes: Long) = repository.setMaxStorageAllowed(bytes)

    override fun setMaxBitrate(limit: Int) = repository.setMaxBitrate(limit)

    override fun setMaxConcurrentDownloads(limit: Int) = Unit

    override fun setMinFreeSpace(bytes: Long) = repository.setHeadroom(bytes)
}
