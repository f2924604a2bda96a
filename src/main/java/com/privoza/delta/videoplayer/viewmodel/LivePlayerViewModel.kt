/*
 * Turns ID3 asset-change callbacks from a live stream into analytics heartbeat calls, a stream of
 * video-state events and LiveData for the screen. onId3Tag fetches live asset info for each new
 * asset, or falls back to player-screen content when that fetch fails. handleAssetResponse updates
 * the exit-slate countdown state and then hands the holder to handleIncomingLiveData. That method
 * first closes out the previous holder and then opens the current one. The shared previous-holder
 * fields, hasShownContent and the exit-slate fields carry state from one asset to the next, and
 * onCleared releases the subscriptions.
 */
package com.privoza.delta.videoplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.PingAdMetaData
import com.privoza.delta.videoplayer.PingRepository
import com.privoza.delta.videoplayer.PlayerAnalyticsLayer
import com.privoza.delta.videoplayer.VastAdNotifier
import com.privoza.delta.videoplayer.model.LiveVideoDataHolder
import com.privoza.delta.videoplayer.model.event.AdStartedEventData
import com.privoza.delta.videoplayer.model.event.PlaybackStartedEventData
import com.privoza.delta.videoplayer.model.event.VideoState
import com.privoza.delta.videoplayer.model.event.VideoStateData
import com.privoza.delta.videoplayer.playback.PlayerViewModel
import com.privoza.delta.videoplayer.live.ping.LiveVideoDataManager
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Kept by the ViewModel framework across configuration changes, so the transition state below
 * survives for the whole playback session.
 */
