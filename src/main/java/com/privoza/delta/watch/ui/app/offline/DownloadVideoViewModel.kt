/*
 * Runs offline video downloads on top of PlayerViewModel, reusing its playback-data resolution to
 * turn a VideoItem into a stream URL that is handed to OfflineVideoRepository. A local
 * DownloadQueue resolves one item at a time: startDownload queues an item as PENDING_PSU,
 * startDownloadFromQueue marks it DOWNLOADING_PSU and runs the authentication check,
 * startVideoPlayer leads to getDownloadUrl and initDownload, and playbackDataObserver passes the
 * result to downloadFromPlaybackData. Once the engine accepts the request, the item becomes
 * PENDING and the next one starts. The engine status from the bound service is cached in a
 * BehaviorSubject, and a broadcast receiver moves items to DOWNLOADING or removes them as
 * notifications arrive. The same state feeds the per-item status mapping for lists and the
 * bottom-navigation badge and progress.
 */
package com.privoza.delta.watch.ui.app.offline

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.registerReceiverSafely
import com.privoza.delta.common.util.unregisterReceiverSafely
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DownloadQueueLimit
import com.privoza.delta.configuration.models.DownloadsSettings
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetPermission
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.BottomNavDownloadStatus
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.FileAssetRequest
import com.privoza.delta.offlinevideo.HlsAssetRequest
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.OfflineVideoException
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.QueuedAssetPermissionObserver
import com.privoza.delta.offlinevideo.SegmentedAsset
import com.privoza.delta.offlinevideo.SegmentedAssetObserver
import com.privoza.delta.offlinevideo.SegmentedParserError
import com.privoza.delta.offlinevideo.ServiceConnectionObserver
import com.privoza.delta.offlinevideo.ui.exception.DownloadException
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.privoza.delta.videoplayer.playback.PlayerViewModel
import com.privoza.delta.videoplayer.playback.repository.ScrubberThumbnailRepository
import com.privoza.delta.videoplayer.videoauthenticator.VideoAuthenticationChecker
import com.privoza.delta.videoplayer.videoauthenticator.event.VideoItemClicked
import com.privoza.delta.videoplayer.videoauthenticator.listener.VideoAuthenticationCheckerListener
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.net.HttpURLConnection
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import timber.log.Timber

private const val QUEUE_LIMIT_MSG_TEMPLATE = "{number}"
private const val DEFAULT_QUEUE_LIMIT = 5

/**
 * Implements VideoAuthenticationCheckerListener so that the checker's callbacks move the in-flight
 * queue item forward or fail it, instead of opening the player or showing prompts.
 */
