package app.download.model

import android.content.Context
import androidx.lifecycle.LiveData
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.ManifestDownloadAsset
import com.privoza.delta.offlinevideo.ProgressiveDownloadAsset
import com.privoza.delta.offlinevideo.observers.Observer
import java.net.URL

/**
 * Facade over offline downloads; callers reach it through the instance holder instead of building
 * one.
 */
interface OfflineManager {

    val status: LiveData<Boolean>
    val authenticationStatus: AuthState
    val config: Config?

    fun addObserver(obs: Observer)
    fun removeObserver(obs: Observer)
    fun requestDownload(
        assetRequest: ProgressiveDownloadAsset,
        permissionCallback: PermissionCallback?
    ): Boolean

    fun observeSegmentedAsset(
        assetRequest: ManifestDownloadAsset,
        segmentedAssetObserver: ErrorCallback,
        permObserver: PermissionCallback
    )

    fun getAsset(assetId: String): Asset?
    fun clearDownloads()
    fun cancelDownload(assetId: String)
    fun pauseDownload(assetId: String)
    /**
     * Roaming defaults to disallowed when only the cellular flag is given.
     */
    fun updateCellularDataQuota(isCellularAllowed: Boolean, isRoamingAllowed: Boolean = false)
    fun isWifiOnly(): Boolean
    /**
     * Saving the flag is opt-in; by default only the current state changes.
     */
    fun setWifiOnly(enabled: Boolean, shouldPersistValue: Boolean = false)
    fun getDownloadList(): List<Asset>
    fun getAssetIds(): List<String>
    fun deleteAsset(assetId: String)
    fun getService(): DownloadManager
    /**
     * Nullable, so callers must handle an unknown readiness separately from false.
     */
    fun isReady(): Boolean?
    fun onPause()
    fun onResume()
    fun isDownloaded(asset: Asset): Boolean
    fun restartDownloads()
    fun getActiveDownloadCount(): Int
    fun setEnabled(value: Boolean)
    fun setAvailable(value: Boolean)
    fun initialize(config: Config, downloadMarker: DownloadMarker? = null)
    fun getStatusText(context: Context): String?
    fun getStorageUsed(): Long
    fun getAvailableSpace(): Long
    /**
     * A default of -1 is passed when no byte limit is given.
     */
    fun setMaxStorageAllowed(bytes: Long = -1L)
    /**
     * The default Int.MAX_VALUE is passed when no limit is given.
     */
    fun setMaxBitrate(limit: Int = Int.MAX_VALUE)
    fun setMaxConcurrentDownloads(limit: Int)
    fun setMinFreeSpace(bytes: Long)

    /**
     * Contains the information needed to configure the Offline Video SDK.
     */
    data class Config(
        /**
         * The Backplane URL.
         */
        val backplaneUrl: URL,

        /**
         * The id of the user to be associated with this app.
         */
        val userId: String,

        /**
         * The id of the device to be associated with this app, if any.
         */
        val externalDeviceID: String?,

        /**
         * The public key.
         */
        val publicKey: String,

        /**
         * The private key.
         */
        val privateKey: String
    )

    /**
     * Holds a process-wide instance that starts as an enabled no-op, so getInstance never returns
     * null even before setup.
     */
    companion object InstanceHolder {
        // Tracked independently of the instance; setInstance does not change it, so callers must
        // set both.
        private var isInitialized: Boolean = false
        private var instance: OfflineManager = NoOpOfflineManager(true)

        /**
         * The OfflineManager for managing downloaded assets. If it has not
         * been setup, [NoOpOfflineManager] will be returned by default.
         */
        fun getInstance(): OfflineManager {
            return instance
        }

        fun isInitialized(): Boolean {
            return isInitialized
        }

        fun setInitialized(value: Boolean) {
            isInitialized = value
        }

        // Replaces the instance for every later caller; references obtained earlier keep the old
        // one.
        fun setInstance(inst: OfflineManager) {
            instance = inst
        }
    }
}