class LivePlayerViewModel(
    private val liveVideoDataManager: LiveVideoDataManager,
    private val playerScreenRepository: PlayerRepository,
    private val playerAnalyticsLayer: PlayerAnalyticsLayer,
    private val pingRepository: PingRepository,
    private val vastAdNotifier: VastAdNotifier,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Starts null, so the first tag always triggers a lookup.
     */
    private var previousAssetId: String? = null
    /**
     * The last holder handled, valid or not; the next holder is compared with it to decide which
     * completion events to emit.
     */
    private var previousAssetInfo: LiveVideoDataHolder? = null
    /**
     * Set only in the content branch of handleCurrentLiveAssetInfo, so it skips ads,
     * commercial-break slates, and blackout or no-content slates once content has been shown; it
     * decides whether content has changed.
     */
    private var previousContentAssetInfo: LiveVideoDataHolder? = null

    /**
     * The in-flight asset lookup; replaced on each asset change and disposed in onCleared.
     */
    private var pingAdRequestDisposable: Disposable? = null
    private var pingRepositoryTimerDisposable: Disposable? = null

    /**
     * Captured on each asset change and passed into PlaybackStartedEventData when a new live
     * program begins.
     */
    private var playerScreenVideoItem: PlayerScreenVideoItem? = null

    /**
     * Keeps the last non-empty list seen; an item with a null or empty list leaves the earlier
     * list in place.
     */
    private var exitEventStreamAssets = emptyList<String>()
    /**
     * Seconds for the exit-slate timer; overwritten by every item that does not start the
     * countdown.
     */
    private var exitEventStreamSlateDuration: Int = 0
    private var exitCountdownTimerDisposable: Disposable? = null
    /**
     * Only ever posted true here; nothing in this class sets it back to false.
     */
    private val isExitEventSlateLiveData = MutableLiveData<Boolean>()
    val exposedIsExitEventSlate: LiveData<Boolean> = isExitEventSlateLiveData
    private val programEnded: MutableLiveData<Boolean> = MutableLiveData()
    val exposedProgramEnd: LiveData<Boolean> = programEnded
    private val adData = MutableLiveData<PingAdMetaData>()
    val exposedAdData: LiveData<PingAdMetaData> = adData
    private val nextLiveProgram = MutableLiveData<VideoItem>()
    val exposedNextLiveProgram: LiveData<VideoItem> = nextLiveProgram
    /**
     * Once true, it is never reset, so every later content holder goes through change detection
     * instead of starting a session.
     */
    private var hasShownContent = false
    /**
     * A PublishSubject replays nothing, so a subscriber only sees states emitted after it
     * subscribes.
     */
    private val videoStatePublishSubject = PublishSubject.create<VideoStateModel>()
    val exposedVideoState: Observable<VideoStateModel> = videoStatePublishSubject

    fun onId3Tag(
        assetId: String,
        playerViewModel: PlayerViewModel?
    ) {
        // Nothing happens unless the player view model and its playback data are both present and
        // the playback type supports live asset info.
        playerViewModel?.let { viewModel ->
            viewModel.playbackTypeWithData?.let { playbackData ->
                val videoItem = viewModel.videoItem
                if (videoItem != null && playbackData.supportsLiveAssetInfo) {
                    // Repeated ID3 tags for the same asset are ignored; only a change of asset
                    // triggers a lookup. A newer lookup disposes the older request before
                    // replacing it.
                    if (previousAssetId != assetId) {
                        previousAssetId = assetId
                        playerScreenVideoItem = videoItem
                        val stationId = viewModel.stationId
                        val sessionId = viewModel.sessionId
                        val zonePrefix = viewModel.zonePrefix
                        // The ping repository gets the new zone prefix and session before the
                        // lookup, so the fallback path and the ad branch read current data.
                        pingRepository.updateDataOnId3TagChange(zonePrefix, sessionId)
                        pingAdRequestDisposable?.dispose()
                        // onErrorResumeNext receives a fallback Single built right here, but its
                        // map runs only if the primary lookup fails. If the fallback also fails,
                        // the empty error handler drops the result, and previousAssetId already
                        // holds this asset, so it is not looked up again until a different asset
                        // arrives.
                        pingAdRequestDisposable = getContentFromAsset(assetId, stationId)
                            .onErrorResumeNext(getFallbackContent(assetId, playbackData))
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { dataHolder ->
                                    handleAssetResponse(dataHolder, playbackData)
                                },
                                {}
                            )
                    }
                }
            }
        }
    }

    /**
     * Wraps the live asset info with the ID3 asset id it was requested for.
     */
    private fun getContentFromAsset(id3AssetId: String, stationId: String?): Single<LiveVideoDataHolder> {
        return liveVideoDataManager.getLiveAssetInfo(id3AssetId, stationId)
            .map {
                LiveVideoDataHolder.AssetInfoDataHolder(
                    liveAssetInfoData = it,
                    id3AssetId = id3AssetId
                )
            }
    }

    /**
     * The holder's pingAdInfoPresent flag is true when the ping repository has an ad for this
     * asset at the moment the fallback result is mapped.
     */
    private fun getFallbackContent(
        id3AssetId: String,
        playbackData: PlaybackTypeWithData
    ): Single<LiveVideoDataHolder> {
        return playerScreenRepository.getVideoItemFromPlayerScreenUrl(playbackData).map { contentInfo ->
            LiveVideoDataHolder.ContentFallbackDataHolder(
                liveItem = contentInfo,
                id3AssetId = id3AssetId,
                pingAdInfoPresent = pingRepository.getCurrentAdInfo(id3AssetId).ad != null
            )
        }
    }

    /**
     * The heartbeat is updated with the new item first, then the countdown decision is made, and
     * only then are the transition events emitted.
     */
    private fun handleAssetResponse(dataHolder: LiveVideoDataHolder, playbackData: PlaybackTypeWithData) {
        val videoItem = dataHolder.getVideoItem()
        playerAnalyticsLayer.updateHeartbeatWithLiveAssetInfo(videoItem)
        if (shouldStartExitStreamSlateCountdown(videoItem)) {
            startExitStreamSlateCountdown()
        } else {
            resetStreamSlateCountdown(videoItem)
        }
        handleIncomingLiveData(dataHolder, playbackData)
    }

    /**
     * Compares against the list stored by earlier items, because resetStreamSlateCountdown runs
     * only when this returns false. For example, with stored assets ["A", "B"] and a duration of
     * 10, an item with asset "B" starts a 10-second countdown. A negative stored duration turns
     * the countdown off.
     */
    private fun shouldStartExitStreamSlateCountdown(videoInfo: VideoItem): Boolean {
        val assetInfo = videoInfo.assetInfo?.asset
        return !assetInfo.isNullOrBlank() && exitEventStreamAssets.contains(assetInfo) &&
            exitEventStreamSlateDuration >= 0
    }

    /**
     * The duration is always replaced, even by a negative value, which then blocks the countdown
     * until a later item supplies a non-negative one.
     */
    private fun resetStreamSlateCountdown(videoItem: VideoItem) {
        exitEventStreamSlateDuration = videoItem.exitEventStreamSlateDuration
        val eventStreamAssets = videoItem.exitEventStreamAssets
        if (!eventStreamAssets.isNullOrEmpty()) {
            exitEventStreamAssets = eventStreamAssets
        }
    }

    // Shows the exit event slate once the configured duration has elapsed
    private fun startExitStreamSlateCountdown() {
        // With a duration of 0 the timer still fires, but asynchronously, after the current call
        // returns; with 30 it posts true after 30 seconds unless onCleared disposes it first.
        exitCountdownTimerDisposable = Observable.timer(
            exitEventStreamSlateDuration.toLong(),
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    isExitEventSlateLiveData.postValue(true)
                },
                {}
            )
    }

    /**
     * The previous holder is handled before the current one, and previousAssetInfo is replaced
     * only at the end. That way handleCurrentLiveAssetInfo still receives the older holder, which
     * it needs to tell whether an ad opens a new break. Invalid holders are stored too.
     */
    private fun handleIncomingLiveData(dataHolder: LiveVideoDataHolder, playbackData: PlaybackTypeWithData) {
        previousAssetInfo?.let { previousAssetInfo ->
            handlePreviousLiveAssetInfo(previousAssetInfo, dataHolder)
        }
        if (dataHolder.isValid()) {
            handleCurrentLiveAssetInfo(dataHolder, playbackData, previousAssetInfo)
        }
        previousAssetInfo = dataHolder
    }

    /**
     * When the current holder is valid: ad to content closes the ad and its break, then resumes
     * the heartbeat if the content is the same or completes it if not. Ad to ad closes only the
     * ad. Content to different content completes the content. Content to ad emits
     * VideoContentCompleted with withinAdBreak true but no heartbeat complete.
     */
    private fun handlePreviousLiveAssetInfo(
        previousInfo: LiveVideoDataHolder,
        currentInfo: LiveVideoDataHolder
    ) {
        if (currentInfo.isValid()) {
            // A commercial-break slate counts as an ad, both for the previous holder and for the
            // current one.
            val isPreviousAdOrAdEventSlate = previousInfo.isAd() || previousInfo.isSlateCommercialBreak()
            val isNowAdOrAdEventSlate = currentInfo.isAd() || currentInfo.isSlateCommercialBreak()
            val isSameContent = previousInfo.sameNonSlateContent(currentInfo)
            if (isPreviousAdOrAdEventSlate) {
                playerAnalyticsLayer.liveHeartbeatAdComplete()
                videoStatePublishSubject.onNext(
                    VideoStateModel(listOf(VideoState.AdCompleted))
                )

                if (!isNowAdOrAdEventSlate) {
                    playerAnalyticsLayer.liveHeartbeatAdBreakComplete()
                    videoStatePublishSubject.onNext(
                        VideoStateModel(listOf(VideoState.AdBreakCompleted))
                    )
                    if (isSameContent) {
                        playerAnalyticsLayer.liveHeartbeatPlayFromPause()
                    } else {
                        playerAnalyticsLayer.liveHeartbeatComplete()
                    }
                }
            } else {
                // Content followed by the same content emits nothing here.
                if (!isNowAdOrAdEventSlate) {
                    if (!isSameContent) {
                        playerAnalyticsLayer.liveHeartbeatComplete()
                        videoStatePublishSubject.onNext(
                            VideoStateModel(
                                listOf(
                                    VideoState.VideoContentCompleted(
                                        withinAdBreak = false
                                    )
                                )
                            )
                        )
                    }
                } else {
                    videoStatePublishSubject.onNext(
                        VideoStateModel(
                            listOf(
                                VideoState.VideoContentCompleted(
                                    withinAdBreak = true
                                )
                            )
                        )
                    )
                }
            }
        } else {
            // An invalid holder after an ad closes that ad and its break, because the next holder
            // is compared with the invalid one.
            if (previousInfo.isAd() || previousInfo.isSlateCommercialBreak()) {
                playerAnalyticsLayer.liveHeartbeatAdComplete()
                videoStatePublishSubject.onNext(
                    VideoStateModel(
                        listOf(
                            VideoState.AdCompleted
                        )
                    )
                )
                playerAnalyticsLayer.liveHeartbeatAdBreakComplete()
                videoStatePublishSubject.onNext(
                    VideoStateModel(listOf(VideoState.AdBreakCompleted))
                )
            }
        }
    }

    /**
     * Exactly one branch runs: a slate pause after content has been shown, non-ad content, or an
     * ad. Blackout or no-content slates seen before any content fall into the content branch.
     */
    private fun handleCurrentLiveAssetInfo(
        incomingInfo: LiveVideoDataHolder,
        playbackData: PlaybackTypeWithData,
        previousInfo: LiveVideoDataHolder?
    ) {
        val isAd = incomingInfo.isAd() || incomingInfo.isSlateCommercialBreak()
        // The heartbeat is paused rather than completed, so content that resumes after the slate
        // is compared with previousContentAssetInfo, which the slate does not overwrite.
        if (hasShownContent && (incomingInfo.isSlateBlackOut() || incomingInfo.isSlateNoContent())) {
            playerAnalyticsLayer.liveHeartbeatPause()
            videoStatePublishSubject.onNext(
                VideoStateModel(listOf(VideoState.SlateStarted))
            )
        } else if (!isAd) {
            if (!hasShownContent) {
                incomingInfo.releaseType = "Live"
                playerAnalyticsLayer.updateHeartbeatWithLiveAssetInfo(incomingInfo.getVideoItem())
                // An event-end slate as the first content still sets hasShownContent, but it
                // starts no heartbeat session and emits no content-started state.
                if (!incomingInfo.isSlateEventEnd()) {
                    playerAnalyticsLayer.liveHeartbeatStartSession()
                    videoStatePublishSubject.onNext(
                        VideoStateModel(
                            listOf(
                                VideoState.VideoContentStarted(
                                    VideoStateData(incomingInfo.getVideoItem())
                                )
                            )
                        )
                    )
                }
                hasShownContent = true
            } else {
                // A change of content ends the current playback. It then either ends the program
                // or moves on to the next one.
                if (!incomingInfo.sameNonSlateContent(previousContentAssetInfo)) {
                    videoStatePublishSubject.onNext(
                        VideoStateModel(listOf(VideoState.PlaybackCompleted))
                    )
                    // For example, a LiveRestart session whose new item has restartEnabled false
                    // posts programEnded instead of moving on to the next program.
                    if (playbackData is PlaybackTypeWithData.LiveRestart &&
                        !incomingInfo.getVideoItem().restartEnabled
                    ) {
                        programEnded.postValue(true)
                    } else {
                        prepareForNextLiveProgram(incomingInfo, playbackData)
                    }
                } else {
                    // The same content arriving again, such as after an ad break, re-emits
                    // VideoContentStarted without a new playback.
                    videoStatePublishSubject.onNext(
                        VideoStateModel(
                            listOf(
                                VideoState.VideoContentStarted(
                                    VideoStateData(incomingInfo.getVideoItem())
                                )
                            )
                        )
                    )
                }
            }
            previousContentAssetInfo = incomingInfo
        } else {
            // The ad info is looked up by the holder's asset id and posted for the screen before
            // the heartbeat and the events, which use the same ad and ad-break data.
            val ad = pingRepository.getCurrentAdInfo(incomingInfo.assetId)
            adData.postValue(ad)
            val adsData = pingRepository.getPingAdsFromAPIResData()
            vastAdNotifier.notifyVastAdsForLive(adsData.getAdBreaks())

            playerAnalyticsLayer.liveHeartbeatAdBreakStart()
            playerAnalyticsLayer.liveHeartbeatAdStart(
                adBreaks = adsData.getAdBreaks(),
                adBreakInfo = ad.adBreak,
                adInfo = ad.ad,
                liveItem = incomingInfo.getVideoItem()
            )

            val data = AdStartedEventData(
                incomingInfo.getVideoItem(),
                incomingInfo.assetId,
                adsData,
                ad.ad
            )

            // Only the first ad of a run opens an ad break; consecutive ad assets emit AdStarted
            // alone. A commercial-break slate is counted as an ad here, so the next ad stays in
            // the break it opened.
            if (previousInfo == null || !(previousInfo.isAd() || previousInfo.isSlateCommercialBreak())) {
                videoStatePublishSubject.onNext(
                    VideoStateModel(listOf(VideoState.AdBreakStarted(data)))
                )
            }
            videoStatePublishSubject.onNext(
                VideoStateModel(listOf(VideoState.AdStarted(data)))
            )
        }
    }

    /**
     * PlaybackStarted and VideoContentStarted go out in one VideoStateModel, so a subscriber
     * receives both together and in that order.
     */
    private fun prepareForNextLiveProgram(incomingInfo: LiveVideoDataHolder, playbackData: PlaybackTypeWithData) {
        videoStatePublishSubject.onNext(
            VideoStateModel(
                listOf(
                    VideoState.PlaybackStarted(
                        data = PlaybackStartedEventData(
                            playerScreenVideoItem,
                            incomingInfo.getVideoItem(),
                            playbackData,
                            incomingInfo.assetId
                        )
                    ),
                    VideoState.VideoContentStarted(
                        data = VideoStateData(incomingInfo.getVideoItem())
                    )
                )
            )
        )
        playerAnalyticsLayer.prepareForNextLiveProgram(incomingInfo)
        // Set after the analytics call, and before the item is posted for the screen.
        incomingInfo.releaseType = "Live"
        nextLiveProgram.postValue(incomingInfo.getVideoItem())
    }

    /**
     * Disposing stops pending lookups and timers from delivering results once the ViewModel is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        pingAdRequestDisposable?.dispose()
        pingRepositoryTimerDisposable?.dispose()
        exitCountdownTimerDisposable?.dispose()
    }

    /**
     * create ignores modelClass and always builds a LivePlayerViewModel, so the unchecked cast
     * holds only when this class is the one requested.
     */
    class Factory(
        private val liveVideoDataManager: LiveVideoDataManager,
        private val playerScreenRepository: PlayerRepository,
        private val playerAnalyticsLayer: PlayerAnalyticsLayer,
        private val pingRepository: PingRepository,
        private val vastAdNotifier: VastAdNotifier,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LivePlayerViewModel(
                liveVideoDataManager, playerScreenRepository, playerAnalyticsLayer,
                pingRepository, vastAdNotifier, schedulerProvider
            ) as T
        }
    }

    /**
     * One emission can carry several states, which subscribers should handle in list order.
     */
    data class VideoStateModel(val videoStateList: List<VideoState>)
}
