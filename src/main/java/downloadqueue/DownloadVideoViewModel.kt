/*
 * Runs an in-app download queue on top of a player view model. Videos enter an in-memory queue,
 * are authorized and resolved to a stream URL one at a time, and are then handed to the offline
 * download engine. Queue items move from PENDING_PSU to DOWNLOADING_PSU to PENDING to DOWNLOADING
 * to COMPLETE, or end in ERROR, and a new item starts resolving only while no other item is in
 * DOWNLOADING_PSU. Authorization answers through the overridden launchPlayer and display*
 * callbacks, resolved stream data returns through playerData, and engine progress arrives as local
 * broadcasts. The last engine status is cached and decides whether queueing may proceed and how
 * item statuses are shown.
 */
package downloadqueue

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DownloadQueueLimit
import com.privoza.delta.configuration.models.DownloadsSettings
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.HlsDownloadRequest
import com.privoza.delta.offlinevideo.ProgressiveDownloadRequest
import com.privoza.delta.offlinevideo.QueuedAsset

import com.google.android.exoplayer2.util.Util

import coil.Coil
import coil.request.ImageRequest

import app.resources5.DimenResources
import core.NetworkErrors
import core.PlayerVideoParams
import app.resources5.StringResources

import playback.PlayerViewModel

import app.content2.VideoRepository

import app.playback.Playback2

import util.GoogleChannelUtilities
import util.NetworkUtils

import dagger.Lazy

import app.download.model.DownloadListener
import app.download.model.DownloadManager
import app.download.model.DownloadState
import app.download.model.DownloadStatus
import offline.DownloadStatusMapper
import app.download.model.ManagerStatus
import app.download.model.NotificationType
import app.download.model.OfflineException
import app.download.model.PermissionCallback
import offline.PermissionResponse
import offline.QueueCallback
import offline.QueueError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import com.privoza.delta.common.scheduler.SchedulerProvider

import logging.AppLogger

import playbackcontrol.OnDemandPlaybackController

import app.video.playback.VideoItemClicked

import auth.TorleRioCallback

import app.download.errors.VideoDownloadException

import ui.tiles.BaseTile
import ui.tiles.VideoDownloadTile
import ui.tiles.VideoItemTile

import com.privoza.delta.common.livedata.SingleLiveEvent

import state.Status

import video.domain.DomainVideoItemMeta

import com.privoza.delta.authentication.torlerio.TorleRioFacade

import config.mapping.ConfigRepository

import analytics.AnalyticsReporter
import analyticsevents.DownloadAnalyticsEvent

import connectivity.ConnectionState
import app.util6.ConnectivityChecker

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * Acts as its own TorleRioCallback: processPendingQueue passes this instance to the playback
 * controller, so authorization outcomes come back into launchPlayer or one of the display*
 * overrides below. Kotlin runs property initializers and init blocks in declaration order, and the
 * constructor depends on that order.
 */
