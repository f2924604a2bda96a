/*
 * Adapts an offline-download SDK client to the app's OfflineManager contract. Each override either
 * queries the shared Virtuoso instance or its AssetRepository, converting results through
 * OfflineAssetAdapter, or forwards a setting into the SDK. Construction builds the Virtuoso client
 * and its repository from the application context, then starts polling. Both add methods delete
 * any asset with the same id before queuing, so re-adding replaces rather than duplicates. Wifi
 * state lives in downloadEnabled and is persisted through DownloadSettings, and manifest requests
 * read maxConcurrent, so setMaxConcurrent must run before addManifestAsset to take effect.
 */
package app.resources14

import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.component.getAppComponent
import core.getCoreComponent
import app.download.model.AuthState
import app.download.model.DownloadManager
import app.download.model.DownloadMarker
import app.download.model.DownloadStatusUi
import app.download.model.ErrorCallback
import app.download.model.OfflineException
import app.download.model.OfflineManager
import app.download.model.PermissionCallback
import adapters.DownloadManagerAdapter
import adapters.DownloadMarkerAdapter
import app.offlinevideo.adapter.ObserverRegistry
import app.offlinevideo.adapter.OfflineAssetAdapter
import app.offlinevideo.adapter.QueuedAssetPermissionObserverAdapter
import app.offlinevideo.adapter.SegmentedAssetObserverAdapter
import com.privoza.delta.offlinevideo.observers.Observer
import speed.SpeedLimitConverter
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.ManifestDownloadAsset
import com.privoza.delta.offlinevideo.ProgressiveDownloadAsset
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IIdentifier
import com.briridor.virtuososdk.client.IService
import com.briridor.virtuososdk.client.Virtuoso
import logging.Logger
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

/**
 * Wrapper around Briridor's Virtuoso SDK that implements [OfflineManager].
 */
