package com.privoza.delta.offlinevideo

import android.content.Context

import androidx.lifecycle.LiveData

import com.privoza.delta.offlinevideo.observers.Observer

import java.net.MalformedURLException
import java.net.URL

/**
 * -1 is the default for setMaxStorageAllowed.
 */
private const val MAX_STORAGE_ALLOWED_DEFAULT = -1L

/**
 * An interface into an offline video download service.
 */
interface OfflineVideoRepository {

    /**
     * Backplane connection settings; the keys are held here as plain strings.
     */
    data class Config
    /**
     * Constructor
     *
     * @param backplaneUrl        url of the backend service
     * @param userId              the signed in user id
     * @param externalDeviceID    the externally assigned device id
     * @param publicKey           the backplane access key
     * @param privateKey          the backplane auth key
     */
    (val backplaneUrl: URL, val userId: String, val externalDeviceID: String?, val publicKey: String, val privateKey: String)

    /**
     * Set if this service is available.
     * @param isAvailable true if available.
     */
    fun setIsAvailable(isAvailable: Boolean)

    /**
     * returns [LiveData] which indicates readiness of this repo
     */
    fun isAvailable(): LiveData<Boolean>

    /**
     * Mutable so the implementation or its callers can record the current sign-in result.
     */
    var authenticated: Boolean

    val authenticationStatus: AuthenticationStatus

    /**
     * initialize and save off the backplane configuration used to access the service.
     * @param config the configuration needed to contact the backplane service.
     */
    fun initialize(config: Config, pushRegistrationObserver: PushRegistrationObserver? = null)

    /**
     * Add an event observer
     * @param obs the observer to attach to service events
     */
    fun addObserver(obs: Observer)

    /**
     * Remove an event observer
     * @param obs the observer to remove from service events
     */
    fun removeObserver(obs: Observer)

    /**
     * Indicates to the service that playback is starting on the assetId desired.
     * @param assetId the asset id about to be played
     */
    fun onStartPlay(assetId: String)

    /**
     * Indicates to the service that the activity is about to be paused
     */
    fun onPause()

    /**
     * Indicates to the service that the activity is about to be resumed
     */
    fun onResume()

    /**
     * Get an intent action used by the engine to relay notifications.
     * @param context the context to get resource string from.
     * @return the action
     */
    fun getBroadcastAction(context: Context): String?

    /**
     * Epoch milliseconds timestamp of last successful authentication (0L if never done)
     *
     * @return epoch milliseconds indicating last authentication time
     */
    fun getLastAuthentication(): Long

    /**
     * fetch an instance of an EngineService to your liking
     * @return a new instance of the engine service
     */
    fun newService(): EngineService

    /**
     * Set the battery level, in percent, used as the download threshold.
     *
     * @param batteryThresholdPercent the battery threshold in percent
     */
    fun setBatteryThreshold(batteryThresholdPercent: Int)

    /**
     * The default of Integer.MAX_VALUE leaves the bitrate uncapped, matching
     * HlsAssetRequest.Builder.
     */
    fun setMaxBitrate(maxBitrate: Int = Integer.MAX_VALUE)

    /**
     * Calling with no argument passes MAX_STORAGE_ALLOWED_DEFAULT (-1).
     */
    fun setMaxStorageAllowed(maxStorageAllowed: Long = MAX_STORAGE_ALLOWED_DEFAULT)

    /**
     * Adds an HLS item to the download queue.
     * @param assetRequest the manifest url, asset id and download settings of the item
     * @param segmentedAssetObserver the observer of the segmented asset
     * @param permObserver the observer of the queued asset permission, if any
     */
    fun downloadItem(
        assetRequest: HlsAssetRequest,
        segmentedAssetObserver: SegmentedAssetObserver,
        permObserver: QueuedAssetPermissionObserver?
    )

    /**
     * Adds a url backed item to the download queue.
     * @param assetRequest the url, asset id, mime type and download settings of the item
     * @param permObserver the observer of the queued asset permission, if any
     * @return true if the url looked good, so will be downloaded.  False if not downloadable.
     */
    fun downloadItem(assetRequest: FileAssetRequest, permObserver: QueuedAssetPermissionObserver?): Boolean

    /**
     * Fetch an existing asset metadata given the assetId.
     * @param assetId the id correlated to this assetId when interacting with the repository.
     * @return the asset found, or null if not or unable to fetched.
     */
    fun getByAssetId(assetId: String): Asset?

    /**
     * All currently accessible assets.
     * @return all assets, or an empty list.
     */
    fun getAllAssets(): List<Asset>

    /**
     * Set the local device usage headroom.  Defaults to 0.
     *
     * @param remainingHeadroom the most you'd want this library to use
     */
    fun setHeadroom(remainingHeadroom: Long)

    /**
     * Fetch how much local device storage is  available - headroom - currently used by our service(s).
     *
     * @return how many bytes can be used at a minimum.
     */
    fun getAllowableStorageRemaining(): Long

    /**
     * Fetch how much local device storage is used by our service(s).
     *
     * @return how many bytes are apparently used at a maximum.
     */
    fun getStorageUsed(): Long

    /**
     * Update the asset.  Often after and inspecting and changing some properties.
     * OfflineVideoErrorCode.NOTIFICATION_REPOSITORY_UPDATE_FAILED,
     * OfflineVideoErrorCode.NOTIFICATION_REPOSITORY_INVALID_ASSET
     *
     * @param asset the asset to update
     * @return returns true if the asset ended up in the queue
     */
    fun update(asset: Asset): Boolean

    /**
     * Delete an asset from local storage, remove from the offline video repo and broadcast an event
     * to notify about said deletion.  Should be idempotent.
     *
     * @param assetId the asset id to delete.
     */
    fun delete(assetId: String)

    /**
     * Expire an asset from local storage, mark as expired in the offline video repo and broadcast an
     * event to notify about its expired state.
     *
     * @param assetId the asset id to expire.
     */
    fun expire(assetId: String)

    /**
     * Reapplies previously saved configuration settings.
     */
    fun restoreConfigSettings()

    /**
     * Saving to preferences is opt-in; by default the toggle changes only the current state.
     */
    fun updateCellularDataQuota(isEnabled: Boolean, shouldSaveToPreferences: Boolean = false)

    /**
     * returns true/false depending on isDownloadWifiOnlyEnabled (cellular data toggle value).
     * It may return null if u are not logged in
     * @return true/false/null
     */
    val isDownloadWifiOnlyEnabled: Boolean?

    /**
     * method invoked after gateway refresh token api is done
     */
    fun updateVirtuosoServicesForGateway()

    fun getQueueSize(): Int

    /**
     * Reading this property may throw MalformedURLException, because building Config needs a URL.
     */
    @get:Throws(MalformedURLException::class)
    val repoConfig: Config?

    companion object {
        // Public and mutable, and never changed by set(), so callers must keep it in line with the
        // installed instance themselves.
        var isSet = false
        // Starts as DefaultOfflineVideoRepo, so get() never returns null even before set() is
        // called.
        private var instance: OfflineVideoRepository = DefaultOfflineVideoRepo() //Holding the default. Otherwise product should set

        // Returns whichever instance was set most recently; callers should not cache it if set()
        // may run later.
        fun get(): OfflineVideoRepository = instance

        // Replaces the shared instance with no synchronisation, so it should run before other
        // threads call get().
        fun set(inst: OfflineVideoRepository) {
            instance = inst
        }
    }
}
