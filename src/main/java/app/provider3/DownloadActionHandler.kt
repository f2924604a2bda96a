/*
 * Implements DownloadActions by forwarding pause, restart, queue and delete requests to the
 * DownloadVideoViewModel carried in each request, and resolves offline playback through
 * OfflineManager. startDownload reads engine status first, returns early for assets that are not
 * NotDownloaded, and otherwise tracks a "download_added" event, queues on the IO dispatcher and
 * reads the status again. Dependencies are dagger.Lazy, so the tracker, dispatchers and content
 * repository are fetched only on the paths that use them. Every shown method returns
 * Result.Success; no DownloadError is built here.
 */
package app.provider3

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import assets.AssetQueueEvent
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import downloadactions.DownloadActions
import downloadactions.DownloadError
import downloadqueue.DownloadVideoViewModel
import downloadqueue.DownloadVideoViewModel.QueueResult
import downloadrequests.PauseAllRequest
import downloadrequests.PauseDownloadRequest
import downloadrequests.RemoveDownloadRequest
import downloadrequests.RestartDownloadRequest
import downloadrequests.StartDownloadRequest
import download.status.mapping.VideoDownloadStatusMapper
import ext.self
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.download.model.DownloadStatus
import app.download.model.OfflineManager
import outcome.Result
import playback.session.PlaybackOptions
import playback.session.PlaybackSession.PlayOfflineVideo
import app.analytics6.AnalyticsTracker
import video.domain.DomainVideoItemMeta
import video.PlaybackResult
import watchprogress.WatchProgress

