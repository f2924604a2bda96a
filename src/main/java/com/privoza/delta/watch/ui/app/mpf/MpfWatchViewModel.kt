/*
 * Turns the active video session and the player's event streams into renderable state for a watch
 * screen. Each accepted session becomes a replayed watchConfiguration, which feeds mpfState's
 * player parameters and is emitted again on every retry. The on* methods forward player
 * observables into relays, and streamMedia merges loaded, loading and load-error events into one
 * replayed Status. Up-next, browse-while-watching, video info, end card and background image all
 * derive from streamMedia, and a feature flag read per subscription picks the enabled or disabled
 * browse and end-card streams. Each on* method returns the forwarding subscription's Disposable,
 * so the caller owns its disposal.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.endCard.EndCardAnalyticsData
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioAnalyticsSender
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.model.flatMapSingleStatus
import com.privoza.delta.common.model.mapStatus
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.common.util.expandSingle
import com.privoza.delta.common.util.getOrElse
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRendering
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

private const val DEFAULT_SUBSCRIPTION_TIMEOUT_MS = 700L
private const val PREF_CLOSED_CAPTIONING_ENABLED = "PREF_CLOSED_CAPTIONING_ENABLED"
private const val MIN_UP_NEXT_REFRESH_INTERVAL_MS = 5_000L

/**
 * Yields a video only once the browse rendering has loaded; Loading and Error both give null,
 * which chainPlay turns into Complete.
 */
fun Status<MpfBrowseRendering>.getNextPlayableVideo(): VideoItem? {
    return when (this) {
        is Status.Success -> this.model.getNextVideo()
        is Status.Error -> null
        is Status.Loading -> null
    }
}

/**
 * A missing position counts as 0; callers treat this value as milliseconds and divide by 1000 to
 * get seconds.
 */
fun getContentPosition(playerEvent: PlayerEvent): Long =
    playerEvent.contentPosition ?: 0L