class DownloadVideoViewModel(
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>,
    application: Application,
    schedulers: SchedulerProvider,
    private val playerScreenRepository: PlayerRepository,
    videoContentDataSource: VideoContentDataSource,
    private val torleRioFacade: TorleRioFacade,
    override val offlineVideoRepo: OfflineVideoRepository,
    private val stringProvider: StringProvider,
    private val downloadSettingsRepo: DownloadSettingsRepo,
    isSmallScreen: Boolean,
    scrubberThumbnailRepository: ScrubberThumbnailRepository,
    ccpaRepository: CcpaRepository,
) : PlayerViewModel(
    dcgConfigRepository,
    profileManager,
    application,
    schedulers,
    playerScreenRepository,
    videoContentDataSource,
    offlineVideoRepo,
    scrubberThumbnailRepository,
    ccpaRepository
), VideoAuthenticationCheckerListener {

    /**
     * Bundles what a caller needs before starting a download: the video, the engine status at
     * click time and the user's download settings, including the queue limit passed to
     * startDownload.
     */
    data class DownloadRequestData(
        val video: VideoItem,
        val engineStatus: EngineStatus,
        val downloadsSettings: DownloadsSettings
    )

    /**
     * Holds the result of startPsuDownload's lookup, moving from Loading to Success or Error;
     * exposed read-only through getPsuData.
     */
    private val psuData = MutableLiveData<Status<PlayerScreenVideoItem>>()
    /**
     * Connectivity check started by initDownload; disposed before each new check so that only the
     * latest request can call initPlayback.
     */
    private var connectionDisposable: Disposable? = null
    /**
     * Connectivity and settings check for retryDownload; replaced on each retry for the same
     * reason.
     */
    private var retryDisposable: Disposable? = null

    /**
     * One-shot error events for the UI. It is fed with postValue from background-safe paths and
     * with a direct value set from paths that run on the main thread.
     */
    val downloadErrorLiveEvent: SingleLiveEvent<DownloadException> = SingleLiveEvent()
    /**
     * Created with this ViewModel as listener, so every authentication outcome comes back through
     * the overrides below; it is a var so tests can swap it.
     */
    @VisibleForTesting
    var videoAuthenticationChecker = VideoAuthenticationChecker(this)

    /**
     * Builds the ViewModel, supplying the scheduler, content data source and string provider
     * itself instead of taking them from the caller.
     */
    class Factory(
        private val dcgConfigRepository: DcgConfigRepository,
        private val profileManager: Single<ProfileManager>,
        private val torleRioFacade: TorleRioFacade,
        private val playerScreenRepository: PlayerRepository,
        private val application: Application,
        private val offlineVideoRepo: OfflineVideoRepository,
        private val downloadSettingsRepo: DownloadSettingsRepo,
        private val isSmallScreen: Boolean,
        private val scrubberThumbnailRepository: ScrubberThumbnailRepository,
        private val ccpaRepository: CcpaRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        // AppSchedulerProvider is used directly, so ui() and io() in the ViewModel are the app's
        // real schedulers.
        private val schedulers: SchedulerProvider = AppSchedulerProvider
        // Created once per factory from the application context and shared by every ViewModel this
        // factory creates.
        private val videoContentDataSource: VideoContentDataSource = VideoContentDataSource(application)
        private val stringProvider: StringProvider = CommonStringsProvider

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; the result is always a DownloadVideoViewModel, cast
            // unchecked to the requested type.
            return DownloadVideoViewModel(
                dcgConfigRepository,
                profileManager,
                application,
                schedulers,
                playerScreenRepository,
                videoContentDataSource,
                torleRioFacade,
                offlineVideoRepo,
                stringProvider,
                downloadSettingsRepo,
                isSmallScreen,
                scrubberThumbnailRepository,
                ccpaRepository
            ) as T
        }
    }

    /**
     * Reads the engine status synchronously from the service and pushes it into
     * engineStatusSubject. If the service throws, UNKNOWN is pushed instead, so subscribers still
     * get a value.
     */
    private fun updateEngineStatus() {
        try {
            engineService.status.let {
                engineStatusSubject.onNext(it)
            }
        } catch (e: OfflineVideoException) {
            Timber.e(e)
            engineStatusSubject.onNext(EngineStatus.UNKNOWN)
        }
    }

    /**
     * One-shot observer: on the first connect it seeds engineStatusSubject and then unregisters
     * itself. Later updates come from refreshEngineStatus, which only works once this first value
     * exists.
     */
    private val serviceConnectionObserver = object : ServiceConnectionObserver {
        override fun connected() {
            updateEngineStatus()
            engineService.removeServiceConnectionObserver(this)
        }

        override fun disconnected() {
            engineService.removeServiceConnectionObserver(this)
        }
    }

    /**
     * Rebuilds the in-memory queue from persisted assets when the ViewModel is created, so
     * downloads that were pending or running before it existed are tracked again.
     */
    private fun initDownloadQueue() {
        for (asset in offlineVideoRepo.getAllAssets()) {
            createDownloadQueueItemForAsset(asset)
        }
    }

    /**
     * Second half of resolving a download URL: it checks connectivity and then asks the parent
     * class for playback data, which comes back through playbackDataObserver.
     */
    private fun initDownload(config: DcgConfig, intentExtras: Bundle, videoId: String) {
        // The playback type travels in the bundle that startVideoPlayer received from the
        // authentication checker; only OnDemand types can be downloaded.
        val playbackTypeWithData =
            PlaybackTypeWithData.fromBundleSafely(intentExtras, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
        if (playbackTypeWithData is PlaybackTypeWithData.OnDemand) {
            val playerSettings = PlayerSettings(
                sourceType = intentExtras.getString("source_type"),
                sourceName = intentExtras.getString("source_name"),
                hbRestart = intentExtras.getBoolean("EXTRA_VIDEO_HB_IS_RESTART", false),
                detailItemRefId = intentExtras.getString("EXTRA_DETAIL_REF_ID"),
                recommendationId = intentExtras.getString("EXTRA_RECOMMENDATION_ID"),
                playbackType = playbackTypeWithData
            )
            // Cancels any earlier connectivity check so that two quick requests cannot both start
            // playback resolution.
            connectionDisposable?.dispose()
            connectionDisposable = SystemUtils.hasInternetAccessObs(getApplication())
                .observeOn(schedulers.ui())
                .subscribe(
                    { hasInternetAccess ->
                        if (hasInternetAccess) {
                            // Nothing is cast and no analytics run, so this only resolves playback
                            // data. That result reaches playbackDataObserver, which starts the
                            // download.
                            initPlayback(
                                videoStartCount = null,
                                castConnected = false,
                                playerSettings = playerSettings,
                                dcgConfig = config,
                                analyticInterface = null
                            )
                        } else {
                            // Errors are written to playbackData rather than posted directly, so
                            // playbackDataObserver maps them, attaches the in-flight video id and
                            // detaches itself.
                            onDownloadError(videoId)
                            DownloadException(
                                failedVideoId = videoId,
                                errorMessageResId = R.string.download_error_network_unavailable
                            ).also { error: DownloadException ->
                                playbackData.value = Status.Error(error)
                            }
                        }
                    },
                    { throwable ->
                        Timber.e(throwable, "Unable to get playerVideoData in DownloadVideoViewModel")
                        // A failed connectivity check is reported the same way as no connectivity,
                        // with a different message.
                        onDownloadError(videoId)
                        DownloadException(
                            throwable = throwable,
                            failedVideoId = videoId,
                            errorMessageResId = R.string.download_error_unable_to_check_connectivity
                        ).also { error: DownloadException ->
                            playbackData.value = Status.Error(error)
                        }
                    }
                )
        } else {
            // Non-OnDemand playback types cannot be downloaded. This exception has no
            // failedVideoId, so the observer fills it in from the DOWNLOADING_PSU item.
            onDownloadError(videoId)
            playbackData.value = Status.Error(
                DownloadException(
                    errorMessageResId = R.string.download_error_asset_cannot_be_downloaded
                )
            )
        }
    }


    /**
     * Assigned in init; null when the repository gives no broadcast action, in which case nothing
     * is registered or unregistered.
     */
    private val broadcastReceiver: BroadcastReceiver?
    private val engineService = offlineVideoRepo.newService()
    /**
     * Empty until the service first connects. Reads of value before then return null, which the
     * status checks treat as unavailable or error.
     */
    private val engineStatusSubject = BehaviorSubject.create<EngineStatus>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Per-ViewModel queue whose items move PENDING_PSU → DOWNLOADING_PSU → PENDING/DOWNLOADING and
     * are then removed or set to ERROR.
     */
    private val downloadQueue = DownloadQueue()

    @VisibleForTesting
    internal fun queue(queueItem: DownloadQueueItem) {
        // Adds the item to downloadQueue without starting it; callers follow with
        // startDownloadFromQueue when needed.
        downloadQueue.queue(queueItem)
    }

    @VisibleForTesting
    fun deQueue(assetId: String) {
        // Removing an item frees the single resolution slot when it was the DOWNLOADING_PSU item,
        // so the next pending item is started if any items remain.
        downloadQueue.deQueue(assetId)
        if (!downloadQueue.isEmpty()) {
            startDownloadFromQueue()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below engineService and downloadQueue, which it uses. Binding is asynchronous; the engine
     * status arrives later through serviceConnectionObserver.
     */
    init {
        engineService.addServiceConnectionObserver(serviceConnectionObserver)
        engineService.bindService()
        broadcastReceiver = initBroadcastReceiver()
        initDownloadQueue()
    }

    /**
     * Releases everything the ViewModel started: pending subscriptions, the service binding if one
     * is active, and the receiver if one was registered.
     */
    override fun onCleared() {
        connectionDisposable?.dispose()
        retryDisposable?.dispose()
        compositeDisposable.dispose()
        engineService.removeServiceConnectionObserver(serviceConnectionObserver)
        if (engineService.isBound) {
            engineService.unbindService()
        }
        broadcastReceiver?.run {
            getApplication<Application>().unregisterReceiverSafely(this)
        }
        super.onCleared()
    }

    /**
     * Combines the cached engine status with the download settings. If the service has not
     * connected yet, the Single waits for the first status instead of failing.
     */
    fun handleDownloadClicked(video: VideoItem): Single<DownloadRequestData> {
        return getCurrentEngineStatus()
            .zipWith(
                downloadSettingsRepo.getDownloadSettings(),
                BiFunction<EngineStatus, DownloadsSettings, DownloadRequestData> { engineStatus, downloadsSettings ->
                    DownloadRequestData(
                        video = video,
                        engineStatus = engineStatus,
                        downloadsSettings = downloadsSettings
                    )
                }
            )
    }

    /**
     * Entry point for a new download. Duplicates, including assets the repository already reports
     * as pending or downloading, are ignored with a warning; otherwise the queue limit decides
     * between queuing and showing the queue-full alert.
     */
    fun startDownload(video: VideoItem, downloadQueueLimit: DownloadQueueLimit?) {
        if (isQueued(video.id)) {
            Timber.w("VideoItem (${video.id}) already in queue.")
        } else {
            if (shouldQueueDownload(downloadQueueLimit)) {
                queue(DownloadQueueItem(video, DownloadQueueItemStatus.PENDING_PSU))
                // Starts resolution at once if nothing else is being resolved; otherwise the item
                // waits as PENDING_PSU.
                startDownloadFromQueue()
            } else {
                onQueueLimitReached(video.id, downloadQueueLimit)
            }
        }
    }

    /**
     * Both the repository's queue and the local queue must be below the limit. With limit 3,
     * repository size 2 and 3 local items, the second check fails and the result is false. A null
     * or disabled limit always allows queuing.
     */
    private fun shouldQueueDownload(queueLimit: DownloadQueueLimit?): Boolean {
        queueLimit?.let {
            if (it.enabled) {
                // A limit that is enabled but has no size falls back to 5.
                val itemLimit = it.size ?: 5
                return offlineVideoRepo.getQueueSize() < itemLimit && downloadQueue.numQueued() < itemLimit
            }
        }
        return true
    }

    private fun onQueueLimitReached(videoId: String, queueLimit: DownloadQueueLimit?) {
        Timber.w("Download queue limit reached")

        // Uses the same fallback of 5 as shouldQueueDownload, so the number shown matches the
        // number enforced.
        val queueSize = queueLimit?.size ?: 5

        // With a limit of 3, the {number} token in the body string becomes "3". A null or empty
        // string leaves bodyText null.
        val bodyText = stringProvider.getString(R.string.download_alert_queueFullBody)
            ?.takeIf { it.isNotEmpty() }
            ?.replace("{number}", queueSize.toString())

        val errorAlert = DownloadException(
            failedVideoId = videoId,
            errorTitleConstName = R.string.download_alert_queueFullHeader,
            errorMessage = bodyText,
            ctaTextConst = R.string.download_alert_queueFullCTA
        )
        // postValue lets this run from any thread, because retryDownload and startDownload reach
        // it from different callers.
        downloadErrorLiveEvent.postValue(errorAlert)
    }

    /**
     * Decides whether a new resolution may start. BLOCKED and ERROR still count as available here,
     * so the engine can take new requests. PAUSED does not, and any other value, including null
     * before the service connects, is logged and treated as unavailable.
     */
    private fun isDownloadingAvailable(): Boolean {
        when (engineStatusSubject.value) {
            EngineStatus.BLOCKED,
            EngineStatus.ERROR,
            EngineStatus.DOWNLOADING,
            EngineStatus.IDLE -> return true
            EngineStatus.PAUSED -> return false
            else -> Timber.e(OfflineVideoException("engine status = ${ engineStatusSubject.value?.name }"))
        }
        return false
    }

    /**
     * Adjusts a Queued or Downloading status for the engine state. For example, Downloading at 40
     * with the engine PAUSED becomes Paused(40). DOWNLOADING and IDLE keep the status, and
     * anything else, including null, becomes Error.
     */
    private fun getDownloadStatusFromEngineStatus(
        videoStatus: VideoItemDownloadStatus,
        engineStatus: EngineStatus?
    ): VideoItemDownloadStatus {
        when (engineStatus) {
            EngineStatus.PAUSED -> return VideoItemDownloadStatus.Paused(videoStatus.progress)
            EngineStatus.DOWNLOADING,
            EngineStatus.IDLE -> return videoStatus
            else -> return VideoItemDownloadStatus.Error()
        }
    }

    /**
     * Refreshes first so the check reads the service's current status rather than a cached one.
     */
    private fun isLatestEngineInErrorStatus(): Boolean {
        refreshEngineStatus()
        return isEngineInErrorStatus()
    }

    /**
     * Null and every status other than DOWNLOADING, IDLE and PAUSED count as error. BLOCKED is an
     * error here even though isDownloadingAvailable accepts it.
     */
    private fun isEngineInErrorStatus(): Boolean {
        when (engineStatusSubject.value) {
            EngineStatus.DOWNLOADING,
            EngineStatus.IDLE,
            EngineStatus.PAUSED -> return false
            else -> return true
        }
    }

    /**
     * Advances the queue by one step. Only one item may be in DOWNLOADING_PSU at a time, because
     * the parent's playbackData carries a single result and the observer matches it to that one
     * item.
     */
    private fun startDownloadFromQueue(forResume: Boolean = false) {
        // Another item is still resolving; it calls back into this method when it finishes.
        downloadQueue.first(DownloadQueueItemStatus.DOWNLOADING_PSU)?.let {
            Timber.w("PSU fetch in progress for ${it.video.id}")
            return
        }
        downloadQueue.first(DownloadQueueItemStatus.PENDING_PSU)?.let { queued ->
            if (!forResume) {
                if (!isDownloadingAvailable()) {
                    // While paused the item is left as PENDING_PSU without an error, so it starts
                    // after resumeDownload. Other unavailable states fail the item.
                    if (engineStatusSubject.value != EngineStatus.PAUSED)
                    {
                        onPlaybackDataError(
                            DownloadException(
                                failedVideoId = queued.video.id,
                                errorMessageResId =  R.string.download_error_generic
                            )
                        )
                    }
                    return
                }
            }
            // Set before the authentication call so that re-entrant calls see an item in flight
            // and return early.
            queued.status = DownloadQueueItemStatus.DOWNLOADING_PSU
            // Rebuilds the on-demand playback type from the queued video's own fields, since a
            // queued item has no intent bundle.
            var playbackTypeWithData = PlaybackTypeWithData.OnDemand.OnDemandWatch(
                playerScreenUrl = queued.video.playerScreenUrl,
                audioOnly = queued.video.isAudioOnly,
                network = queued.video.network,
                id = queued.video.id,
                siteSection = queued.video.freewheelSiteSection
            )
            // The outcome comes back through the listener overrides below. Success reaches
            // startVideoPlayer, and every prompt callback fails the item.
            videoAuthenticationChecker.constructVideoItemClicked(
                videoItem = queued.video,
                playbackTypeWithData = playbackTypeWithData,
                sourceScreen = null,
                sourceName = null
            ).also {
                videoAuthenticationChecker.checkVideoAuthentication(
                    event = it,
                    pageInfoBundle = null,
                    torleRioFacade = torleRioFacade,
                    videoStartCount = null,
                    featureFlagReader = featureFlagReader
                )
            }
        }
    }

    override fun updatePostAuthInfo(videoItem: VideoItem, bundle: Bundle) {
        // nothing to update for downloads
    }

    /**
     * A download cannot show an upsell, so this prompt fails the download for that video.
     */
    override fun displayPromptResumeUpsell(
        videoItemClicked: VideoItemClicked,
        intentExtras: Bundle?
    ) {
        Timber.e("displayPromptResumeUpsell() called")
        onUnexpectedAuthentication(videoItemClicked.videoItem.id)
    }

    /**
     * This callback has no video id, so onUnexpectedAuthentication fails whichever item is
     * resolving.
     */
    override fun displayRestrictionDialogFragment() {
        Timber.e("displayRestrictionDialogFragment() called")
        onUnexpectedAuthentication()
    }

    override fun displayNoEntitlementAuthDialog() {
        Timber.e("displayNoEntitlementAuthDialog() called")
        onUnexpectedAuthentication()
    }

    override fun displayActivationPrompt(videoItem: VideoItem, bundle: Bundle) {
        Timber.e("displayActivationPrompt() called")
        onUnexpectedAuthentication(videoItem.id)
    }

    /**
     * Called when authentication succeeds. Instead of playing, the bundle is used to resolve the
     * download URL.
     */
    override fun startVideoPlayer(
        videoItem: VideoItem,
        bundle: Bundle,
        videoStartCount: Int?
    ) {
        getDownloadUrl(bundle, videoItem.id)
    }

    /**
     * With an id, the matching queue item is set to ERROR and dropped from the badge tracking.
     * Without one, the DOWNLOADING_PSU item is set to ERROR directly.
     */
    private fun onUnexpectedAuthentication(assetId: String? = null) {
        if (assetId.isNullOrEmpty()) {
            downloadQueue.first(DownloadQueueItemStatus.DOWNLOADING_PSU)?.run {
                status = DownloadQueueItemStatus.ERROR
            }
        } else {
            onDownloadError(assetId)
        }
    }

    /**
     * Checks the local queue first, then the repository. A repository asset that is DOWNLOADING or
     * DOWNLOAD_PENDING is added back to the local queue as a side effect, so later checks hit the
     * fast path. An empty id always returns false.
     */
    @VisibleForTesting
    fun isQueued(assetId: String): Boolean {
        if (assetId.isNotEmpty()) {
            if (downloadQueue.isQueued(assetId)) {
                return true
            } else {
                offlineVideoRepo.getByAssetId(assetId)?.run {
                    return when (downloadStatus) {
                        AssetStatus.DOWNLOADING,
                        AssetStatus.DOWNLOAD_PENDING -> {
                            Timber.d("Video already queued")
                            createDownloadQueueItemForAsset(this)
                            true
                        }
                        else ->
                            false
                    }
                }
            }
        }
        return false
    }

    /**
     * Turns a persisted pending or downloading asset into a queue item with the matching status.
     * Assets already queued, or without a stored player-screen item, are skipped.
     */
    private fun createDownloadQueueItemForAsset(asset: Asset) {
        asset.downloadStatus.let {
            if (it == AssetStatus.DOWNLOAD_PENDING || it == AssetStatus.DOWNLOADING) {
                if (!downloadQueue.isQueued(asset.assetId)) {
                    val psv = asset.metaData.playerScreenVideoItem
                    if (psv != null) {
                        queue(
                            DownloadQueueItem(
                                video = psv,
                                status = if (it == AssetStatus.DOWNLOADING) {
                                    DownloadQueueItemStatus.DOWNLOADING
                                } else {
                                    DownloadQueueItemStatus.PENDING
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    private fun removePlaybackDataObserver() {
        getPlaybackData().removeObserver(playbackDataObserver)
    }

    /**
     * Receives the parent's playback data for the item being resolved. Success starts the engine
     * request, and errors are turned into DownloadExceptions. Null values, written by
     * getDownloadUrl to clear old data, are ignored.
     */
    private val playbackDataObserver = Observer<Status<PlayerViewModel.PlaybackData>?> { playbackDataStatus ->
        if (playbackDataStatus is Status.Success) {
            playbackDataStatus.model.also { playbackData: PlayerViewModel.PlaybackData ->
                val request = playbackData.playRequest
                val video = playbackData.playerVideoData.videoItem
                // The result belongs to a different video, so the method returns without removing
                // the observer and waits for the matching result.
                downloadQueue.first(DownloadQueueItemStatus.DOWNLOADING_PSU)?.also {
                    if (it.video.id != video.id) {
                        // data belongs to another video, keep observing
                        return@Observer
                    }
                }
                Timber.d("Retrieved PSU data.  URL =  ${request.url}")
                downloadFromPlaybackData(playbackData)
            }
        } else if (playbackDataStatus is Status.Error) {
            Timber.e(playbackDataStatus.error, "Error retrieving PSU data.")

            // Maps the failure to a user-facing exception. DownloadExceptions pass through, an
            // HTTP 400 from the video data source becomes the retry-failed alert with title and
            // CTA, and anything else becomes the generic error.
            val downloadException: DownloadException = when (val error = playbackDataStatus.error) {
                is DownloadException -> error
                is VideoContentDataSource.VideoDataSourceException -> {
                    when (error.errorType) {
                        HttpURLConnection.HTTP_BAD_REQUEST ->
                            DownloadException(
                                errorMessageConstName = R.string.download_alert_retryFailedBody,
                                errorMessageResId = R.string.download_alert_retry_failed_body,
                                errorTitleConstName = R.string.download_alert_retryFailedHeader,
                                errorTitleResId = R.string.download_alert_retry_failed_header,
                                ctaTextConst = R.string.download_alert_retryFailedCTA
                            )

                        else ->
                            DownloadException(
                                throwable = error,
                                errorMessageResId = R.string.download_error_generic
                            )
                    }
                }
                else -> DownloadException(
                    throwable = error,
                    errorMessageResId = R.string.download_error_generic
                )
            }
            // Always ties the error to the item being resolved, replacing any id the exception
            // already carried.
            downloadQueue.first(DownloadQueueItemStatus.DOWNLOADING_PSU)?.run {
                downloadException.failedVideoId = video.id
            }
            onPlaybackDataError(downloadException)
        }
        // The observer detaches after any real result, so each resolution is handled once.
        // getDownloadUrl attaches it again for the next item.
        if (playbackDataStatus != null) {
            removePlaybackDataObserver()
        }
    }

    /**
     * Posts the error when one is given, then marks its video's queue item as ERROR. Without an
     * id, the item being resolved is marked instead, so the resolution slot stops being held as
     * DOWNLOADING_PSU.
     */
    private fun onPlaybackDataError(downloadException: DownloadException?) {
        downloadException?.let {
            downloadErrorLiveEvent.postValue(it)
        }
        val videoId = downloadException?.failedVideoId
        if (videoId != null) {
            onDownloadError(videoId)
        } else {
            downloadQueue.first(DownloadQueueItemStatus.DOWNLOADING_PSU)?.run {
                status = DownloadQueueItemStatus.ERROR
            }
        }
    }

    /**
     * Must run on the main thread because it writes playbackData.value and registers a LiveData
     * observer.
     */
    @MainThread
    private fun getDownloadUrl(intentExtras: Bundle, videoId: String) {
        // The observer is attached only once. The old value is cleared first because
        // observeForever delivers the current value right away, and a previous result would
        // otherwise be taken as this video's data.
        if (!getPlaybackData().hasObservers()) {
            playbackData.value = null
            getPlaybackData().observeForever(playbackDataObserver)
        }
        // The config is needed by initPlayback, so initDownload runs only after it arrives on the
        // UI scheduler.
        compositeDisposable.add(
            dcgConfigRepository.config
                .observeOn(schedulers.ui())
                .subscribe(
                    { config: DcgConfig ->
                        initDownload(config, intentExtras, videoId)
                    },
                    { throwable: Throwable ->
                        Timber.e(throwable, "Unable to get config!")
                        onPlaybackDataError(
                            DownloadException(
                                failedVideoId = videoId,
                                errorMessageResId = R.string.download_error_unable_to_fetch_download_data
                            )
                        )
                    }
                )
        )
    }

    /**
     * Watches the engine's parsing of an HLS request for one asset. Success requires an asset,
     * NO_ERROR and acceptance into the engine queue; any other outcome fails the item and posts
     * the generic error.
     */
    private fun getSegmentedAssetObserver(assetId: String) = object : SegmentedAssetObserver {
        override fun complete(
            asset: SegmentedAsset?,
            error: SegmentedParserError,
            addedToQueue: Boolean
        ) {
            if (asset != null && error == SegmentedParserError.NO_ERROR && addedToQueue) {
                // The engine now owns the item, so it leaves DOWNLOADING_PSU and frees the slot
                // for the next one.
                downloadQueue.setItemStatus(asset.assetId, DownloadQueueItemStatus.PENDING)
            } else {
                Timber.e("Download failed: ${error.name}")
                onDownloadError(assetId)
                downloadErrorLiveEvent.postValue(
                    DownloadException(
                        failedVideoId = assetId,
                        errorMessageResId = R.string.download_error_generic
                    )
                )
            }
            // Whatever the outcome, the queue is advanced on the UI scheduler, so
            // startDownloadFromQueue runs there whichever thread delivered this callback.
            compositeDisposable.add(
                Single.just(true)
                    .observeOn(schedulers.ui())
                    .subscribe { _ -> startDownloadFromQueue() }
            )
        }

        // Prefetches the thumbnail and series image before the asset enters the engine queue, so
        // offline lists have images.
        override fun willAddToQueue(asset: SegmentedAsset?) {
            asset?.metaData?.playerScreenVideoItem.also { video ->
                cacheImages(video?.rawThumbnail, video?.seriesImage)
            }
        }
    }

    /**
     * Shared by HLS and file requests. A queue denial is logged with its permission code and then
     * fails the item; a granted queue permission is only logged.
     */
    private val permissionObserver = object : QueuedAssetPermissionObserver {
        override fun onQueuedWithAssetPermission(
            hasPermissionToQueue: Boolean,
            hasPermissionToDownload: Boolean,
            asset: Asset,
            permission: AssetPermission.PermissionCode
        ) {
            val lastPermission: AssetPermission? = asset.lastPermissionResponse
            // An external-policy denial in the last response takes precedence over the code passed
            // to the callback.
            val permissionCode: String =
                if (lastPermission?.permission == AssetPermission.PermissionCode.PERMISSION_DENIED_EXTERNAL_POLICY) {
                    lastPermission.permission.name
                } else {
                    permission.name
                }
            if (!hasPermissionToQueue) {
                var message = "Not permitted to queue asset [$permissionCode]  response: $lastPermission"

                if (permission == AssetPermission.PermissionCode.PERMISSON_REQUEST_FAILED) {
                    message =
                        "Not permitted to queue asset [$permissionCode]  This could happen if the device is currently offline."
                }
                Timber.e("Queue Permission Denied : $message")
                // This sets the value directly, which LiveData allows only on the main thread, so
                // the repository must call this observer there.
                downloadErrorLiveEvent.value =
                    DownloadException(
                        asset.assetId,
                        errorMessageResId = R.string.download_error_generic
                    )
                onDownloadError(asset.assetId)
            } else {
                val status = if (hasPermissionToDownload) "Granted" else "Denied"
                val message = "Asset $status Download Permission [$permissionCode]  response: $lastPermission"
                Timber.d("Queue Permission Granted : $message")
            }
        }
    }

    /**
     * Builds an engine request from resolved playback data, choosing HLS or file handling from the
     * URL's inferred content type.
     */
    @VisibleForTesting
    fun downloadFromPlaybackData(playbackData: PlayerViewModel.PlaybackData) {
        val request = playbackData.playRequest
        val video = playbackData.playerVideoData.videoItem

        // ExoPlayer infers the type from the last path segment's extension; a URL with no path
        // segment is checked as an empty name.
        val contentType = Util.inferContentType(Uri.parse(request.url).lastPathSegment ?: "")
        val meta = Asset.Metadata(
            seriesName = video?.seriesName ?: "",
            title = video.name,
            playerScreenVideoItem = video
        )

        when (contentType) {
            C.TYPE_HLS -> {
                val hlsRequest = HlsAssetRequest.Builder(request.url, video.id).run {
                    metaData = meta
                    // The engine takes availability end in seconds. An endDate of 90_000 ms
                    // becomes 90.
                    availabilityEnd = TimeUnit.MILLISECONDS.toSeconds(video.endDate.time)
                    build()
                }
                offlineVideoRepo.downloadItem(
                    hlsRequest,
                    getSegmentedAssetObserver(video.id),
                    permissionObserver
                )
            }
            // File downloads have no parse callback, so the item is marked PENDING and the queue
            // is advanced before the request is made.
            C.TYPE_OTHER -> {
                downloadQueue.setItemStatus(video.id, DownloadQueueItemStatus.PENDING)
                startDownloadFromQueue()
                cacheImages(video.rawThumbnail, video.seriesImage)
                val mp4Request = FileAssetRequest.Builder(request.url, video.id).run {
                    metaData = meta
                    availabilityEnd = TimeUnit.MILLISECONDS.toSeconds(video.endDate.time)
                    build()
                }
                offlineVideoRepo.downloadItem(mp4Request, permissionObserver)
            }
            // DASH and Smooth Streaming cannot be downloaded, so the item fails with the
            // cannot-be-downloaded message.
            C.TYPE_DASH,
            C.TYPE_SS -> {
                onPlaybackDataError(
                    DownloadException(
                        failedVideoId = video.id,
                        errorMessageResId = R.string.download_error_asset_cannot_be_downloaded
                    )
                )
                Timber.e("Unsupported format for download stream")
            }
        }
    }

    /**
     * Convenience overload for an Items container; a null container or null members list is
     * ignored.
     */
    fun refreshDownloadStatusOf(items: Items?, engineStatus: EngineStatus?) {
        items?.members?.let { members ->
            refreshDownloadStatusOf(members, engineStatus)
        }
    }

    /**
     * Writes each video's current download status into its custom fields in place; non-video items
     * are left as they are.
     */
    fun refreshDownloadStatusOf(items: List<AbstractItem>, engineStatus: EngineStatus?) {
        items.forEach { item ->
            if (item is VideoItem) {
                val assetId = item.getId()
                val status = getDownloadStatusOf(assetId, engineStatus)
                item.getCustomVideoFields().setDownloadStatus(status)
            }
        }
    }

    /**
     * Updates the status of episode and overlay items in place; other DownloadItem types are
     * skipped.
     */
    fun refreshDownloadItemsStatus(downloadItems: List<DownloadItem>, engineStatus: EngineStatus?) {
        downloadItems.forEach { item ->
            when (item) {
                is DownloadEpisodeItem -> {
                    item.status = getDownloadStatusOf(item.id, engineStatus)
                }
                is DownloadOverlayEpisodeItem -> {
                    item.status = getDownloadStatusOf(item.id, engineStatus)
                }
            }
        }
    }

    /**
     * Starts from the repository asset's status. A video not downloaded but queued locally becomes
     * Queued, or Error if its queue item is ERROR. Queued or Downloading is then adjusted for the
     * engine status; for example, a pending queue item with the engine PAUSED ends up as Paused.
     */
    fun getDownloadStatusOf(assetId: String, engineStatus: EngineStatus?): VideoItemDownloadStatus {
        var status: VideoItemDownloadStatus =
            DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(offlineVideoRepo.getByAssetId(assetId))
        if (status is VideoItemDownloadStatus.NotDownloaded && isQueued(assetId)) {
            status = downloadQueue.get(assetId).let {
                if (it == null || it.status != DownloadQueueItemStatus.ERROR) {
                    VideoItemDownloadStatus.Queued()
                } else {
                    VideoItemDownloadStatus.Error()
                }
            }
        }
        if (status is VideoItemDownloadStatus.Queued || status is VideoItemDownloadStatus.Downloading) {
            status = getDownloadStatusFromEngineStatus(
                status,
                engineStatus
            )
        }
        return status
    }

    /**
     * Maps a broadcast notification to a status for its asset. START returns null, so the receiver
     * ignores it. A null asset id is looked up as an empty id, which isQueued never matches.
     */
    fun getDownloadStatusFromNotification(
        assetId: String?,
        notificationType: NotificationType
    ): VideoItemDownloadStatus? {
        var videoItemDownloadStatus: VideoItemDownloadStatus? = null
        when (notificationType) {
            NotificationType.NOTIFICATION_DOWNLOAD_START -> {
            }
            NotificationType.NOTIFICATION_DOWNLOAD_UPDATE -> {
                // A cached error status may be outdated by the time progress arrives, so it is
                // refreshed before it affects the mapping.
                if (isEngineInErrorStatus()) {
                    refreshEngineStatus()
                }
                videoItemDownloadStatus = getDownloadStatusOf(assetId ?: "", engineStatusSubject.value)
            }
            NotificationType.NOTIFICATION_DOWNLOAD_STOPPED -> {
                videoItemDownloadStatus = getDownloadStatusOf(assetId ?: "", engineStatusSubject.value)
            }
            NotificationType.NOTIFICATION_DOWNLOADS_PAUSED -> {
                videoItemDownloadStatus = VideoItemDownloadStatus.Paused()
            }
            NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE -> {
                // Called for its side effect: when every tracked download has reached 100 the
                // tracking set is cleared. The returned progress is discarded.
                getBottomNavDownloadProgress()
                videoItemDownloadStatus = VideoItemDownloadStatus.Downloaded()
            }
            NotificationType.NOTIFICATION_MANIFEST_PARSE_FAILED,
            NotificationType.UNKNOWN -> {
                videoItemDownloadStatus = VideoItemDownloadStatus.Error()
            }
        }
        return videoItemDownloadStatus
    }

    /**
     * Decides the badge state. If downloads are tracked and the engine is active, the result is
     * DOWNLOADING. Otherwise all assets are scanned: any DOWNLOADING asset returns at once, and
     * completed, expired and failed assets contribute NEW, EXPIRED or ERROR through
     * getUpdatedStatus.
     */
    fun getBottomNavDownloadStatus(showToUser: Boolean): BottomNavDownloadStatus {
        if (bottomNavDownloads.isNotEmpty() &&
            engineStatusSubject.value.let {
                it == EngineStatus.DOWNLOADING || it == EngineStatus.IDLE
            }
        ) {
            return BottomNavDownloadStatus.DOWNLOADING
        } else {
            var bottomNavStatus = BottomNavDownloadStatus.NONE
            for (asset in offlineVideoRepo.getAllAssets()) {
                val uiStatus = asset.metaData.uiStatus
                when {
                    AssetStatus.DOWNLOAD_COMPLETE == asset.downloadStatus -> {
                        // The flag is written when it has never been set, or when it is true and
                        // showToUser is false; the asset is then persisted. It is read again
                        // below, after this possible update.
                        if (uiStatus?.newForUser == null ||
                            !showToUser && uiStatus?.newForUser == true
                        ) {
                            asset.markNew(showToUser)
                            offlineVideoRepo.update(asset)
                        }
                        if (asset.metaData.uiStatus?.newForUser == true) {
                            bottomNavStatus =
                                getUpdatedStatus(bottomNavStatus, BottomNavDownloadStatus.NEW)
                        }
                    }
                    AssetStatus.DOWNLOADING == asset.downloadStatus -> {
                        return BottomNavDownloadStatus.DOWNLOADING
                    }
                    AssetStatus.EXPIRED == asset.downloadStatus -> {
                        if (uiStatus?.expiredForUser == null ||
                            !showToUser && uiStatus?.expiredForUser == true
                        ) {
                            asset.markExpired(showToUser)
                            offlineVideoRepo.update(asset)
                        }
                        if (asset.metaData.uiStatus?.expiredForUser == true) {
                            bottomNavStatus =
                                getUpdatedStatus(bottomNavStatus, BottomNavDownloadStatus.EXPIRED)
                        }
                    }
                    // Covers every asset status that AssetStatus.isErrorStatus reports as an
                    // error; a null status skips this branch.
                    asset.downloadStatus?.let { AssetStatus.isErrorStatus(it) } == true -> {
                        if (uiStatus?.downloadErrorForUser == null ||
                            !showToUser && uiStatus?.downloadErrorForUser == true
                        ) {
                            asset.markDownloadError(showToUser)
                            offlineVideoRepo.update(asset)
                        }
                        if (asset.metaData.uiStatus?.downloadErrorForUser == true) {
                            bottomNavStatus =
                                getUpdatedStatus(bottomNavStatus, BottomNavDownloadStatus.ERROR)
                        }
                    }
                    // Any other asset with a status counts as failed while the engine is in error.
                    // The engine status is refreshed once for each such asset.
                    asset.downloadStatus != null && isLatestEngineInErrorStatus() -> {
                        if (uiStatus?.downloadErrorForUser == null ||
                            !showToUser && uiStatus?.downloadErrorForUser == true
                        ) {
                            asset.markDownloadError(showToUser)
                            offlineVideoRepo.update(asset)
                        }
                        if (asset.metaData.uiStatus?.downloadErrorForUser == true) {
                            bottomNavStatus =
                                getUpdatedStatus(bottomNavStatus, BottomNavDownloadStatus.ERROR)
                        }
                    }
                }
            }
            return bottomNavStatus
        }
    }

    /**
     * Enum comparison uses declaration order, so whichever status is declared later in
     * BottomNavDownloadStatus wins and is never replaced by an earlier one.
     */
    private fun getUpdatedStatus(
        currentStatus: BottomNavDownloadStatus,
        updatedStatus: BottomNavDownloadStatus
    ): BottomNavDownloadStatus {
        return if (currentStatus > updatedStatus) currentStatus else updatedStatus
    }

    /**
     * Warms Picasso's cache with fetch(), which loads without a target, at the thumbnail width and
     * in WebP, matching how offline lists request them. Null URLs are skipped.
     */
    private fun cacheImages(imageUrl: String?, seriesImageUrl: String?) {
        val appContext = getApplication<Application>()
        val picasso = PicassoProvider.with(appContext)
        val imageWidth = appContext.resources.getDimensionPixelSize(R.dimen.dl_thumbnail_width)

        imageUrl?.run {
            picasso.load(Uri.parse(ImageUrl.fixedWidth(this, imageWidth).asWebP().url))
                .fetch()
        }
        seriesImageUrl?.run {
            picasso.load(Uri.parse(ImageUrl.fixedWidth(this, imageWidth).asWebP().url))
                .fetch()
        }
    }

    /**
     * Ids counted by the bottom-nav progress, kept in insertion order without duplicates. It is
     * declared after init, so init and anything it calls must not use it.
     */
    private val bottomNavDownloads = LinkedHashSet<String>()

    fun deleteDownload(id: String) {
        // Goes through the ViewModel's deQueue, so removing the item can start the next pending
        // one before the asset is deleted.
        deQueue(id)
        offlineVideoRepo.delete(id)
        bottomNavDownloads.remove(id)
    }

    /**
     * Re-queues a failed or stuck download after checking connectivity and the queue limit. A
     * local queue item is reused and its repository asset deleted; otherwise the item is rebuilt
     * from the stored player-screen item. If neither exists, the generic error is reported.
     */
    fun retryDownload(assetId: String) {
        retryDisposable?.dispose()
        retryDisposable = SystemUtils.hasInternetAccessObs(getApplication<Application>())
            .zipWith(downloadSettingsRepo.getDownloadSettings(),
                BiFunction<Boolean, DownloadsSettings, Pair<Boolean, DownloadsSettings>> { a, b -> a to b})
            .observeOn(schedulers.ui())
            .subscribe(
                { (hasInternetAccess, downloadsSettings) ->
                    val queueLimit: DownloadQueueLimit? = downloadsSettings.queueLimit

                    if (hasInternetAccess) {
                        if (shouldQueueDownload(queueLimit)) {
                            // This is the queue's own deQueue, which returns the removed item and
                            // does not start the next item.
                            val queuedItem: DownloadQueueItem? = downloadQueue.deQueue(assetId)
                            var itemToQueue: DownloadQueueItem? = null
                            if (queuedItem != null) {
                                // video is already queued so remove it from both the repo and the queue
                                offlineVideoRepo.delete(assetId)
                                itemToQueue = queuedItem.apply {
                                    status = DownloadQueueItemStatus.PENDING_PSU
                                }
                            } else {
                                // video not found in the download queue so check the db
                                offlineVideoRepo.getByAssetId(assetId)?.run {
                                    metaData.playerScreenVideoItem?.run {
                                        itemToQueue = DownloadQueueItem(this, DownloadQueueItemStatus.PENDING_PSU)
                                    }
                                }
                            }

                            itemToQueue?.let {
                                queue(it)
                                startDownloadFromQueue()
                            } ?: run {
                                Timber.e("video not found in the download queue")
                                onPlaybackDataError(
                                    DownloadException(
                                        throwable = AssetNotFoundException(),
                                        failedVideoId = assetId,
                                        errorMessageResId = R.string.download_error_generic
                                    )
                                )
                            }
                        } else {
                            onQueueLimitReached(assetId, queueLimit)
                        }
                    } else {
                        // No connectivity: only the error is shown, and the queue and repository
                        // are left unchanged.
                        DownloadException(
                            failedVideoId = assetId,
                            errorMessageResId = R.string.download_error_network_unavailable
                        ).also { downloadErrorLiveEvent.value = it }
                    }
                },
                { throwable: Throwable ->
                    Timber.e(throwable, "Unable to retry download. Network unavailable.")

                    DownloadException(
                        throwable = throwable,
                        failedVideoId = assetId,
                        errorMessageResId = R.string.download_error_unable_to_check_connectivity
                        ).also { downloadErrorLiveEvent.value = it }
                }
            )
    }

    /**
     * Errors from the engine are logged only; engineStatusSubject is not refreshed here, so the
     * cached status changes only on the next refresh.
     */
    fun pauseDownload() {
        try {
            engineService.pauseDownloads()
        } catch (e: OfflineVideoException) {
            Timber.e(e)
        }
    }

    /**
     * Passes forResume so the first pending item starts even though the cached status may still
     * say PAUSED.
     */
    fun resumeDownload() {
        try {
            engineService.resumeDownloads()
            startDownloadFromQueue(true)
        } catch (e: OfflineVideoException) {
            Timber.e(e)
        }
    }

    /**
     * Emits the cached status; with no value yet, it waits for the service's first status instead
     * of erroring.
     */
    fun getCurrentEngineStatus(): Single<EngineStatus> {
        return engineStatusSubject.take(1).singleOrError()
    }

    /**
     * Refreshes synchronously before reading, but only when the subject already has a value.
     */
    fun getNewEngineStatus(): Single<EngineStatus> {
        refreshEngineStatus()
        return getCurrentEngineStatus()
    }

    /**
     * Without a first value from serviceConnectionObserver, the service is treated as not
     * connected and nothing is read.
     */
    fun refreshEngineStatus() {
        if (engineStatusSubject.hasValue()) {
            updateEngineStatus()
        } else {
            Timber.w("service not connected")
        }
    }

    /**
     * Listens for the engine's broadcasts and keeps the local queue in line with them. If the
     * repository gives no action, no receiver is registered and null is returned.
     */
    private fun initBroadcastReceiver(): BroadcastReceiver? {
        val appContext = getApplication<Application>()
        val broadcastAction = offlineVideoRepo.getBroadcastAction(appContext)
        if (broadcastAction == null || broadcastAction.isEmpty()) {
            Timber.e("failed to get local broadcast action")
            return null
        }
        val filter = IntentFilter(broadcastAction)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing type extra falls back to UNKNOWN's ordinal, which maps to an Error
                // status.
                val someId = intent.getIntExtra("com.privoza.delta.offlinevideo.DownloadNotificationType", NotificationType.UNKNOWN.ordinal)
                val notificationType = NotificationType.getNotificationType(someId)
                val assetId = intent.getStringExtra("com.privoza.delta.offlinevideo.DownloadNotificationAssetId") ?: ""
                val videoItemDownloadStatus: VideoItemDownloadStatus? = getDownloadStatusFromNotification(assetId, notificationType)
                if (videoItemDownloadStatus != null) {
                    // Progress for a queued item moves it to DOWNLOADING; the check avoids
                    // rewriting an unchanged status.
                    if (videoItemDownloadStatus is VideoItemDownloadStatus.Downloading) {
                        downloadQueue.get(assetId)?.run {
                            if (status != DownloadQueueItemStatus.DOWNLOADING) {
                                status = DownloadQueueItemStatus.DOWNLOADING
                            }
                        }
                    } else if (videoItemDownloadStatus is VideoItemDownloadStatus.Downloaded) {
                        // A finished download leaves the queue, and the next pending item starts.
                        deQueue(assetId)
                    }
                }
            }
        }

        appContext.registerReceiverSafely(receiver, filter)
        return receiver
    }

    /**
     * The item stays in the queue as ERROR, so getDownloadStatusOf reports Error for it, and it is
     * no longer counted in the bottom-nav progress.
     */
    fun onDownloadError(assetId: String) {
        downloadQueue.setItemStatus(assetId, DownloadQueueItemStatus.ERROR)
        bottomNavDownloads.remove(assetId)
    }

    /**
     * Average progress of tracked downloads. It first adds every active or pending item from
     * DownloadQueue.queue to the tracking set, then averages the repository's progress over the
     * set.
     */
    fun getBottomNavDownloadProgress(): Int {
        var downloadProgress = 0

        for (item: DownloadQueueItem in DownloadQueue.queue) {
            when (item.status) {
                DownloadQueueItemStatus.PENDING_PSU,
                DownloadQueueItemStatus.DOWNLOADING_PSU,
                DownloadQueueItemStatus.PENDING,
                DownloadQueueItemStatus.DOWNLOADING -> {
                    if (!bottomNavDownloads.contains(item.video.id)) {
                        bottomNavDownloads.add(item.video.id)
                    }
                }
                else -> {
                }
            }
        }
        // Returning early avoids dividing by zero when nothing is tracked.
        if (bottomNavDownloads.isEmpty()) return 0

        for (assetId in bottomNavDownloads) {
            offlineVideoRepo.getByAssetId(assetId)?.run {
                downloadProgress += this.downloadProgress
            }
        }
        // Integer average: tracked assets at 40 and 85 give 62. An id with no repository asset
        // adds 0 but still counts in the divisor.
        downloadProgress /= bottomNavDownloads.size

        // Once everything tracked is done, tracking resets so the next batch starts from 0.
        if (downloadProgress >= 100) {
            bottomNavDownloads.clear()
        }

        return downloadProgress
    }

    /**
     * Starts a download from only a player-screen URL. The video item and settings are fetched on
     * io, the lookup result is published to psuData, and startDownload runs unless the asset is
     * already complete. Loading is set in doOnSubscribe on the calling thread, so the call must
     * come from the main thread.
     */
    fun startPsuDownload(playerScreenUrl: String) {
        val playbackTypeWithData = PlaybackTypeWithData.OnDemand.OnDemandWatch(
            playerScreenUrl = playerScreenUrl,
            audioOnly = false,
            network = null,
            id = null,
            siteSection = null
        )
        compositeDisposable.add(
            playerScreenRepository.getVideoItemFromPlayerScreenUrl(playbackTypeWithData)
                .zipWith(
                    downloadSettingsRepo.getDownloadSettings(),
                    BiFunction<PlayerScreenVideoItem, DownloadsSettings, Pair<PlayerScreenVideoItem, DownloadsSettings>> { a, b -> a to b }
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { psuData.value = Status.Loading }
                .subscribe(
                    { (psVideo, downloadsSettings) ->
                        psuData.value = Status.Success(psVideo)

                        val asset = offlineVideoRepo.getByAssetId(psVideo.id)
                        if (asset?.downloadStatus != AssetStatus.DOWNLOAD_COMPLETE) {
                            startDownload(
                                video = psVideo,
                                downloadQueueLimit = downloadsSettings.queueLimit
                            )
                        }
                    },
                    { error: Throwable ->
                        psuData.value = Status.Error(error)
                    }
                )
        )
    }

    /**
     * Read-only view of psuData for observers of startPsuDownload.
     */
    fun getPsuData(): LiveData<Status<PlayerScreenVideoItem>> {
        return psuData
    }
}