internal class DownloadActionHandler(
    private val foxEventTracker: dagger.Lazy<AnalyticsTracker>,
    private val dispatcher: dagger.Lazy<CoroutineDispatchers>,
    private val videoBookmarkManager: dagger.Lazy<ContentRepository>,
) : DownloadActions {
    override suspend fun pauseDownload(request: PauseDownloadRequest): Result<Unit?, DownloadError> {
        // Calls the same view-model method as pauseAll; nothing from the request besides its view
        // model is used.
        request.viewModel.self<DownloadVideoViewModel>()
            .pauseDownloads()
        return Result.Success(Unit)
    }

    override suspend fun pauseAll(request: PauseAllRequest): Result<Unit?, DownloadError> {
        request.viewModel.self<DownloadVideoViewModel>()
            .pauseDownloads()
        return Result.Success(Unit)
    }

    override suspend fun restartDownload(request: RestartDownloadRequest): Result<Unit?, DownloadError> {
        // Only the request id is passed.
        request.viewModel.self<DownloadVideoViewModel>()
            .restartDownloadOrResume(request.id)
        return Result.Success(Unit)
    }

    @Suppress("ReturnCount")
    override suspend fun resolvePlayback(id: String): PlaybackResult {
        // Playback is Unavailable when offline support is off, when no asset exists for the id,
        // when it has expired, or when createPlaybackResult returns null.
        val offlineManager = OfflineManager.getInstance()
        if (!offlineManager.isEnabled().booleanValue()) {
            return PlaybackResult.Unavailable
        }
        val videoAsset = offlineManager.get(id)
        // Expired assets stop here; any other status that is not DOWNLOAD_COMPLETE is turned away
        // in createPlaybackResult.
        if (videoAsset == null || videoAsset.status == DownloadStatus.EXPIRED) {
            return PlaybackResult.Unavailable
        }

        val bookmarkManager = videoBookmarkManager.get()
        val offlineVideo = createPlaybackResult(videoAsset, bookmarkManager)
            ?: return PlaybackResult.Unavailable

        return PlaybackResult.Available(offlineVideo)
    }

    @Suppress("ReturnCount")
    override suspend fun startDownload(request: StartDownloadRequest): Result<AssetQueueEvent, DownloadError> {
        val asset: DomainVideoItemMeta = request.asset
        val title: String = request.title
        val source: String = request.source
        val videoItem: VideoItem = request.videoItem.self()
        val viewModel = request.viewModel.self<DownloadVideoViewModel>()

        val assetId = asset.id
        // Awaited once; its engineStatus feeds both status lookups and its downloadsSettings
        // supply the queue limit.
        val engineStatusData = viewModel.getEngineStatusWithSettings().await()
        val downloadStatus = viewModel.getDownloadStatus(
            assetId,
            engineStatusData.engineStatus
        )

        // If asset already exists in queue, return appropriate result
        if (downloadStatus !is VideoItemDownloadStatus.NotDownloaded) {
            // The asset is not queued again and no analytics event is sent; the mapped current
            // status is returned instead.
            return Result.Success(AssetQueueEvent.AssetExisting(
                VideoDownloadStatusMapper(downloadStatus), assetId
            ))
        }

        val tracker = foxEventTracker.get()
        // Tracked before queueing, so the event is also sent when the queue limit turns the asset
        // away.
        trackDownloadAdded(tracker, title, source)

        // Add asset to download queue on the dispatcher's context
        val queueResult = withContext(dispatcher.get().ioDispatcher()) {
            // Runs on the IO dispatcher; withContext suspends the caller until queueing finishes
            // and hands back its QueueResult.
            viewModel.queueVideoFromMeta(
                videoItemMeta = asset,
                queueLimit = engineStatusData.downloadsSettings.queueLimit,
                videoItem = videoItem,
            )
        }

        // Any QueueResult other than QueueLimitReached is reported as AssetAdded.
        return if (queueResult == QueueResult.QueueLimitReached) {
            Result.Success(AssetQueueEvent.QueueLimitReached(
                engineStatusData.downloadsSettings.queueLimit?.size ?: 5
            ))
        } else {
            // Read the status again after queueing
            val updatedStatus = viewModel.getDownloadStatus(
                assetId,
                engineStatusData.engineStatus
            )
            // Built from the status read after queueing, not from the NotDownloaded status read
            // earlier.
            Result.Success(AssetQueueEvent.AssetAdded(
                VideoDownloadStatusMapper(updatedStatus), assetId
            ))
        }
    }

    override suspend fun onDownloadRemoved(request: RemoveDownloadRequest): Result<Unit?, DownloadError> {
        val title: String = request.title
        val source: String = request.source
        request.viewModel.self<DownloadVideoViewModel>()
            .deleteDownload(request.id)

        val tracker = foxEventTracker.get()
        // The removal event is sent only after deleteDownload returns.
        trackDownloadRemoved(tracker, title, source)

        return Result.Success(Unit)
    }

    @Suppress("ReturnCount")
    private fun createPlaybackResult(
        asset: Asset,
        bookmarkManager: ContentRepository,
    ): PlayOfflineVideo? {
        // Any status other than DOWNLOAD_COMPLETE yields null, which resolvePlayback turns into
        // Unavailable.
        if (DownloadStatus.DOWNLOAD_COMPLETE != asset.status) {
            timber.log.Timber.d("Playback canceled, asset download not complete")
            return null
        }
        // Find bookmark of video
        val videoItem = asset.metadata.playerScreenVideoItem
        // Playback starts at 0 seconds when the asset has no player-screen item or when the watch
        // progress is not incomplete.
        var bookmarkSeconds = 0L
        if (videoItem != null) {
            val playheadItem = bookmarkManager.lookup(videoItem.uid)
            val percentWatched = videoItem.getCurrentPercentWatched(playheadItem)
            // The stored bookmark is used only while WatchProgress reports the percentage as
            // incomplete.
            if (WatchProgress.isIncomplete(percentWatched)) {
                bookmarkSeconds = videoItem.getBookmarkSeconds(playheadItem)
            }
        }

        val playbackOptions = PlaybackOptions(startPositionSeconds = bookmarkSeconds)

        return PlayOfflineVideo(
            offlineVideoId = asset.assetId,
            playbackOptions = playbackOptions
        )
    }

    private fun trackDownloadRemoved(tracker: AnalyticsTracker, assetTitle: String, source: String) {
        val trackEventRequest = TrackEventRequest.Builder()
            .apply {
                setEventName("download_removed")
                setAttributes(mapOf("source" to source, "page_item_title" to assetTitle))
            }
            .build()
        // Removal and addition events both go to AnalyticsProvider.APPSFLYER with the same two
        // attributes, source and page_item_title.
        tracker.trackEvent(trackEventRequest, AnalyticsProvider.APPSFLYER)
    }

    private fun trackDownloadAdded(tracker: AnalyticsTracker, assetTitle: String, source: String) {
        val trackEventRequest = TrackEventRequest.Builder()
            .apply {
                setEventName("download_added")
                setAttributes(mapOf("source" to source, "page_item_title" to assetTitle))
            }
            .build()
        tracker.trackEvent(trackEventRequest, AnalyticsProvider.APPSFLYER)
    }
}