class MpfWatchViewModel(
    parametersRepositoryFactory: PlaybackParametersRepositoryFactory,
    internal val contentService: ContentService,
    internal val videoInfoRenderingFactory: VideoInfoRenderingFactory,
    private val endCardRenderingFactory: MpfEndCardRenderingFactory,
    private val browseRenderingFactory: MpfBrowseRenderingFactory,
    private val tokenInteractor: AccessTokenInteractor,
    private val authManager: AuthManager,
    private val torleRioFacade: Provider<TorleRioFacade>,
    private val dateProvider: DateProvider,
    private val bookmarkManager: VideoBookmarkManager,
    internal val sharedPreferences: SharedPreferences,
    private val featureFlagReader: FeatureFlagReader,
    videoSessionInteractor: VideoSessionInteractor,
    private val endCardMetricsFacade: Provider<EndCardMetricsFacade>
) : ViewModel() {

    /**
     * The on* methods push player events into these relays; a PublishRelay drops any event that
     * arrives while nothing is subscribed.
     */
    private val onPlaybackLoaded = PublishRelay.create<PlayerEvent>()
    private val onCuePointReached = PublishRelay.create<PlayerEvent>()
    private val onPlaybackLoadError = PublishRelay.create<ErrorEvent>()
    private val onPlaybackError = PublishRelay.create<ErrorEvent>()
    private val onPlaybackLoading = PublishRelay.create<PlayerEvent>()
    private val onPlayerContentTick = PublishRelay.create<PlayerEvent>()
    private val onVideoEnded = PublishRelay.create<Unit>()
    /**
     * Holds Unit from the start so watchConfiguration's combine emits on the first session without
     * a retry; each later accept re-emits the last configuration.
     */
    private val onRetry = BehaviorRelay.createDefault(Unit)
    private val onPiPSelected = PublishRelay.create<Unit>()
    private val onPiPModeChanged = PublishRelay.create<Boolean>()
    private val onIsPlayingClicked = PublishRelay.create<Boolean>()

    /**
     * Seconds taken off the duration to place a credits cue point when the media has none, e.g. an
     * 1800 s episode gets 1770 and a 7200 s movie gets 7140.
     */
    private val defaultCuePointPosition = 30L
    private val defaultCuePointPositionForMovies = 60L

    /**
     * Sessions opened from EPG navigation are dropped here, so they reach neither
     * streamMediaLoaded nor watchConfiguration.
     */
    private val playVideoConfiguration = videoSessionInteractor.activeVideoSession
        .filter { it is VideoSession.PlayVideo }
        .cast(VideoSession.PlayVideo::class.java)
        .filter { it.playbackOptions.navigationOrigin != NavigationOrigin.EPG }

    private val offlineVideoConfiguration = videoSessionInteractor.activeVideoSession
        .filter { it is VideoSession.PlayOfflineVideo }
        .cast(VideoSession.PlayOfflineVideo::class.java)

    /**
     * switchMap binds loaded events to the newest session's start position and drops the previous
     * session's inner subscription.
     */
    private val streamMediaLoaded: Observable<Status<StreamMedia>> =
        Observable.merge(playVideoConfiguration, offlineVideoConfiguration)
            .switchMap { videoSession ->

                val startPosition = when (videoSession) {
                    is VideoSession.PlayVideo -> videoSession.playbackOptions.startPosition
                    is VideoSession.PlayOfflineVideo -> videoSession.playbackOptions.startPosition
                    else -> throw RuntimeException("Invalid VideoSession in MpfWatchViewModel")
                }

                // The StreamMedia is changed in place before it is emitted; an event without media
                // still emits Success carrying a null model.
                onPlaybackLoaded
                    .map { event ->
                        event.streamMedia?.let {
                            calculateCreditCuePoint(it)?.let { cuePoint ->
                                it.creditCuePoint = cuePoint.toLong()
                            }

                            // Resume point in seconds: a positive stored bookmark wins; otherwise
                            // a start position of 0 or less falls back to the media's bookmark or
                            // 0; otherwise the start position is used. E.g. stored 0, start 0,
                            // media bookmark 90 gives contentPosition 90000 ms.
                            val bookmarkSeconds = bookmarkManager.getBookmark(event.streamMedia?.uid).timeInSecs
                            val existingBookmark = event.streamMedia?.bookmarkSeconds ?: 0L
                            val playerBookmark = when {
                                bookmarkSeconds > 0 -> bookmarkSeconds
                                startPosition <= 0 -> if (existingBookmark > 0) existingBookmark else 0L
                                else -> startPosition
                            }

                            it.contentPosition = playerBookmark * 1000
                        }
                        Status.Success(event.streamMedia) as Status<StreamMedia>
                    }
            }

    private val streamMediaLoading = onPlaybackLoading
        .map { Status.Loading as Status<StreamMedia> }

    private val streamMediaLoadError = onPlaybackLoadError
        .map {
            Status.Error(
                StreamMediaException(it.errorCode, it.error.orEmpty(), it.streamMedia, ContentPlayerErrorType.LOAD_ERROR, it.isFatal)
            ) as Status<StreamMedia>
        }

    /**
     * replay(1).autoConnect() connects on the first subscriber and then stays connected, so every
     * derived stream shares one upstream and a late subscriber gets the latest status at once.
     */
    private val streamMedia = Observable.merge(streamMediaLoaded, streamMediaLoading, streamMediaLoadError)
        .replay(1)
        .autoConnect()

    private val streamContentTick = onCuePointReached
        .map {
            val streamMedia = it.streamMedia?.apply {
                // Stores the event position converted from milliseconds to seconds on the media
                // handed to the end card.
                contentPosition = getContentPosition(it) / 1000L
            }
            Status.Success(streamMedia)
        }

    /**
     * Only successful media with an up-next URL start a fetch; switchMap cancels the fetch and any
     * refresh timer of a previous URL when a new URL arrives.
     */
    private val upNextPanelLoaded = streamMedia.ofType<Status.Success<StreamMedia>>()
        .filter { it.model.upNextUrl != null }
        .map { it.model.upNextUrl as String }
        .switchMap { url ->
            contentService.getUpNext(url)
                .expandSingle { upNextPanel ->
                    if (upNextPanel.validFor > 0L) {
                        // A refetch is scheduled only for a positive validFor, never sooner than
                        // 5000 ms: validFor 2000 waits 5000 ms, validFor 30000 waits 30000 ms.
                        Flowable.timer(
                            max(upNextPanel.validFor, 5000L), // at least 5 seconds
                            TimeUnit.MILLISECONDS
                        )
                            .flatMapSingle { contentService.getUpNext(url) }
                    } else {
                        Flowable.empty()
                    }
                }
        }
        .map { Status.Success(it) as Status<UpNextPanel> }
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .share()

    /**
     * flatMap subscribes to the shared upNextPanelLoaded again for each Success, while Loading and
     * Error pass on as single items so combined streams see them.
     */
    private val upNextPanel = streamMedia.flatMap {
        when (it) {
            is Status.Success -> upNextPanelLoaded
            Status.Loading -> Observable.just(Status.Loading)
            is Status.Error -> Observable.just(it)
        }
    }

    /**
     * At each video end, takes the first browse status available and chains to its next playable
     * video, or Complete when there is none.
     */
    val chainPlay: Observable<ChainNext> = onVideoEnded
        .flatMapSingle { browseWhileWatching.firstOrError() }
        .map { status ->
            val next = status.getNextPlayableVideo()
            if (next != null) ChainNext.Video(next) else ChainNext.Complete
        }
        .share()

    /**
     * combineLatestWith(onRetry) followed by taking the first element re-emits the same
     * configuration on each retry, which makes mpfState fetch again; the replay serves
     * currentWatchConfig.
     */
    private val watchConfiguration = Observable.merge(playVideoConfiguration, offlineVideoConfiguration)
        .map {
            when (it) {
                is VideoSession.PlayVideo -> WatchConfiguration.Video(it.playbackOptions.navigationOrigin, it.playbackOptions.isAutoPlay, it.playbackOptions.isFoxLocalChannelContent, it.videoItem)
                is VideoSession.PlayOfflineVideo -> WatchConfiguration.Playback(
                    it.playbackOptions.navigationOrigin,
                    it.playbackOptions.isAutoPlay,
                    it.playbackOptions.isFoxLocalChannelContent,
                    PlaybackTypeWithData.OnDemand.OnDemandResumeDownload(assetId = it.assetId, resumePosition = it.playbackOptions.startPosition)
                )
                else -> throw RuntimeException("Invalid VideoSession in MpfWatchViewModel")
            }
        }
        .combineLatestWith(onRetry)
        .map { it.first }
        .replay(1)
        .autoConnect()

    /**
     * Each configuration builds a new repository and switchMap abandons a pending fetch when a
     * newer one arrives. Emits Loading, then Success or Error, with errors turned into Error so
     * the stream survives. refCount keeps upstream connected for 700 ms after the last subscriber
     * leaves, so resubscribing within that window reuses the cached value.
     */
    val mpfState: Observable<Status<DefaultPlayerFragmentParameters>> = watchConfiguration
        .map { parametersRepositoryFactory.create(it) }
        .switchMap {
            // Read at fetch time with a default of false; it is the same key that
            // onClosedCaptioningEnabledChanged writes.
            it.fetch { shouldEnableClosedCaptions(sharedPreferences.getBoolean("PREF_CLOSED_CAPTIONING_ENABLED", false)) }
                .map { parameters -> Status.Success(parameters) as Status<DefaultPlayerFragmentParameters> }
                .onErrorReturn { throwable -> Status.Error(throwable) }
                .toObservable()
                .startWith(Status.Loading)
        }
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * currentWatchConfig blocks until watchConfiguration holds a value, so the rendering always
     * gets the latest configuration.
     */
    private val enabledBrowseWhileWatching: Observable<Status<MpfBrowseRendering>> = Observables.combineLatest(
        streamMedia,
        upNextPanel
    )
        .map { Status.combine(it.first, it.second) }
        .flatMapSingleStatus { (contentItem, upNextPanel) -> browseRenderingFactory.create(contentItem, upNextPanel, currentWatchConfig) }
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    private val disabledBrowseWhileWatching: Observable<Status<MpfBrowseRendering>> = Observable.just(Status.Success(MpfBrowseRendering.Disabled))

    /**
     * fromCallable reads the flag once per subscription; a flag change reaches an existing
     * subscriber only after it subscribes again.
     */
    val browseWhileWatching: Observable<Status<MpfBrowseRendering>> = Observable
        .fromCallable { featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING) }
        .switchMap { isBrowseEnabled -> if(isBrowseEnabled) enabledBrowseWhileWatching else disabledBrowseWhileWatching }

    /**
     * Emits only after all three sources have produced a value; the rendering is built only when
     * both media and browse statuses combine.
     */
    val videoInfo: Observable<Status<VideoInfoRendering>> = Observables.combineLatest(
        streamMedia,
        watchConfiguration,
        browseWhileWatching
    )
        .map { (streamMedia, watchConfiguration, browseWhileWatching) ->
            Status.combine(streamMedia, browseWhileWatching)
                .map { (media, browse) ->
                    videoInfoRenderingFactory.create(
                        streamMedia = media,
                        navigationOrigin = watchConfiguration.navigationOrigin,
                        mpfBrowseRendering = browse,
                        showFoxLocalChannelInfo = watchConfiguration.isFoxLocalChannelContent
                    )
                }
        }
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * withLatestFrom ignores cue-point events that arrive before upNextPanel has emitted.
     * Selecting an item sends the analytics event before requesting playback, and a video end
     * replaces the card with Disabled.
     */
    private val enabledEndCard: Observable<Status<MpfEndCardRendering>> = Observable.merge(
        streamContentTick
            .withLatestFrom(upNextPanel)
            .map { Status.combine(it.first, it.second) }
            .flatMapSingleStatus { (videoOnDemand, upNextPanel) ->
                endCardRenderingFactory.create(
                    streamMedia = videoOnDemand!!,
                    upNext = upNextPanel,
                    listenEndCardCloseClick = { it.dismiss() },
                    listenOnStreamPlaybackClick = { videoItem: VideoItem ->
                        sendEndCardItemSelectedEvents(videoItem, upNextPanel)
                        videoSessionInteractor.requestPlayback(videoItem)
                    }
                )
            },
        onVideoEnded.map { Status.Success(MpfEndCardRendering.Disabled) }
    )
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    private val disabledEndCard: Observable<Status<MpfEndCardRendering>> = Observable.just(Status.Success(MpfEndCardRendering.Disabled))

    /**
     * Gated by the same flag key as browseWhileWatching, read once per subscription.
     */
    val endCard: Observable<Status<MpfEndCardRendering>> = Observable
        .fromCallable { featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING) }
        .switchMap { isEndCardEnabled -> if(isEndCardEnabled) enabledEndCard else disabledEndCard }

    /**
     * Prefers the "still" image, then "seriesStill", and otherwise gives an empty string.
     */
    val backgroundImage: Observable<Status<String>> = streamMedia.mapStatus {
        it?.images?.get("still")?.raw ?: it?.images?.get("seriesStill")?.raw ?: ""
    }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * These relays are exposed only as Observable, so consumers can subscribe but cannot push
     * values.
     */
    val pipSelected: Observable<Unit>
        get() = onPiPSelected
    val pipModeChanged: Observable<Boolean>
        get() = onPiPModeChanged
    val isPlaying: Observable<Boolean>
        get() = onIsPlayingClicked

    /**
     * True only when video info and browse have both succeeded and browse is Enabled; it starts
     * false and also falls back to false on error.
     */
    val browseDividerVisible: Observable<Boolean> = Observables.combineLatest(
        videoInfo,
        browseWhileWatching
    ).map { (videoInfoStatus, browseStatus) ->  videoInfoStatus is Status.Success && browseStatus is Status.Success && browseStatus.model is MpfBrowseRendering.Enabled}
        .onErrorReturn { false }
        .startWith(false)

    /**
     * The logo is blanked when the auth token has expired or the provider answers
     * "not_authenticated"; it also starts empty and errors give empty.
     */
    val providerLogo: Observable<String> = authManager.getCurrentProviderLogoAsync()
        .toObservable()
        .map {
            val logo = it.getOrElse { "" }
            if (authManager.isAuthNTokenExpired() || logo == "not_authenticated") "" else logo
        }
        .onErrorReturn { "" }
        .startWith("")

    /**
     * blockingFirst blocks the calling thread until a configuration exists; after that the replay
     * returns the last one immediately.
     */
    val currentWatchConfig: WatchConfiguration
        get() = watchConfiguration.blockingFirst()

    /**
     * Each read builds a new merged stream that tags load and playback errors with their own type
     * and lets only fatal ones through.
     */
    val errors: Observable<StreamMediaException>
        get() = Observable.merge(
            onPlaybackLoadError.map { it.mapToStreamMediaException(ContentPlayerErrorType.LOAD_ERROR) },
            onPlaybackError.map { it.mapToStreamMediaException(ContentPlayerErrorType.PLAYBACK_ERROR) }
        ).filter { it.isFatal }

    private fun ErrorEvent.mapToStreamMediaException(errorType: ContentPlayerErrorType): StreamMediaException {
        return StreamMediaException(errorCode, error.orEmpty(), streamMedia, errorType, isFatal)
    }

    /**
     * Keeps the media's cue point unless it is null or 0; otherwise uses the duration minus the
     * offset, floored at 0, so a 40 s clip gets 10. A null duration gives null, which leaves
     * creditCuePoint unchanged.
     */
    private fun calculateCreditCuePoint(streamMedia: StreamMedia): Long? {
        return if (streamMedia.creditCuePoint == null || streamMedia.creditCuePoint == 0L) {
            if (streamMedia.isMovie()) {
                streamMedia.durationInSeconds?.minus(defaultCuePointPositionForMovies)?.coerceAtLeast(0)
            } else {
                streamMedia.durationInSeconds?.minus(defaultCuePointPosition)?.coerceAtLeast(0)
            }
        } else {
            streamMedia.creditCuePoint
        }
    }

    /**
     * The metrics facade is taken from its Provider each time an end-card item is selected.
     */
    internal fun sendEndCardItemSelectedEvents(videoItem: VideoItem, upNext: UpNextPanel) {
        endCardMetricsFacade.get().trackEndCardItemSelected(
            EndCardAnalyticsData.getEndCardSelectedItemData(
                videoItem,
                upNext
            )
        )
    }

    fun onRetry() {
        onRetry.accept(Unit)
    }

    /**
     * Each forwarder returns the Disposable of its subscription; !! asserts that the returned
     * platform type is non-null.
     */
    fun onPlaybackLoaded(playback: Observable<PlayerEvent>) =
        playback.subscribe { onPlaybackLoaded.accept(it) }!!

    fun onCuePointReached(playback: Observable<PlayerEvent>) =
        playback.subscribe { onCuePointReached.accept(it) }!!

    fun onPlaybackLoadError(errors: Observable<ErrorEvent>) =
        errors.subscribe { onPlaybackLoadError.accept(it) }!!

    fun onPlaybackError(errors: Observable<ErrorEvent>) =
        errors.subscribe { onPlaybackError.accept(it) }!!

    fun onPlaybackLoading(loading: Observable<PlayerEvent>) =
        loading.subscribe { onPlaybackLoading.accept(it) }!!

    fun onPlayerContentTick(event: Observable<PlayerEvent>) =
        event.subscribe {
            onPlayerContentTick.accept(it)

            // Every tick also saves a bookmark keyed by the media uid, holding the position in
            // seconds, the percent watched and the provider's current time.
            VideoBookmark(it.streamMedia?.uid ?: "", getContentPosition(it) / 1000, getPercentWatched(it), dateProvider.now)
                .also { bookmark -> bookmarkManager.addBookmark(bookmark) }
        }!!

    fun onVideoEnded(event: Observable<Unit>) =
        event.subscribe { onVideoEnded.accept(it) }!!

    /**
     * apply() writes the choice asynchronously; the next parameter fetch in mpfState reads it.
     */
    fun onClosedCaptioningEnabledChanged(event: Observable<Boolean>) =
        event.subscribe {
            sharedPreferences.edit()
                .putBoolean("PREF_CLOSED_CAPTIONING_ENABLED", it)
                .apply()
        }!!

    fun onPiPSelected(event: Observable<Unit>) =
        event.subscribe { onPiPSelected.accept(it) }!!

    fun onPiPModeChanged(event: Observable<Boolean>) =
        event.subscribe { /*nothing*/ }!!

    /**
     * Pause pushes false and play pushes true into isPlaying.
     */
    fun onPausedClicked(event: Observable<Unit>) =
        event.subscribe { onIsPlayingClicked.accept(false) }!!

    fun onPlayClicked(event: Observable<Unit>) =
        event.subscribe { onIsPlayingClicked.accept(true) }!!

    /**
     * Rechecks the login on each token state and installs a new analytics listener on the facade
     * whenever the result turns true. distinctUntilChanged skips repeated results, and a failure
     * emits false in place of the error.
     */
    fun setupTorleRioListener() =
        tokenInteractor.state
            .flatMapSingle { authManager.isLoggedInTorleRioAsync() }
            .onErrorReturnItem(false)
            .distinctUntilChanged()
            .subscribe { isAuth ->
                if(isAuth) {
                    torleRioFacade.get().let { facade ->
                        facade.torleRioListener = TorleRioAnalyticsSender(facade)
                    }
                }
            }

    /**
     * Position and duration are in seconds, e.g. 450000 ms of an 1800 s video gives 25; a missing
     * duration is taken as 1 s.
     */
    private fun getPercentWatched(item: PlayerEvent): Int {
        val position = getContentPosition(item) / 1000F
        val duration = item.streamMedia?.durationInSeconds?.toFloat() ?: 1F
        return (position / duration * 100).roundToInt()
    }

    /**
     * What chainPlay emits when a video ends: the next video to play, or Complete.
     */
    sealed class ChainNext {
        class Video(val video: VideoItem) : ChainNext()
        object Complete : ChainNext()
    }
}
