/*
 * Adapts the Virtuoso download SDK to the app's OfflineVideoRepository interface. The constructor
 * builds the Virtuoso client, a gateway that wraps it for asset lookups and downloads, and a
 * settings helper over the default shared preferences. Most methods then forward to the Virtuoso
 * instance, its settings or its asset manager, and each settings change is saved straight away.
 * Download requests first delete any asset with the same id, then convert app observers and
 * metadata into SDK forms using the JSON parser before handing off to the gateway. The wifi-only
 * flag lives in memory and stays unset until updateCellularDataQuota runs, which
 * restoreConfigSettings triggers from the stored preference.
 */
package com.privoza.delta.briridor

import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.commonuilib.MathUtils
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AuthenticationStatus
import com.privoza.delta.offlinevideo.EngineService
import com.privoza.delta.offlinevideo.FileAssetRequest
import com.privoza.delta.offlinevideo.HlsAssetRequest
import com.privoza.delta.offlinevideo.OfflineVideoException
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.PushRegistrationObserver
import com.privoza.delta.offlinevideo.QueuedAssetPermissionObserver
import com.privoza.delta.offlinevideo.SegmentedAssetObserver
import com.privoza.delta.offlinevideo.observers.Observer
import com.privoza.delta.briridor.impl.IQueuedAssetPermissionObserver
import com.privoza.delta.briridor.impl.ISegmentedAssetFromParserObserver
import com.privoza.delta.briridor.impl.BriridorEngineService
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IService
import com.briridor.virtuososdk.client.Virtuoso

import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

/**
 * The backplaneUrl, publicKey and privateKey constructor values are read only by repoConfig;
 * initialize takes every startup value from the Config it is given instead.
 */