class  VirtuosoDownloadManager(
  context: Context,
  private val parser: JsonConverter,
  private val backplaneUrl: String,
  private val publicKey: String,
  private val privateKey: String
) : OfflineManager {

  private var active = false
  /**
   * The application context is used instead of the passed one so that the long-lived SDK client
   * and the preferences are not tied to a shorter-lived context.
   */
  private val appContext = context.applicationContext
  private val virtuoso = Virtuoso(appContext)
  private val repository: AssetRepository
  private val service: IService
  /**
   * Null means no wifi setting has been applied in this instance yet; applyWifiSettingIfUnset
   * relies on that, and isDownloadEnabled reads null as true.
   */
  private var downloadEnabled: Boolean? = null
  private val settings = DownloadSettings(PreferenceManager.getDefaultSharedPreferences(appContext))
  /**
   * Stays at Int.MAX_VALUE until setMaxConcurrent is called; only addManifestAsset reads it.
   */
  private var maxConcurrent = Int.MAX_VALUE

  /**
   * Starts with no value, so the first setStatus call always emits, even for false, because null
   * differs from either boolean.
   */
  private val statusLiveData = MutableLiveData<Boolean>()

  /**
   * Service and repository are vals that must be assigned here, and startPolling runs last so it
   * sees both already set.
   */
  init {
    service = virtuoso.f()
    repository =
      AssetRepository(
        virtuoso,
        appContext.getCoreComponent().dateProvider(),
        appContext.getAppComponent().errorMetricsEvent()
      )
    startPolling()
  }

  /**
   * Walks every repository asset, resolves each again through getAsset, and keeps only those whose
   * UI status is Error; ids that no longer resolve are dropped.
   */
  override fun getErrorAssetIds(): List<String> =
    repository.getAllAssets()
      .filter {
        val asset = getAsset(it.assetId)
        asset != null && DownloadStatusUi.instance.getDownloadStatus(asset) is VideoItemDownloadStatus.Error
      }
      .map { it.assetId }

  override fun getDownloadCount(): Int {
    val queue =
      virtuoso.d().o()
    return queue.size()
  }

  /**
   * Unknown ids are ignored without logging.
   */
  override fun markPlayed(assetId: String) {
    val asset = repository.getAssetById(assetId)
    if (asset != null) {
      Common.b_2.e(appContext, asset.assetId, asset.uuid)
    }
  }

  /**
   * Fetches the service again on each call instead of reusing the service field captured at
   * construction.
   */
  override fun createDownloadManager(): DownloadManager {
    val currentService: IService = virtuoso.f()
    return DownloadManagerAdapter(currentService)
  }

  /**
   * The flag is stored even when persist is false, so it affects isDownloadEnabled for this
   * instance only; with persist it is also written to preferences, where applyWifiSettingIfUnset
   * can later restore it.
   */
  override fun setWifiOnly(enabled: Boolean, persist: Boolean) {
    downloadEnabled = enabled
    val delay = settings.getWifiDelay(enabled)
    virtuoso.g().h(delay).a()
    if (persist) {
      settings.setWifiOnlyEnabled(enabled)
    }
  }

  /**
   * Returns the repository's result; without a permission callback no adapter is passed, and
   * absent metadata becomes null JSON.
   */
  override fun addFileAsset(
    assetRequest: ProgressiveDownloadAsset,
    permObserver: PermissionCallback?
  ): Boolean {
    deleteAssetsById(assetRequest.assetId)
    val obsAdapter = permObserver?.let { QueuedAssetPermissionObserverAdapter(it, parser) }
    val metadata = assetRequest.metadata
    val metaJson =
      if (metadata != null) OfflineAssetAdapter.metadataToJson(metadata, parser) else null
    return repository.createFileAsset(
      assetRequest.url,
      assetRequest.assetId,
      assetRequest.drmLicenseUrl,
      assetRequest.startOffset,
      assetRequest.maxBytes,
      assetRequest.durationMillis,
      assetRequest.expectedBytes,
      metaJson,
      obsAdapter
    )
  }

  override fun bindService() {
    repository.setVirtuosoService(virtuoso)
  }

  override fun initialize(config: OfflineManager.Config, marker: DownloadMarker?) {
    val markerAdapter = if (marker != null) DownloadMarkerAdapter(marker) else null
    virtuoso.l(
      config.userId,
      config.externalDeviceId,
      config.publicKey,
      config.privateKey,
      markerAdapter
    )
  }

  /**
   * Removes every IAsset matching the id; matching identifiers that are not IAsset are skipped.
   */
  override fun deleteAssetsById(assetId: String) {
    val assetManager = virtuoso.d()
    val assets: List<IIdentifier> =
      assetManager.d(assetId)
    for (asset in assets) {
      if (asset is IAsset) {
        assetManager.P(asset)
      }
    }
  }

  /**
   * Maps the SDK's integer state code, for example 2 to EXPIRED; any code outside 0 to 3 becomes
   * UNKNOWN, and a missing backplane is reported and also gives UNKNOWN.
   */
  override fun getAuthState(): AuthState {
    return if (virtuoso.e() == null) {
      Logger.appLogger.report(OfflineException("backplane unavailable"))
      AuthState.UNKNOWN
    } else {
      when (virtuoso.e().b()) {
        0 -> AuthState.NOT_AUTHENTICATED
        1 -> AuthState.AUTHENTICATED
        2 -> AuthState.EXPIRED
        3 -> AuthState.INVALID
        else -> AuthState.UNKNOWN
      }
    }
  }

  override fun setStorageLimit(bytes: Long) {
    virtuoso.g().c(bytes).a()
  }

  override fun getAsset(assetId: String): Asset? {
    val asset = repository.getAssetById(assetId) ?: return null
    return OfflineAssetAdapter.fromAsset(asset, parser)
  }

  override fun getStatusLiveData(): LiveData<Boolean> = statusLiveData

  override fun setBandwidthLimit(bps: Long) {
    virtuoso.g().f(bps).a()
  }

  override fun getStorageLimit(): Long {
    return virtuoso.c()
  }

  /**
   * Unlike addFileAsset, absent metadata is passed here as an empty string. If the URL is
   * malformed, the error is logged and nothing is queued, but the delete on the first line has
   * already removed any previous asset with this id.
   */
  override fun addManifestAsset(
    assetRequest: ManifestDownloadAsset,
    segmentedAssetObserver: ErrorCallback,
    permObserver: PermissionCallback
  ) {
    deleteAssetsById(assetRequest.assetId)
    val url: URL
    try {
      url = URL(assetRequest.url)
      val obsAdapter = SegmentedAssetObserverAdapter(segmentedAssetObserver, parser)
      val permAdapter = QueuedAssetPermissionObserverAdapter(permObserver, parser)
      val metadata = assetRequest.metadata
      val metaJson =
        (if (metadata != null) OfflineAssetAdapter.metadataToJson(metadata, parser) else null) ?: ""
      repository.addHlsAsset(
        url,
        maxConcurrent,
        assetRequest.assetId,
        true,
        true,
        assetRequest.maxBytes,
        metaJson,
        obsAdapter,
        permAdapter
      )
    } catch (mf: MalformedURLException) {
      Logger.appLogger.error(mf, "problem with hls URL")
    }

  }

  override fun setActive(active: Boolean) {
    this.active = active
  }

  override fun getBandwidthLimit(): Long {
    return virtuoso.h()
  }

  /**
   * Unlike deleteAssetsById, only the first matching identifier is handled, and only if it is an
   * IAsset.
   */
  override fun removeAsset(assetId: String) {
    val assetManager = virtuoso.d()
    val assets: List<IIdentifier> =
      assetManager.d(assetId)
    val identifier = assets.firstOrNull()
    if (identifier is IAsset) {
      assetManager.e(identifier)
    }
  }

  override fun addObserver(obs: Observer) {
    val segmentedAssetObserver = ObserverRegistry.getObserver(obs, parser)
    virtuoso.b(segmentedAssetObserver)
  }

  /**
   * Applies the stored preference only when no wifi setting has been applied since construction,
   * so an earlier explicit setWifiOnly call takes precedence.
   */
  override fun applyWifiSettingIfUnset() {

    if (downloadEnabled == null) {
      setWifiOnly(settings.isWifiOnlyEnabled())
    }
  }

  override fun onPause() {
    virtuoso.i()
  }

  override fun onResume() {
    virtuoso.j()
  }

  /**
   * The URL and keys come from constructor values and the ids from the SDK; URL throws
   * MalformedURLException if backplaneUrl is not a valid URL.
   */
  override fun getConfig(): OfflineManager.Config {
    val userId: String = virtuoso.e().c().getUserId()

    val deviceId = virtuoso.e().c().getExternalDeviceId()

    return OfflineManager.Config(
      URL(backplaneUrl), userId, deviceId, publicKey, privateKey
    )
  }

  override fun isDownloadEnabled(): Boolean {
    return downloadEnabled ?: true
  }

  override fun getClientPackage(context: Context): String? {
    val resolveClientPackage = resolveClientPackage(context)
    return resolveClientPackage
  }

  override fun getAssets(): List<Asset> {
    val assetList = ArrayList<Asset>()
    for (asset in repository.getAllAssets()) {
      assetList.add(OfflineAssetAdapter.fromAsset(asset, parser))
    }
    return assetList
  }

  /**
   * Skips redundant emissions so observers see only real changes; LiveData.setValue must be called
   * on the main thread.
   */
  override fun setStatus(enabled: Boolean) {
    if (statusLiveData.value != enabled) {
      statusLiveData.value = enabled
    }
  }

  override fun setMaxConcurrent(max: Int) {
    maxConcurrent = max
  }

  /**
   * For the adapter type, expectedSize is filled from downloadSpeed only when it is null, the
   * metadata is written back through its setter, and the SDK's result is returned; any other Asset
   * implementation is logged and gets false.
   */
  override fun updateAsset(asset: Asset):Boolean {
    if (asset is OfflineAssetAdapter) {
      asset.metadata.expectedSize = asset.metadata.expectedSize ?: asset.downloadSpeed
      asset.metadata = asset.metadata
      return virtuoso.d().Y(asset.asset)
    }
    Logger.appLogger.info("Asset is not expected implementation")
    return false
  }

  /**
   * The raw value goes through SpeedLimitConverter before it reaches the SDK.
   */
  override fun setSpeedLimit(value: Int) {
    val aboveCellSpeed = SpeedLimitConverter.toSpeedLimit(value)
    virtuoso.g().D(aboveCellSpeed).a()
  }

  /**
   * The SDK is told only when the registry held a mapping for this observer.
   */
  override fun removeObserver(obs: Observer) {
    val segmentedAssetObserver = ObserverRegistry.removeObserver(obs)
    if (segmentedAssetObserver != null) {
      virtuoso.k(segmentedAssetObserver)
    }
  }

  companion object {

    /**
     * Shared across all instances; only a found value is cached, so when the meta-data entry is
     * missing every call repeats the package lookup.
     */
    private var clientPackage: String? = null
    fun resolveClientPackage(context: Context): String? {
      if (clientPackage != null) {
        return clientPackage
      }
      var client: String? = null
      try {
        val appInfo = context.packageManager.getApplicationInfo(
          context.packageName,
          PackageManager.GET_META_DATA
        )
        val bundle = appInfo.metaData
        client = bundle.getString("com.briridor.virtuososdk.client.pckg")
        if (client != null) {
          // A meta-data value such as "a.b" becomes "a.b.ActionDownloadNotification".
          client += ".ActionDownloadNotification"
          clientPackage = client
        }
      } catch (e: Exception) {
        Logger.appLogger.error(e, "cannot retrieve client")
      }

      return client
    }
  }
}