class DownloadVideoViewModel(
    private val dcgConfigRepository: Lazy<ConfigRepository>,
    private val profileManager: Lazy<ProfileManager>,
    application: Application,
    schedulers: SchedulerProvider,
    private val playerScreenRepository: Lazy<VideoRepository>,
    videoContentDataSource: Lazy<VideoContentDataSource>,
    private val torleRioFacade: Lazy<TorleRioFacade>,
    offlineVideoRepository: Lazy<OfflineVideoRepository>,
    private val stringProvider: Lazy<StringProvider>,
    private val downloadSettingsRepo: Lazy<DownloadSettingsRepository>,
    scrubberThumbnailRepository: Lazy<ScrubberThumbnailRepository>,
    ccpaRepository: Lazy<CcpaRepository>,
    private val analyticsReportProvider: Lazy<AnalyticsReporter>
) : PlayerViewModel(dcgConfigRepository, profileManager, application, schedulers, playerScreenRepository, videoContentDataSource, offlineVideoRepository, scrubberThumbnailRepository, ccpaRepository), TorleRioCallback {

    /**
     * Holds the connectivity check started by startDownloadFromBundle so a newer request can
     * dispose of it. onCleared also disposes of it.
     */
    private var downloadDisposable: Disposable? = null
    /**
     * Holds the connectivity-and-settings check started by startDownload. It is kept apart from
     * downloadDisposable so a retry never cancels a first download, or the reverse.
     */
    private var retryDisposable: Disposable? = null
    /**
     * Receives this view model as its callback, so authorize results are delivered to the
     * overrides in this class.
     */
    private var playbackController = OnDemandPlaybackController(this)
    private val disposables = CompositeDisposable()
    private val downloadQueue = DownloadQueue()
    /**
     * Asset ids counted in the aggregate progress from getQueueProgress. removeFromQueueWithError
     * and deleteDownload drop ids from it, and getQueueProgress clears it once the average reaches
     * 100. A non-empty set also lets getOverallStatus answer DOWNLOADING early.
     */
    private val queuedAssetIds: MutableSet<String> = LinkedHashSet()
    /**
     * Publishes the id of each download removed through deleteDownload. It is assigned with
     * setValue, so deleteDownload must be called on the main thread.
     */
    private val removedAssetIds = MutableLiveData<String>()
    /**
     * Carries Loading, Success and Error for queueVideoFromPlayerScreenUrl only. Callers read it
     * through getVideoStatus.
     */
    private val uiEventSubject = MutableLiveData<Status<*>>()
    /**
     * Alerts the UI should show once each. It is exposed by engineStatusAlerts and filled by
     * permission failures, queue failures, queue-full and Wi-Fi-only checks, and
     * handleDownloadError.
     */
    private val alertQueue = SingleLiveEvent<VideoDownloadException>()
    /**
     * Initialized before the first init block runs, which uses it to attach the listener and
     * connect.
     */
    private val downloadService: DownloadManager = offlineRepository().getDownloadManager()
    /**
     * Replays the last engine status to new subscribers. It has no value until the listener's
     * onStarted fires, so getEngineStatus waits for that first value, and ensureServiceConnected
     * skips refreshing before it.
     */
    private val engineStatusSubject: BehaviorSubject<ManagerStatus> = BehaviorSubject.create()
    /**
     * Fires once per connection. onStarted seeds engineStatusSubject and then unregisters the
     * listener, so later status changes reach the subject only through resyncEngineStatus.
     */
    private val downloadServiceListener = object : DownloadListener() {
        override fun onStarted() {
            this@DownloadVideoViewModel.resyncEngineStatus()
            downloadService.removeListener(this)
        }

        override fun onStopped() {
            downloadService.removeListener(this)
        }
    }

    /**
     * Attaches the listener before connect so the onStarted for this connection is not missed.
     */
    init {
        downloadService.addListener(downloadServiceListener)
        downloadService.connect()
    }

    /**
     * Created after the service connection has started. It stays null when no broadcast action is
     * available, and onCleared skips unregistering in that case.
     */
    private val notificationReceiver: BroadcastReceiver? = registerNotificationReceiver()

    /**
     * Rebuilds the in-memory queue from stored assets, then reports stored ids. This block runs
     * before queueObserver and permissionCallback are assigned, and neither of its calls uses
     * them.
     */
    init {
        processQueuePersisted()
        reportQueuedVideoIds()
    }

    /**
     * Attached only while a download is waiting for stream data. applyVideoUpdate detaches it
     * after handling a non-null status.
     */
    private val queueObserver = Observer<Status<*>> { applyVideoUpdate(it) }
    /**
     * Shared by the HLS and progressive requests in startPlaybackDownload. When queueing is
     * refused, it marks the asset ERROR and posts a generic alert. When queueing is allowed,
     * whether granted or not, it only logs.
     */
    private val permissionCallback = object : PermissionCallback {
        override fun onPermissionResult(queued: Boolean, granted: Boolean, asset: Asset, permissionCode: PermissionResponse.PermissionResult) {
            val permissionResponse = asset.permissionResponse
            // Reports the asset's own result name when that result is
            // PERMISSION_DENIED_EXTERNAL_POLICY. Otherwise it reports the code passed to the
            // callback.
            val permissionStatusString = if (permissionResponse?.permissionResult == PermissionResponse.PermissionResult.PERMISSION_DENIED_EXTERNAL_POLICY) {
                permissionResponse.permissionResult.name
            } else {
                permissionCode.name
            }
            if (!queued) {
                val errorMessage = "Not permitted to queue asset [$permissionStatusString]  response: $permissionResponse"
                // A failed permission request gets a message mentioning that the device may be
                // offline. Every other refusal keeps the plain message, and both only go to the
                // log.
                val error = if (permissionCode == PermissionResponse.PermissionResult.PERMISSON_REQUEST_FAILED) {
                    "Not permitted to queue asset [$permissionStatusString]  This could happen if the device is currently offline."
                } else {
                    errorMessage
                }
                AppLogger.info("Queue Permission Denied : $error")
                engineStatusAlerts().postValue(VideoDownloadException(assetId = asset.assetId, message = StringResources.download_error_generic))
                this@DownloadVideoViewModel.removeFromQueueWithError(asset.assetId)
            } else {
                val grantedText = if (granted) "Granted" else "Denied"
                val grantedMessage = "Asset $grantedText Download Permission [$permissionStatusString]  response: $permissionResponse"
                AppLogger.debug("Queue Permission Granted : $grantedMessage")
            }
        }
    }

    fun engineStatusAlerts(): SingleLiveEvent<VideoDownloadException> {
        return alertQueue
    }

    /**
     * Captures assetId so a failure can still be attributed to an item when the engine passes a
     * null asset.
     */
    private fun createQueueCallback(assetId: String): QueueCallback = object : QueueCallback {
        override fun onQueued(asset: QueuedAsset?, error: QueueError, queued: Boolean) {
            // Success needs all three: a non-null asset, NO_ERROR and queued set to true. Any
            // other combination marks the item ERROR and posts a generic alert.
            if (asset != null && error == QueueError.NO_ERROR && queued) {
                downloadQueue.updateStatus(asset.assetId, QueueItemStatus.PENDING)
            } else {
                AppLogger.info("Download failed: ${error.name}")
                removeFromQueueWithError(assetId)
                engineStatusAlerts().postValue(VideoDownloadException(assetId = assetId, message = StringResources.download_error_generic))
            }
            // Whatever the outcome, the next PENDING_PSU item is started on the main thread. The
            // callback may arrive on another thread, and the queue and LiveData updates downstream
            // expect the main thread.
            disposables.add(
                Single.just(true)
                    .observeOn(getSchedulers().mainThread())
                    .subscribe { processPendingQueue() }
            )
        }
    }

    /**
     * Handles values delivered to queueObserver. A success starts the engine download, and an
     * error is turned into a VideoDownloadException for handleDownloadError. A null value changes
     * nothing and keeps the observer attached.
     */
    private fun applyVideoUpdate(status: Status<*>?) {
        if (status is Status.SuccessStatus) {
            val playbackData = status.data as PlayerViewModel.PlaybackData
            val streamInfo = playbackData.streamInfo
            val video = playbackData.playerVideoData.video
            val downloadingPsu = downloadQueue.firstWithStatus(QueueItemStatus.DOWNLOADING_PSU)
            // Ignores playback data for a video other than the one currently resolving. The early
            // return also leaves the observer attached, so it keeps waiting for the matching data.
            if (downloadingPsu != null && downloadingPsu.playbackInfo.assetId != video.id) {
                return
            }
            AppLogger.debug("Retrieved PSU data.  URL =  ${streamInfo.url}")
            startPlaybackDownload(playbackData)
        } else if (status is Status.ErrorStatus) {
            AppLogger.error(status.error, "Error retrieving PSU data.")
            val exception: VideoDownloadException
            if (status.error is VideoDownloadException) {
                exception = status.error as VideoDownloadException
            } else {
                val httpError = status.error as? NetworkErrors.HttpError
                // An HTTP 400 becomes the retry-failed alert with its own header, body and CTA.
                // Every other non-download error becomes a generic error that wraps the cause.
                exception = if (httpError != null && httpError.code == 400) {
                    VideoDownloadException(
                        StringResources.download_alert_retryFailedBody,
                        StringResources.download_alert_retry_failed_body,
                        StringResources.download_alert_retryFailedHeader,
                        StringResources.download_alert_retry_failed_header,
                        StringResources.download_alert_retryFailedCTA
                    )
                } else {
                    VideoDownloadException(status.error, StringResources.download_error_generic)
                }
            }
            // The error is tied to the item being resolved, if there is one. Example: if asset
            // "a1" is in DOWNLOADING_PSU, handleDownloadError marks "a1" ERROR; if none is,
            // assetId stays null and the DOWNLOADING_PSU lookup there finds nothing to change.
            val downloadingPsu = downloadQueue.firstWithStatus(QueueItemStatus.DOWNLOADING_PSU)
            if (downloadingPsu != null) {
                exception.assetId = downloadingPsu.playbackInfo.assetId
            }
            handleDownloadError(exception)
        }
        // Any non-null status ends this download's wait for player data, whether it succeeded or
        // failed.
        if (status != null) {
            stopObservingPlayerData()
        }
    }

    private fun stopObservingPlayerData() {
        playerData().removeObserver(queueObserver)
    }

    /**
     * Called once from init. Only assets still pending or downloading are put back, as
     * requeueAsset filters out the rest.
     */
    private fun processQueuePersisted() {
        val queue = offlineRepository().getAllAssets()
        for (asset in queue) {
            requeueAsset(asset)
        }
    }

    /**
     * Returns null, and nothing is registered, when the repository gives a null or empty broadcast
     * action. In that case the queue gets no engine notifications.
     */
    private fun registerNotificationReceiver(): BroadcastReceiver? {
        val application = getApplication<Application>()
        val localBroadcastAction = offlineRepository().getLocalBroadcastAction(application)
        if (localBroadcastAction == null || localBroadcastAction.length == 0) {
            AppLogger.info("failed to get local broadcast action")
            return null
        }
        val filter = IntentFilter(localBroadcastAction)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing type extra falls back to UNKNOWN, which getStatusForNotification maps
                // to Error. The receiver acts only on Downloading and Downloaded, so such a
                // broadcast changes nothing here.
                val type = NotificationType.fromOrdinal(
                    intent.getIntExtra(
                        "com.privoza.delta.offlinevideo.DownloadNotificationType",
                        NotificationType.UNKNOWN.ordinal
                    )
                )
                val assetId = intent.getStringExtra("com.privoza.delta.offlinevideo.DownloadNotificationAssetId") ?: ""
                val status = this@DownloadVideoViewModel.getStatusForNotification(assetId, type)
                if (status != null) {
                    // Moves the queue item to DOWNLOADING when the engine reports progress. An
                    // item that is no longer in the queue is skipped.
                    if (status is VideoItemDownloadStatus.Downloading) {
                        val queueItem = downloadQueue.get(assetId)
                        if (queueItem != null && queueItem.status != QueueItemStatus.DOWNLOADING) {
                            queueItem.status = QueueItemStatus.DOWNLOADING
                        }
                    } else if (status is VideoItemDownloadStatus.Downloaded) {
                        // A finished asset leaves the queue, which may start the next item, and
                        // the stored ids are reported again.
                        this@DownloadVideoViewModel.removeFromQueue(assetId)
                        this@DownloadVideoViewModel.reportQueuedVideoIds()
                    }
                }
            }
        }
        GoogleChannelUtilities.registerReceiver(application, receiver, filter)
        return receiver
    }

    /**
     * Runs after authorization succeeds, through launchPlayer. Only on-demand playback can be
     * downloaded. Every failure here marks the asset ERROR and posts an ErrorStatus to playerData,
     * which queueObserver passes to applyVideoUpdate when it is attached.
     */
    private fun startDownloadFromBundle(config: DcgConfig, playerVideoArgs: Bundle, assetId: String) {
        val playback = Playback2.fromBundle(playerVideoArgs, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
        if (playback is Playback2.OnDemandPlayback) {
            val playerVideoParams = PlayerVideoParams(
                sourceType = playerVideoArgs.getString("source_type"),
                sourceName = playerVideoArgs.getString("source_name"),
                restart = playerVideoArgs.getBoolean("EXTRA_VIDEO_HB_IS_RESTART", false),
                refId = playerVideoArgs.getString("EXTRA_DETAIL_REF_ID"),
                recommendationId = playerVideoArgs.getString("EXTRA_RECOMMENDATION_ID"),
                playback = playback
            )
            // Only one connectivity check is kept in flight. A new download request cancels the
            // previous check. startDownload keeps its own field.
            downloadDisposable?.dispose()
            downloadDisposable = NetworkUtils.isNetworkAvailable(getApplication<Application>())
                .observeOn(getSchedulers().mainThread())
                .subscribe(
                    { isNetworkAvailable ->
                        if (isNetworkAvailable) {
                            // On success, loadPlayerVideoData posts its result to playerData,
                            // where queueObserver picks it up and hands it to applyVideoUpdate.
                            loadPlayerVideoData(null, false, playerVideoParams, config, null)
                        } else {
                            this.removeFromQueueWithError(assetId)
                            val error = VideoDownloadException(
                                assetId = assetId,
                                message = StringResources.download_error_network_unavailable
                            )
                            mutablePlayerData().postValue(Status.ErrorStatus(error))
                        }
                    },
                    { error ->
                        AppLogger.error(error, "Unable to get playerVideoData in DownloadVideoViewModel")
                        this.removeFromQueueWithError(assetId)
                        val exception = VideoDownloadException(
                            cause = error,
                            assetId = assetId,
                            message = StringResources.download_error_unable_to_check_connectivity
                        )
                        mutablePlayerData().postValue(Status.ErrorStatus(exception))
                    }
                )
        } else {
            removeFromQueueWithError(assetId)
            val error = VideoDownloadException(StringResources.download_error_asset_cannot_be_downloaded)
            mutablePlayerData().postValue(Status.ErrorStatus(error))
        }
    }

    /**
     * Reads the cached engine status. An unset status or UNKNOWN is reported as an
     * OfflineException and blocks queueing, as PAUSED does. BLOCKED and ERROR still allow
     * queueing.
     */
    private fun canQueueDownloads(): Boolean {
        val statusValue = engineStatusSubject.value
        return when (statusValue) {
            ManagerStatus.BLOCKED, ManagerStatus.ERROR, ManagerStatus.DOWNLOADING, ManagerStatus.IDLE -> true
            ManagerStatus.PAUSED -> false
            else -> {
                AppLogger.report(OfflineException("engine status = ${statusValue?.name}"))
                false
            }
        }
    }

    /**
     * True unless the cached status is DOWNLOADING, IDLE or PAUSED, so an unset, UNKNOWN, BLOCKED
     * or ERROR status asks for a refresh.
     */
    private fun needsEngineStatusRefresh(): Boolean {
        return when (engineStatusSubject.value) {
            ManagerStatus.DOWNLOADING, ManagerStatus.IDLE, ManagerStatus.PAUSED -> false
            else -> true
        }
    }

    /**
     * Refreshes the cached status when a value already exists, then says whether it is still
     * outside DOWNLOADING, IDLE and PAUSED. getOverallStatus uses a true result to treat an asset
     * as failed.
     */
    private fun refreshAndCheckEngine(): Boolean {
        ensureServiceConnected()
        return needsEngineStatusRefresh()
    }

    /**
     * Posts the alert synchronously with setValue, so it must run on the main thread. With an
     * asset id, that item is marked ERROR. Without one, or with a null exception, the item
     * currently in DOWNLOADING_PSU is marked ERROR instead.
     */
    private fun handleDownloadError(downloadException: VideoDownloadException?) {
        val assetId = downloadException?.let {
            val exceptionAssetId = it.assetId
            alertQueue.value = it
            exceptionAssetId
        }

        if (assetId != null) {
            this.removeFromQueueWithError(assetId)
        } else {
            downloadQueue.firstWithStatus(QueueItemStatus.DOWNLOADING_PSU)?.status = QueueItemStatus.ERROR
        }
    }

    private fun showQueueFullAlert(assetId: String, queueLimit: DownloadQueueLimit?) {
        AppLogger.warn("Download queue limit reached")
        // Falls back to 5 when the limit has no size. Example: size 3 turns a body containing
        // "{number}" into the same text with "3". A null or empty body string leaves the
        // description null.
        val size = queueLimit?.size ?: 5
        val sizeString = stringProvider.get().getString(StringResources.download_alert_queueFullBody)
            ?.takeIf { it.isNotEmpty() }
            ?.replace("{number}", size.toString())

        alertQueue.value = VideoDownloadException(
            assetId = assetId,
            title = StringResources.download_alert_queueFullHeader,
            description = sizeString,
            buttonMessage = StringResources.download_alert_queueFullCTA
        )
    }

    /**
     * With no id, the item being authorized or resolved is marked ERROR. With an id, that asset is
     * marked ERROR and removed from the progress set.
     */
    private fun failPendingDownload(assetId: String? = null) {
        if (assetId.isNullOrEmpty()) {
            downloadQueue.firstWithStatus(QueueItemStatus.DOWNLOADING_PSU)?.status = QueueItemStatus.ERROR
        } else {
            this.removeFromQueueWithError(assetId)
        }
    }

    private fun showWifiOnlyAlert(assetId: String) {
        AppLogger.warn("Download only allowed on WIFI")
        alertQueue.value = VideoDownloadException(
            assetId = assetId,
            title = StringResources.download_alert_wifiUnavailableHeader,
            description = ResourceStrings.getString(StringResources.download_alert_wifiUnavailableBody),
            buttonMessage = StringResources.download_alert_wifiUnavailableCTA
        )
    }

    /**
     * Only a cellular connection can block a download, and only when the Wi-Fi-only setting is
     * exactly true. A null setting counts as allowed.
     */
    private fun canDownloadOnCurrentNetwork(context: Context): Boolean {
        return when (ConnectivityChecker.getConnectionType(context)) {
            ConnectionState.CELL_DATA -> offlineRepository().isDownloadOverWifiOnly() != true
            else -> true
        }
    }

    /**
     * Attaches queueObserver only when playerData has no observers at all, then loads the config
     * needed to resolve the stream. A config failure becomes an alert and marks the asset ERROR.
     */
    private fun fetchConfigAndStartDownload(bundle: Bundle, assetId: String) {
        if (!playerData().hasObservers()) {
            // The null posted here is ignored by applyVideoUpdate and leaves the observer
            // attached.
            mutablePlayerData().postValue(null)
            playerData().observeForever(queueObserver)
        }
        disposables.add(
            dcgConfigRepository.get().getConfigSingle()
                .observeOn(getSchedulers().mainThread())
                .subscribe(
                    { config -> startDownloadFromBundle(config, bundle, assetId) },
                    { error ->
                        AppLogger.error(error, "Unable to get config!")
                        handleDownloadError(
                            VideoDownloadException(
                                assetId = assetId,
                                message = StringResources.download_error_unable_to_fetch_download_data
                            )
                        )
                    }
                )
        )
    }

    /**
     * Reads the engine status directly. A failed read is reported and cached as UNKNOWN, which
     * blocks new queueing in canQueueDownloads.
     */
    private fun resyncEngineStatus() {
        try {
            val status = downloadService.status
            engineStatusSubject.onNext(status)
        } catch (offlineException: OfflineException) {
            AppLogger.report(offlineException)
            engineStatusSubject.onNext(ManagerStatus.UNKNOWN)
        }
    }

    override fun displayTorleRio(videoItem: VideoItem, bundle: Bundle) {
    }

    fun removedAssetIds(): MutableLiveData<String> {
        return removedAssetIds
    }

    /**
     * Refreshes the cached status only if the service has already reported once. Otherwise the
     * returned Single waits for the first status.
     */
    fun getRefreshedEngineStatus(): Single<ManagerStatus> {
        ensureServiceConnected()
        return getEngineStatus()
    }

    fun getVideoStatus(): LiveData<Status<*>> {
        return uiEventSubject
    }

    override fun displayRestrictionDialogFragment() {
        AppLogger.info("displayRestrictionDialogFragment() called")
        // A restriction dialog during authorization fails whichever item is in DOWNLOADING_PSU.
        failPendingDownload()
    }

    /**
     * Emits once the engine status and the download settings are both available. An error from
     * either source fails the Single.
     */
    fun getEngineStatusWithSettings(): Single<DownloadRequestDataV2> =
        getEngineStatus()
            .zipWith(
                downloadSettingsRepo.get().getDownloadSettings(),
                BiFunction<ManagerStatus, DownloadsSettings, DownloadRequestDataV2> { engineStatus, downloadsSettings ->
                    DownloadRequestDataV2(engineStatus, downloadsSettings)
                }
            )

    fun getDownloadRequestWithSettings(video: VideoItem): Single<DownloadRequestData> =
        getEngineStatus()
            .zipWith(
                downloadSettingsRepo.get().getDownloadSettings(),
                BiFunction<ManagerStatus, DownloadsSettings, DownloadRequestData> { engineStatus, downloadsSettings ->
                    DownloadRequestData(video, engineStatus, downloadsSettings)
                }
            )

    /**
     * Authorization succeeded for the item being resolved. Instead of opening a player, this
     * continues the download for that video id.
     */
    override fun launchPlayer(videoItem: VideoItem, bundle: Bundle, requestCode: Int?) {
        fetchConfigAndStartDownload(bundle, videoItem.id)
    }

    /**
     * An empty id is never treated as queued. When the id is not in memory but the stored asset is
     * pending or downloading, it is put back into the queue as a side effect and reported as
     * queued.
     */
    fun isAssetQueued(assetId: String): Boolean {
        var queued = false
        if (assetId.length > 0) {
            if (downloadQueue.contains(assetId)) {
                return true
            }
            val asset = offlineRepository().getAsset(assetId)
            if (asset != null) {
                when (asset.downloadStatus) {
                    DownloadStatus.DOWNLOADING, DownloadStatus.DOWNLOAD_PENDING -> {
                        AppLogger.debug("Video already queued")
                        requeueAsset(asset)
                        queued = true
                    }
                    else -> {
                    }
                }
            }
        }
        return queued
    }

    /**
     * The item stays in the queue with ERROR status, so isAssetQueued still finds it and
     * getDownloadStatus shows Error. It is dropped from the progress set, and it no longer blocks
     * processPendingQueue because it is no longer DOWNLOADING_PSU.
     */
    fun removeFromQueueWithError(assetId: String) {
        this.downloadQueue.updateStatus(assetId, QueueItemStatus.ERROR)
        this.queuedAssetIds.remove(assetId)
    }

    override fun displayPromptResumeUpsell(videoItemClicked: VideoItemClicked, bundle: Bundle?) {
        AppLogger.info("displayPromptResumeUpsell() called")
        // Fails the clicked video's item by id, rather than whichever item is resolving.
        failPendingDownload(videoItemClicked.videoItem.id)
    }

    fun pauseDownloads() {
        try {
            // Failures are only reported. The cached engine status is not changed here, so it
            // updates on the next resync.
            downloadService.pauseDownloads()
        } catch (offlineException: OfflineException) {
            AppLogger.report(offlineException)
        }
    }

    fun enqueue(queueItem: QueueItem) {
        downloadQueue.add(queueItem)
    }

    /**
     * Overwrites the status on each download tile and video tile. Other tile types are left
     * unchanged.
     */
    fun updateDownloadStatuses(
        downloadItems: List<BaseTile>,
        engineStatus: ManagerStatus?
    ) {
        for (item in downloadItems) {
            if (item is VideoDownloadTile) {
                item.downloadStatus = getDownloadStatus(item.assetId, engineStatus)
            } else if (item is VideoItemTile) {
                item.downloadStatus = getDownloadStatus(item.assetId, engineStatus)
            }
        }
    }

    /**
     * A null item, or one with null members, is a no-op.
     */
    fun updateItemsStatus(
        item: Items?,
        engineStatus: ManagerStatus?
    ) {
        if (item == null) return
        val members = item.members
        if (members != null) {
            updateVideoStatuses(members, engineStatus)
        }
    }

    /**
     * Only VideoItem entries get a status. Other AbstractItem types are skipped.
     */
    fun updateVideoStatuses(items: List<AbstractItem>, engineStatus: ManagerStatus?) {
        for (item in items) {
            if (item is VideoItem) {
                item.customVideoFields.downloadStatus = getDownloadStatus(item.id, engineStatus)
            }
        }
    }

    fun ensureServiceConnected() {
        // A value exists only after the listener's onStarted has run, so before that point the
        // cached status is never refreshed here.
        if (engineStatusSubject.hasValue()) {
            this.resyncEngineStatus()
        } else {
            AppLogger.warn("service not connected")
        }
    }

    fun resumeDownloads() {
        try {
            downloadService.resumeDownloads()
            // Forces queue processing because the cached status may still read PAUSED right after
            // resuming, which would otherwise stop canQueueDownloads from letting the next item
            // start.
            processPendingQueue(true)
        } catch (offlineException: OfflineException) {
            AppLogger.report(offlineException)
        }
    }

    /**
     * Retries a download. The network check and the settings are awaited together, then checked in
     * order: no network, Wi-Fi-only on cellular data when a context is given, queue capacity, and
     * finally rebuilding the queue item. A null context skips the Wi-Fi-only check.
     */
    fun startDownload(assetId: String, context: Context? = null) {
        retryDisposable?.dispose()
        retryDisposable = NetworkUtils.isNetworkAvailable(getApplication<Application>())
            .zipWith(
                downloadSettingsRepo.get().getDownloadSettings(),
                BiFunction<Boolean, DownloadsSettings, Pair<Boolean, DownloadsSettings>> { isNetworkAvailable, downloadsSettings ->
                    Pair(isNetworkAvailable, downloadsSettings)
                }
            )
            .observeOn(getSchedulers().mainThread())
            .subscribe(
                { (isNetworkAvailable, downloadsSettings) ->
                    val queueLimit = downloadsSettings.queueLimit
                    if (isNetworkAvailable) {
                        if (context != null && !canDownloadOnCurrentNetwork(context)) {
                            showWifiOnlyAlert(assetId)
                        } else if (!hasQueueCapacity(queueLimit)) {
                            showQueueFullAlert(assetId, queueLimit)
                        } else {
                            // An item already in memory loses its partial stored asset and starts
                            // again from PENDING_PSU. Otherwise the item is rebuilt from the
                            // stored asset's metadata, and that fails when the asset or its player
                            // screen item is missing.
                            var queueItem: QueueItem? = downloadQueue.remove(assetId)
                            if (queueItem != null) {
                                offlineRepository().deleteAsset(assetId)
                                queueItem.status = QueueItemStatus.PENDING_PSU
                            } else {
                                val asset = offlineRepository().getAsset(assetId)
                                val playerVideoItem = asset?.metadata?.playerScreenVideoItem
                                queueItem = playerVideoItem?.let {
                                    val playbackInfo = DownloadPlaybackInfoFactory.from(it)
                                    QueueItem(it, QueueItemStatus.PENDING_PSU, playbackInfo)
                                }
                            }
                            if (queueItem != null) {
                                enqueue(queueItem)
                                processPendingQueue()
                            } else {
                                AppLogger.info("video not found in the download queue")
                                handleDownloadError(
                                    VideoDownloadException(
                                        QueueItemNotFoundException(),
                                        assetId,
                                        StringResources.download_error_generic
                                    )
                                )
                            }
                        }
                    } else {
                        val error = VideoDownloadException(
                            assetId = assetId,
                            message = StringResources.download_error_network_unavailable
                        )
                        this.engineStatusAlerts().postValue(error)
                    }
                },
                { error ->
                    AppLogger.error(error, "Unable to retry download. Network unavailable.")
                    val exception = VideoDownloadException(
                        cause = error,
                        assetId = assetId,
                        message = StringResources.download_error_unable_to_check_connectivity
                    )
                    this.engineStatusAlerts().postValue(exception)
                }
            )
    }

    /**
     * Removes the listener in case onStarted never fired, disconnects only while still bound, and
     * unregisters the receiver only if one was registered.
     */
    override fun onCleared() {
        downloadDisposable?.dispose()
        retryDisposable?.dispose()
        disposables.dispose()
        downloadService.removeListener(downloadServiceListener)
        if (downloadService.isBound()) {
            downloadService.disconnect()
        }
        if (notificationReceiver != null) {
            GoogleChannelUtilities.unregisterReceiver(getApplication<Application>(), notificationReceiver)
        }
        super.onCleared()
    }

    /**
     * Only continues the queue while items remain, as there is nothing to start otherwise.
     */
    fun removeFromQueue(assetId: String) {
        downloadQueue.remove(assetId)
        if (!downloadQueue.isEmpty()) {
            processPendingQueue()
        }
    }

    /**
     * Removes the item from memory and storage and from the progress set, then publishes the id
     * with setValue, so it must run on the main thread.
     */
    fun deleteDownload(id: String) {
        removeFromQueue(id)
        offlineRepository().deleteAsset(id)
        queuedAssetIds.remove(id)
        removedAssetIds.value = id
    }

    /**
     * Does nothing for a video that is already queued, and shows the queue-full alert when there
     * is no capacity. Otherwise it adds the video at PENDING_PSU and tries to start it right away.
     */
    fun queueVideoForDownload(
        video: VideoItem,
        queueLimit: DownloadQueueLimit?
    ) {
        if (isAssetQueued(video.id)) {
            AppLogger.warn("VideoItem (${video.id}) already in queue.")
            return
        }
        if (hasQueueCapacity(queueLimit)) {
            val playbackInfo = DownloadPlaybackInfoFactory.from(video)
            enqueue(QueueItem(video, QueueItemStatus.PENDING_PSU, playbackInfo))
            processPendingQueue()
        } else {
            showQueueFullAlert(video.id, queueLimit)
        }
    }

    fun startPlaybackDownload(playbackData: PlayerViewModel.PlaybackData) {
        val streamInfo = playbackData.streamInfo
        val playerScreenVideoItem = playbackData.playerVideoData.video
        // The content type is inferred from the last URL path segment, and a URL without one is
        // checked as an empty name.
        val lastPathSegment = Uri.parse(streamInfo.url).lastPathSegment
        val contentType = Util.inferContentType(lastPathSegment ?: "")
        val metadata = Asset.Metadata(
            seriesTitle = playerScreenVideoItem?.seriesName ?: "",
            episodeTitle = playerScreenVideoItem.name,
            video = playerScreenVideoItem
        )

        // Content type 2 is queued as an HLS download, 4 as a progressive one; 0 and 1 are not downloadable.
        when (contentType) {
            0, 1 -> {
                handleDownloadError(
                    VideoDownloadException(
                        assetId = playerScreenVideoItem.id,
                        message = StringResources.download_error_asset_cannot_be_downloaded
                    )
                )
                AppLogger.info("Unsupported format for download stream")
            }
            2 -> {
                val requestBuilder = HlsDownloadRequest.Builder(streamInfo.url, playerScreenVideoItem.id)
                requestBuilder.metadata(metadata)
                // endDate is in milliseconds and the request takes seconds. Example:
                // 1,700,000,000,000 ms becomes 1,700,000,000 s.
                requestBuilder.expirationSeconds(TimeUnit.MILLISECONDS.toSeconds(playerScreenVideoItem.endDate.time))
                // For HLS, the item reaches PENDING only later, in the queue callback, which then
                // starts the next item.
                offlineRepository().queueHlsDownload(
                    requestBuilder.build(),
                    createQueueCallback(playerScreenVideoItem.id),
                    permissionCallback
                )
            }
            4 -> {
                // For progressive downloads the item is set to PENDING before the engine request,
                // and the next item starts at once because this path has no queue callback.
                this.downloadQueue.updateStatus(playerScreenVideoItem.id, QueueItemStatus.PENDING)
                processPendingQueue()

                val context = getApplication<Application>().baseContext
                // Only prefetches the thumbnails for this video. Their results are not read here.
                addThumbnails(context, playerScreenVideoItem.rawThumbnail, playerScreenVideoItem.seriesImage)

                val requestBuilder = ProgressiveDownloadRequest.Builder(streamInfo.url, playerScreenVideoItem.id)
                requestBuilder.metadata(metadata)
                requestBuilder.expirationSeconds(TimeUnit.MILLISECONDS.toSeconds(playerScreenVideoItem.endDate.time))
                offlineRepository().queueDownload(requestBuilder.build(), permissionCallback)
            }
        }
    }

    /**
     * A missing-entitlement dialog fails whichever item is in DOWNLOADING_PSU.
     */
    override fun displayNoEntitlementAuthDialog() {
        AppLogger.info("displayNoEntitlementAuthDialog() called")
        failPendingDownload()
    }

    /**
     * Adds the ids of active DownloadQueue.items() to queuedAssetIds, then returns the integer
     * average of their stored progress. Example: 40 and 85 gives 125 / 2 = 62. Ids without a
     * stored asset count as 0 but still divide. Once the average reaches 100 the set is cleared,
     * so the next call starts a new batch.
     */
    fun getQueueProgress(): Int {
        for (queueItem in DownloadQueue.items()) {
            when (queueItem.status) {
                QueueItemStatus.PENDING_PSU,
                QueueItemStatus.DOWNLOADING_PSU,
                QueueItemStatus.PENDING,
                QueueItemStatus.DOWNLOADING -> {
                    if (!queuedAssetIds.contains(queueItem.playbackInfo.assetId)) {
                        queuedAssetIds.add(queueItem.playbackInfo.assetId)
                    }
                }
                else -> {
                }
            }
        }
        if (queuedAssetIds.isEmpty()) {
            return 0
        }
        var totalProgress = 0
        for (assetId in queuedAssetIds) {
            val asset = offlineRepository().getAsset(assetId)
            if (asset != null) {
                totalProgress += asset.progress
            }
        }
        val averageProgress = totalProgress / queuedAssetIds.size
        if (averageProgress >= 100) {
            queuedAssetIds.clear()
        }
        return averageProgress
    }

    fun getOverallStatus(checkAllVideo: Boolean): DownloadState {
        // An active batch while the engine is DOWNLOADING or IDLE answers DOWNLOADING without
        // reading any assets.
        if (queuedAssetIds.isNotEmpty()) {
            when (engineStatusSubject.value) {
                ManagerStatus.DOWNLOADING, ManagerStatus.IDLE -> return DownloadState.DOWNLOADING
                else -> {
                }
            }
        }
        // Any downloading asset returns DOWNLOADING at once. Otherwise the result is the highest
        // of NEW, EXPIRED and ERROR found, ordered by enum declaration through maxState, and NONE
        // when none apply.
        var overallStatus = DownloadState.NONE
        val assets = offlineRepository().getAllAssets()
        for (asset in assets) {
            val metadata = asset.metadata
            val uiStatus = metadata.uiStatus
            val status = asset.downloadStatus
            if (DownloadStatus.DOWNLOAD_COMPLETE == status) {
                // Stores the flag when it has never been set. When checkAllVideo is false, it also
                // rewrites a flag that is still true, passing false to the mark call.
                if (uiStatus?.newForUser == null || (!checkAllVideo && uiStatus?.newForUser == true)) {
                    asset.markNew(checkAllVideo)
                    offlineRepository().updateAsset(asset)
                }
                if (metadata.uiStatus?.newForUser == true) {
                    overallStatus = maxState(overallStatus, DownloadState.NEW)
                }
            } else if (DownloadStatus.DOWNLOADING == status) {
                return DownloadState.DOWNLOADING
            } else if (DownloadStatus.EXPIRED == status) {
                if (uiStatus?.expiredForUser == null || (!checkAllVideo && uiStatus?.expiredForUser == true)) {
                    asset.markExpired(checkAllVideo)
                    offlineRepository().updateAsset(asset)
                }
                if (metadata.uiStatus?.expiredForUser == true) {
                    overallStatus = maxState(overallStatus, DownloadState.EXPIRED)
                }
            } else if (status != null && (DownloadStatus.isFailure(status) || refreshAndCheckEngine())) {
                if (uiStatus?.downloadErrorForUser == null || (!checkAllVideo && uiStatus?.downloadErrorForUser == true)) {
                    asset.markDownloadError(checkAllVideo)
                    offlineRepository().updateAsset(asset)
                }
                if (metadata.uiStatus?.downloadErrorForUser == true) {
                    overallStatus = maxState(overallStatus, DownloadState.ERROR)
                }
            }
        }
        return overallStatus
    }

    /**
     * Same checks as queueVideoForDownload, but the caller gets the outcome as a QueueResult and
     * no queue-full alert is shown. The playback info comes from the meta, while the queued video
     * comes from the separate VideoItem.
     */
    fun queueVideoFromMeta(
        videoItemMeta: DomainVideoItemMeta,
        queueLimit: DownloadQueueLimit?,
        video: VideoItem
    ): QueueResult {
        if (isAssetQueued(videoItemMeta.id)) {
            AppLogger.warn("VideoItem (${videoItemMeta.id}) already in queue.")
            return QueueResult.AlreadyQueued
        }
        if (hasQueueCapacity(queueLimit)) {
            val playbackInfo = DownloadPlaybackInfoFactory.fromMeta(videoItemMeta)
            enqueue(QueueItem(video, QueueItemStatus.PENDING_PSU, playbackInfo))
            processPendingQueue()
            return QueueResult.Added
        }
        return QueueResult.QueueLimitReached
    }

    /**
     * Completes with the cached status right away when one exists. Otherwise it waits for the
     * first emission.
     */
    fun getEngineStatus(): Single<ManagerStatus> {
        return engineStatusSubject.take(1).singleOrError()
    }

    /**
     * Loads the item and the download settings on the io scheduler and publishes Loading, then
     * Success or Error, through uiEventSubject. An asset that has already finished downloading is
     * not queued again.
     */
    fun queueVideoFromPlayerScreenUrl(playerScreenUrl: String) {
        val watch = Playback2.OnDemandPlayback.OnDemandWatch(playerScreenUrl, false, null, null, null, null, null)
        disposables.add(
            playerScreenRepository.get().getPlayerScreenVideoItem(watch)
                .zipWith(
                    downloadSettingsRepo.get().getDownloadSettings(),
                    BiFunction<PlayerScreenVideoItem, DownloadsSettings, Pair<PlayerScreenVideoItem, DownloadsSettings>> { playerScreenVideoItem, downloadsSettings ->
                        Pair(playerScreenVideoItem, downloadsSettings)
                    }
                )
                .subscribeOn(getSchedulers().io())
                .observeOn(getSchedulers().mainThread())
                .doOnSubscribe { uiEventSubject.postValue(Status.LoadingStatus) }
                .subscribe(
                    { (item, settings) ->
                        uiEventSubject.postValue(Status.SuccessStatus(item))
                        val asset = offlineRepository().getAsset(item.id)
                        if (asset == null || asset.downloadStatus != DownloadStatus.DOWNLOAD_COMPLETE) {
                            queueVideoForDownload(item, settings.queueLimit)
                        }
                    },
                    { error -> uiEventSubject.postValue(Status.ErrorStatus(error)) }
                )
        )
    }

    override fun displayActivationPrompt(videoItem: VideoItem, bundle: Bundle) {
        AppLogger.info("displayActivationPrompt() called")
        failPendingDownload(videoItem.id)
    }

    /**
     * Returns null for a download start, which the receiver ignores. Update and stop notifications
     * re-derive the status from the stored asset and the cached engine status. An update first
     * refreshes the engine status when the cached one is not DOWNLOADING, IDLE or PAUSED.
     */
    fun getStatusForNotification(assetId: String?, notificationType: NotificationType): VideoItemDownloadStatus? {
        var status: VideoItemDownloadStatus? = null
        when (notificationType) {
            NotificationType.NOTIFICATION_DOWNLOAD_START -> {
            }
            NotificationType.NOTIFICATION_DOWNLOAD_UPDATE -> {
                if (needsEngineStatusRefresh()) {
                    ensureServiceConnected()
                }
                status = getDownloadStatus(assetId ?: "", engineStatusSubject.value)
            }
            NotificationType.NOTIFICATION_DOWNLOAD_STOPPED -> {
                status = getDownloadStatus(assetId ?: "", engineStatusSubject.value)
            }
            NotificationType.NOTIFICATION_DOWNLOADS_PAUSED -> {
                status = VideoItemDownloadStatus.Paused()
            }
            NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE -> {
                // Only called for its side effect on queuedAssetIds, which are refreshed or
                // cleared before this item is marked COMPLETE. The returned progress is discarded.
                getQueueProgress()
                downloadQueue.updateStatus(assetId ?: "", QueueItemStatus.COMPLETE)
                status = VideoItemDownloadStatus.Downloaded()
            }
            NotificationType.NOTIFICATION_MANIFEST_PARSE_FAILED, NotificationType.UNKNOWN -> {
                status = VideoItemDownloadStatus.Error()
            }
            NotificationType.EVENT_ASSET_DELETED -> {
                status = VideoItemDownloadStatus.NotDownloaded()
            }
        }
        return status
    }

    /**
     * Starts from the stored asset's mapped status. An asset shown as NotDownloaded that is still
     * queued shows as Error if its queue item is ERROR, and as Queued otherwise. Queued and
     * Downloading are then adjusted by applyEngineStatus.
     */
    fun getDownloadStatus(assetId: String, engineStatus: ManagerStatus?): VideoItemDownloadStatus {
        val asset = offlineRepository().getAsset(assetId)
        var status: VideoItemDownloadStatus = DownloadStatusMapper.toVideoItemDownloadStatus(asset)
        // isAssetQueued may put a stored pending asset back into the queue, so this read can
        // change queue state.
        if (status is VideoItemDownloadStatus.NotDownloaded && isAssetQueued(assetId)) {
            val queueItem = downloadQueue.get(assetId)
            status = if (queueItem != null && queueItem.status == QueueItemStatus.ERROR) {
                VideoItemDownloadStatus.Error()
            } else {
                VideoItemDownloadStatus.Queued()
            }
        }
        return if (status is VideoItemDownloadStatus.Queued || status is VideoItemDownloadStatus.Downloading) {
            applyEngineStatus(status, engineStatus)
        } else {
            status
        }
    }

    /**
     * Only pending or downloading assets with a stored player screen item are added, and ids
     * already in the queue are skipped. A downloading asset re-enters as DOWNLOADING and a pending
     * one as PENDING, so neither goes through authorization again.
     */
    private fun requeueAsset(asset: Asset) {
        val status = asset.downloadStatus
        if (status == DownloadStatus.DOWNLOAD_PENDING || status == DownloadStatus.DOWNLOADING) {
            if (!downloadQueue.contains(asset.assetId)) {
                val playerVideoItem = asset.metadata.playerScreenVideoItem
                if (playerVideoItem != null) {
                    val queueStatus = if (status == DownloadStatus.DOWNLOADING) {
                        QueueItemStatus.DOWNLOADING
                    } else {
                        QueueItemStatus.PENDING
                    }
                    val playbackInfo = DownloadPlaybackInfoFactory.from(playerVideoItem)
                    this.enqueue(QueueItem(playerVideoItem, queueStatus, playbackInfo))
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. It reports the uid of every stored asset whatever its download
     * status, skipping assets whose metadata has no player screen item.
     */
    private fun reportQueuedVideoIds() {
        viewModelScope.launch(Dispatchers.IO) {
            val assets = offlineRepository().getAllAssets()
            val ids = ArrayList<String>()
            for (asset in assets) {
                val id = asset.metadata.playerScreenVideoItem?.uid
                if (id != null) {
                    ids.add(id)
                }
            }
            val provider = analyticsReportProvider.get()
            provider.report(DownloadAnalyticsEvent.QueuedVideoIds(ids))
        }
    }

    /**
     * A missing or disabled limit always allows queueing. Otherwise the number of stored assets
     * not yet downloaded and the in-memory queue size must both be below the size, which defaults
     * to 5. Example: 7 stored, 3 downloaded and a queue of 4 gives 4 < 5 and 4 < 5, so there is
     * room.
     */
    private fun hasQueueCapacity(queueLimit: DownloadQueueLimit?): Boolean {
        if (queueLimit != null && queueLimit.enabled) {
            val size = queueLimit.size ?: 5
            val downloadedAssets = offlineRepository().getDownloadedAssets()
            return ((offlineRepository().getAssetCount() - downloadedAssets.size) < size) && (downloadQueue.size() < size)
        }
        return true
    }

    /**
     * Starts authorization for the first PENDING_PSU item, so at most one item is in
     * DOWNLOADING_PSU at a time. With force set to true the engine check is skipped.
     */
    fun processPendingQueue(force: Boolean = false) {
        val downloadingPsu = downloadQueue.firstWithStatus(QueueItemStatus.DOWNLOADING_PSU)
        if (downloadingPsu != null) {
            AppLogger.warn("PSU fetch in progress for ${downloadingPsu.playbackInfo.assetId}")
            return
        }
        val pendingPsu = downloadQueue.firstWithStatus(QueueItemStatus.PENDING_PSU) ?: return
        // A blocked engine fails the pending item with a generic error. A PAUSED engine instead
        // leaves it at PENDING_PSU until resumeDownloads forces processing.
        if (!force && !canQueueDownloads()) {
            if (engineStatusSubject.value != ManagerStatus.PAUSED) {
                this.handleDownloadError(
                    VideoDownloadException(
                        assetId = pendingPsu.playbackInfo.assetId,
                        message = StringResources.download_error_generic
                    )
                )
            }
            return
        }
        // Marked before authorization starts, so any re-entrant call returns early at the
        // DOWNLOADING_PSU check above.
        pendingPsu.status = QueueItemStatus.DOWNLOADING_PSU
        val playbackInfo = pendingPsu.playbackInfo
        val watch = Playback2.OnDemandPlayback.OnDemandWatch(
            playbackInfo.playerScreenUrl,
            playbackInfo.isRestart,
            playbackInfo.refId,
            assetId = playbackInfo.assetId,
            recommendationId = playbackInfo.recommendationId
        )
        val video = pendingPsu.video
        if (video != null) {
            val videoItemClicked = playbackController.buildVideoItemClicked(video, watch, null, null)
            // The result returns through this view model's callback overrides: launchPlayer
            // continues the download, and the display* dialogs fail the item.
            playbackController.authorize(
                videoItemClicked,
                null,
                torleRioFacade.get(),
                null,
                getTorleRioDisposable()
            )
        }
    }

    /**
     * Queued and Downloading statuses pass through when the engine is DOWNLOADING or IDLE, become
     * Paused with their progress when it is PAUSED, and become Error for any other status,
     * including null.
     */
    private fun applyEngineStatus(status: VideoItemDownloadStatus,
                                  engineStatus: ManagerStatus?): VideoItemDownloadStatus =
        when (engineStatus) {
            ManagerStatus.DOWNLOADING, ManagerStatus.IDLE -> status
            ManagerStatus.PAUSED -> VideoItemDownloadStatus.Paused(status.progress)
            else -> VideoItemDownloadStatus.Error()
        }

    /**
     * Pairs a video with the engine status and settings zipped in getDownloadRequestWithSettings.
     * The video is private, so callers only read the other two fields.
     */
    data class DownloadRequestData(
        private val video: VideoItem,
        val engineStatus: ManagerStatus,
        val downloadsSettings: DownloadsSettings
    )

    data class DownloadRequestDataV2(
        val engineStatus: ManagerStatus,
        val downloadsSettings: DownloadsSettings
    )

    /**
     * Outcome of queueVideoFromMeta. Each case matches one of its returns.
     */
    sealed interface QueueResult {
        object AlreadyQueued : QueueResult

        object QueueLimitReached : QueueResult

        object Added : QueueResult
    }

    /**
     * Picks the later-declared DownloadState, and second on a tie, so enum declaration order sets
     * which status wins in getOverallStatus.
     */
    private fun maxState(
        first: DownloadState,
        second: DownloadState
    ): DownloadState {
        if (first.compareTo(second) <= 0) {
            return second
        }
        return first
    }

    /**
     * Requests fixed-width WebP versions of the episode and series images from Coil's image
     * loader. The width comes from a dimension resource, and a null URL is skipped.
     */
    private fun addThumbnails(
        context: Context,
        fullThumbnailUrl: String?,
        seriesThumbnailUrl: String?
    ) {
        val width = getApplication<Application>().resources.getDimensionPixelSize(DimenResources.dl_thumbnail_width)
        if (fullThumbnailUrl != null) {
            val fullWidthUri =
                Uri.parse(ImageUrl.fixedWidth(fullThumbnailUrl, width).asWebP().url)
            val request = ImageRequest.Builder(context).data(fullWidthUri).build()
            Coil.imageLoader(context).enqueue(request)
        }

        if (seriesThumbnailUrl != null) {
            val fullWidthUri =
                Uri.parse(ImageUrl.fixedWidth(seriesThumbnailUrl, width).asWebP().url)
            val request = ImageRequest.Builder(context).data(fullWidthUri).build()
            Coil.imageLoader(context).enqueue(request)
        }
    }
}