class BriridorOfflineVideoRepo(
    context: Context,
    private val parser: JsonParser,
    private val backplaneUrl: String,
    private val publicKey: String,
    private val privateKey: String
) : OfflineVideoRepository {

    override var authenticated: Boolean = false
    private val appContext: Context = context.applicationContext
    /**
     * Int.MAX_VALUE leaves HLS downloads uncapped until setMaxBitrate is called; only the HLS
     * download path reads this value.
     */
    private var desiredBitRate: Int = Int.MAX_VALUE
    /**
     * Created with no value, so the first setIsAvailable call always publishes. LiveData.setValue
     * must run on the main thread.
     */
    private val isAvailable: MutableLiveData<Boolean> = MutableLiveData()
    private val briridorConfigSettingsHelper: BriridorConfigSettingsHelper
    private val virtuosoServices: Virtuoso
    private val connectedService: IService
    private val offlineViewingApiGateway: OfflineViewingApiGateway
    /**
     * Null means no choice has been made in this process yet; restoreConfigSettings relies on that
     * to decide whether to load the stored preference.
     */
    private var downloadWifiOnlyEnabled: Boolean? = null

    init {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext)
        briridorConfigSettingsHelper = BriridorConfigSettingsHelper(sharedPrefs)
        virtuosoServices = Virtuoso(appContext)
        connectedService = virtuosoServices.service
        offlineViewingApiGateway = OfflineViewingApiGateway(
            virtuosoServices,
            appContext.commonComponent.dateProvider,
            getAnalyticsComponent(appContext).errorMetricsEvent
        )

        // This no-argument call uses the default limit declared for setMaxStorageAllowed, so the
        // SDK has a saved storage cap from construction onward.
        setMaxStorageAllowed()
    }

    override fun isAvailable(): LiveData<Boolean> = isAvailable

    override fun setIsAvailable(isAvailable: Boolean) {
        // Writes only on a change, so observers are not notified again when the same availability
        // is reported twice.
        if (this.isAvailable.value != isAvailable) {
            this.isAvailable.value = isAvailable
        }
    }

    override fun getStorageUsed(): Long = virtuosoServices.storageUsed
    override fun getAllowableStorageRemaining(): Long = virtuosoServices.allowableStorageRemaining
    /**
     * An unset flag is reported as true, meaning wifi-only.
     */
    override val isDownloadWifiOnlyEnabled: Boolean? get() = downloadWifiOnlyEnabled ?: true

    override fun newService(): EngineService {
        val asset = virtuosoServices.service
        return BriridorEngineService(asset)
    }

    override fun getLastAuthentication(): Long {
        // With no backplane the failure is logged and 0 is returned instead of a timestamp.
        return if (virtuosoServices.backplane == null) {
            Timber.e(OfflineVideoException("backplane unavailable"))
            0L
        } else {
            virtuosoServices.backplane.lastAuthentication
        }
    }

    override val authenticationStatus: AuthenticationStatus get() {
        return if (virtuosoServices.backplane == null) {
            Timber.e(OfflineVideoException("backplane unavailable"))
            AuthenticationStatus.UNKNOWN
        } else {
            // Maps the SDK's integer codes to the app enum. A code outside 0 to 3, such as 5,
            // becomes UNKNOWN.
            when (virtuosoServices.backplane.authenticationStatus) {
                0 -> AuthenticationStatus.NOT_AUTHENTICATED
                1 -> AuthenticationStatus.AUTHENTICATED
                2 -> AuthenticationStatus.EXPIRED
                3 -> AuthenticationStatus.INVALID
                else -> AuthenticationStatus.UNKNOWN
            }
        }
    }

    override fun onPause() {
        virtuosoServices.onPause()
    }

    override fun onResume() {
        virtuosoServices.onResume()
    }

    override fun setHeadroom(remainingHeadroom: Long) {
        // Each settings setter is chained with save(), which commits the change to the SDK.
        virtuosoServices.settings.setHeadroom(remainingHeadroom).save()
    }

    override fun setBatteryThreshold(batteryThresholdPercent: Int) {
        val thresholdFloat = MathUtils.convertIntPercentToFloat(batteryThresholdPercent)
        virtuosoServices.settings.setBatteryThreshold(thresholdFloat).save()
    }

    override fun setMaxBitrate(maxBitrate: Int) {
        desiredBitRate = maxBitrate
    }

    override fun initialize(config: OfflineVideoRepository.Config, pushRegistrationObserver: PushRegistrationObserver?) {
        // Config fields are passed through positionally. The push observer is wrapped in the SDK
        // adapter only when one is supplied.
        virtuosoServices.startup(
            config.backplaneUrl,
            config.userId,
            config.externalDeviceID,
            config.publicKey,
            config.privateKey,
            pushRegistrationObserver?.let { com.privoza.delta.briridor.impl.PushRegistrationObserver(it) }
        )
    }

    override fun addObserver(obs: Observer) {
        // Observers.get produces the SDK-side observer for this app observer. removeObserver
        // forwards to the SDK only when Observers.remove returns a mapping, so an observer never
        // added here is ignored.
        val observer = com.privoza.delta.briridor.impl.Observers.get(obs, parser)
        virtuosoServices.addObserver(observer)
    }

    override fun removeObserver(obs: Observer) {
        com.privoza.delta.briridor.impl.Observers.remove(obs)?.let { observer ->
            virtuosoServices.removeObserver(observer)
        }
    }

    /**
     * Each SDK asset from the gateway is wrapped as an app Asset, with the parser handling its
     * metadata.
     */
    override fun getAllAssets(): List<Asset> = offlineViewingApiGateway.getAllAssets().map { asset -> com.privoza.delta.briridor.impl.Asset.getAsset(asset, parser) }

    override fun getByAssetId(assetId: String): Asset? = offlineViewingApiGateway.getByAssetId(assetId)?.let { com.privoza.delta.briridor.impl.Asset.getAsset(it, parser) }

    override fun downloadItem(
        assetRequest: FileAssetRequest,
        permObserver: QueuedAssetPermissionObserver?
    ): Boolean {
        // Any existing copy is deleted first, so the request replaces it rather than adding a
        // duplicate. The result is the gateway's answer on whether the item was queued.
        delete(assetRequest.assetId)
        val permissionObserver = permObserver?.let { IQueuedAssetPermissionObserver(it, parser) }
        val metaData = assetRequest.metaData?.let { com.privoza.delta.briridor.impl.Asset.getMetaDataString(it, parser) }
        return offlineViewingApiGateway.downloadItem(
            assetRequest.url,
            assetRequest.assetId,
            assetRequest.mimetype,
            assetRequest.availabilityStart,
            assetRequest.availabilityEnd,
            assetRequest.downloadExpiry,
            assetRequest.expiryAfterPlay,
            metaData,
            permissionObserver
        )
    }

    // Replaces any existing copy of the asset with a fresh HLS download
    override fun downloadItem(
        assetRequest: HlsAssetRequest,
        segmentedAssetObserver: SegmentedAssetObserver,
        permObserver: QueuedAssetPermissionObserver?
    ) {

        delete(assetRequest.assetId)
        // A malformed URL is logged and swallowed. By then the old copy has already been deleted
        // and nothing new is queued.
        try {
            val url = URL(assetRequest.url)
            val adaptedObserver = ISegmentedAssetFromParserObserver(segmentedAssetObserver, parser)
            val permissionObserver = permObserver?.let { IQueuedAssetPermissionObserver(it, parser) }
            val metaData = assetRequest.metaData?.let { com.privoza.delta.briridor.impl.Asset.getMetaDataString(it, parser) }
            // The bitrate cap stored by setMaxBitrate is applied here.
            offlineViewingApiGateway.downloadHlsStream(
                url,
                desiredBitRate,
                assetRequest.assetId,
                true,
                true,
                assetRequest.availabilityEnd,
                metaData,
                adaptedObserver,
                permissionObserver
            )
        } catch (ex: MalformedURLException) {
            Timber.e(ex, "problem with hls URL")
        }
    }

    override fun delete(assetId: String) {
        with(virtuosoServices.assetManager) {
            // Removes every match that is an IAsset; other identifiable entries with the same id
            // are left alone.
            getByAssetId(assetId).forEach { iIdentifiable ->
                if (iIdentifiable is IAsset) {
                    delete(iIdentifiable)
                }
            }
        }
    }

    override fun expire(assetId: String) {
        with(virtuosoServices.assetManager) {
            // Unlike delete, only the first match is expired, and only when it is an IAsset.
            getByAssetId(assetId).firstOrNull()?.let {
                if (it is IAsset) {
                    expire(it)
                }
            }
        }
    }

    override val repoConfig: OfflineVideoRepository.Config? @Throws(MalformedURLException::class) get() {
        val externalId = virtuosoServices.backplane.settings.deviceId
        val url = URL(backplaneUrl)
        return OfflineVideoRepository.Config(url, externalId, null, publicKey, privateKey)
    }

    override fun setMaxStorageAllowed(maxStorageAllowed: Long) {
        virtuosoServices.settings.setMaxStorageAllowed(maxStorageAllowed).save()
    }

    override fun updateVirtuosoServicesForGateway() {
        offlineViewingApiGateway.updateVirtuosoService(virtuosoServices)
    }

    override fun updateCellularDataQuota(isEnabled: Boolean, shouldSaveToPreferences: Boolean) {
        // The flag is kept in memory even when it is not persisted, so a later
        // restoreConfigSettings in this process will not override it.
        downloadWifiOnlyEnabled = isEnabled
        // The helper turns the wifi-only choice into the quota value the SDK expects. That value
        // is then saved to the SDK settings.
        val cellularDataQuota = briridorConfigSettingsHelper.getCellularDataQuotaValue(isEnabled)
        virtuosoServices.settings.setCellularDataQuota(cellularDataQuota).save()
        if (shouldSaveToPreferences) {
            briridorConfigSettingsHelper.saveDownloadWifiOnlyPreference(isEnabled)
        }
    }

    override fun restoreConfigSettings() {
        // Restores only when nothing has been chosen yet in this process, so a choice made earlier
        // in the session wins over the stored preference.
        if (downloadWifiOnlyEnabled == null) {
            val wifiOnlySetting = briridorConfigSettingsHelper.retrieveDownloadWifiOnlyPreference()
            updateCellularDataQuota(wifiOnlySetting)
        }
    }

    override fun update(asset: Asset): Boolean {
        val briridorAsset = asset as? com.privoza.delta.briridor.impl.Asset
        return if (briridorAsset != null) {
            // Fills a missing metadata size from the asset itself. For example, metadata size null
            // and asset size 5000 becomes 5000, while an existing metadata size is kept.
            asset.metaData.expectedSize = asset.metaData.expectedSize ?: asset.expectedSize
            briridorAsset.metaData = asset.metaData
            // The metadata is pushed onto the wrapped SDK asset, and the asset manager's result is
            // returned.
            return virtuosoServices.assetManager.update(briridorAsset.asset)
        } else {
            Timber.e("Asset is not expected implementation")
            false
        }
    }

    override fun getBroadcastAction(context: Context): String? =
        getBriridorBroadcastAction(context)

    override fun onStartPlay(assetId: String) {
        // When the gateway finds no asset with this id, no play-start event is recorded.
        val asset = offlineViewingApiGateway.getByAssetId(assetId)
        asset?.let {
            Common.Events.addPlayStartEvent(appContext, it.assetId, it.uuid)
        }
    }

    /**
     * Counts only assets waiting in the SDK download queue.
     */
    override fun getQueueSize(): Int = virtuosoServices.assetManager.queue.size()

    companion object {
        // Shared by all instances in the process. Only a successful lookup is stored, so a failed
        // lookup is retried on each call.
        private var appDownloadBroadcastAction: String? = null

        fun getBriridorBroadcastAction(context: Context): String? {
            if (appDownloadBroadcastAction != null) {
                return appDownloadBroadcastAction
            }
            try {
                val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // Reads the client package from the manifest meta-data and appends a suffix, so a
                // value of x.y gives x.y.ActionDownloadNotification. If the key is absent, null is
                // returned. If the app has no meta-data bundle, the null access throws inside the
                // try and is logged.
                ai.metaData.getString("com.briridor.virtuososdk.client.pckg")?.let {
                    appDownloadBroadcastAction = "$it.ActionDownloadNotification"
                    return appDownloadBroadcastAction
                }
            } catch (e: Exception) {
                Timber.e(e, "cannot retrieve client")
            }
            return null
        }
    }
}
