/*
 * Turns player events pushed in through the bind methods into relays, joins them with the video
 * sessions from VideoSessionInteractor, and exposes Rx streams of Status values for the screen:
 * stream media, up-next panel, browse rendering, video info, end card and stream type. Session
 * changes and player-loaded events meet in streamMedia, which is cached and shared so that up-next
 * loading, browse and end-card renderings all read one upstream subscription. The derived UI
 * streams cache their latest value with replay(1) and either stay connected or linger 700 ms after
 * the last subscriber leaves. A session must arrive before player-loaded events produce stream
 * media. Content ticks also write a bookmark per tick as a side effect.
 */
package app.mpf.di

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.badge.TorleRioCallback
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import app.content2.ContentService
import app.endcard.tracking.EndCardTrackingDispatcher
import app.endcard.tracking.UpNextMetricsFactory
import app.epg.items.Clock
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.player.di2.BrowseRenderingFactory
import app.player.di2.MpfBrowseRendering
import app.resources13.AuthManager
import app.result.Status
import app.result.flatMapSingleSuccess
import app.result.mapSuccess

import auth.Authenticator

import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.util.combineWithTrigger
import com.privoza.delta.common.util.filterAndCast
import com.privoza.delta.common.util.withRetry
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.ui.app.mpf.ContentPlayerErrorType
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering
import com.privoza.delta.watch.ui.app.mpf.endcard.UpNextEndCardFactory
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.playback.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom

import playback.session.PlaybackSession
import playback.session.VideoSessionInteractor

import stream.StreamType

import com.privoza.delta.common.jwt.AccessTokenInteractor

import utils.cast
import utils.valueOrElse

import videoinfo.VideoInfoRenderingFactory

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

/**
 * Providers and the dagger Lazy defer building their objects until get() is called: the TorleRio
 * facade only when a TorleRio user is seen, the end-card tracker per up-next click, and the
 * authenticator when parameters load or a retry runs.
 */
class PlaybackViewModel(
    parametersRepositoryFactory: ParametersRepositoryFactory,
    private val contentService: ContentService,
    private val videoInfoRenderingFactory: VideoInfoRenderingFactory,
    private val endCardRenderingFactory: UpNextEndCardFactory,
    private val browseRenderingFactory: BrowseRenderingFactory,
    private val tokenInteractor: AccessTokenInteractor,
    private val authManager: AuthManager,
    private val torleRioFacade: javax.inject.Provider<TorleRioFacade>,
    private val dateProvider: Clock,
    private val bookmarkManager: ContentRepository,
    private val sharedPreferences: SharedPreferences,
    private val featureFlagReader: FeatureFlagReader,
    videoSessionInteractor: VideoSessionInteractor,
    private val endCardMetricsFacade: javax.inject.Provider<EndCardTrackingDispatcher>,
    private val authAuthenticator: dagger.Lazy<Authenticator>
) : ViewModel() {

    /**
     * PublishRelays keep no value, so events accepted while nothing is subscribed are dropped, and
     * relays never terminate, so the derived streams are not ended by a bound source completing.
     */
    private val playbackLoadedSubject = PublishRelay.create<PlayerEvent>()
    private val cuePointSubject = PublishRelay.create<PlayerEvent>()
    private val exitSlateSubject = PublishRelay.create<PlayerEvent>()
    private val loadErrorSubject = PublishRelay.create<ErrorEvent>()
    private val playbackErrorSubject = PublishRelay.create<ErrorEvent>()
    private val loadingSubject = PublishRelay.create<PlayerEvent>()
    private val contentTickSubject = PublishRelay.create<PlayerEvent>()
    private val videoEndedSubject = PublishRelay.create<Unit>()
    /**
     * Seeded with Unit so a trigger value is present from the start; onRetry pushes further Units
     * that watchConfiguration uses as its trigger.
     */
    private val retrySubject = BehaviorRelay.createDefault(Unit)
    private val pipSubject = PublishRelay.create<Unit>()
    private val closedCaptioningSubject = PublishRelay.create<Boolean>()
    private val playStateSubject = PublishRelay.create<Boolean>()
    /**
     * Seconds subtracted from durationInSeconds in computeCreditCuePoint; the 60-second offset
     * below is used for movies.
     */
    private val defaultCreditOffset = 30L
    private val longCreditOffset = 60L

    /**
     * Only playable PlayVideo sessions pass; offline sessions are taken without such a check.
     */
    private val playVideoConfigurations: Observable<PlaybackSession.PlayVideo> = videoSessionInteractor.sessions()
        .filterAndCast(PlaybackSession.PlayVideo::class)
        .filter { it.isPlayable }

    private val liveConfigurations: Observable<PlaybackSession.PlayOfflineVideo> = videoSessionInteractor.sessions()
        .filterAndCast(PlaybackSession.PlayOfflineVideo::class)

    /**
     * switchMap drops the previous session's subscription to playbackLoadedSubject, so only loaded
     * events after the latest session count, and loaded events before any session produce nothing.
     */
    private val streamMediaLoaded: Observable<Status<StreamMedia>> =
        Observable.merge<PlaybackSession>(playVideoConfigurations, liveConfigurations)
            .switchMap { session ->
                val startPosition = when (session) {
                    is PlaybackSession.PlayVideo -> session.playbackOptions.startPosition
                    is PlaybackSession.PlayOfflineVideo -> session.playbackOptions.startPosition
                    else -> throw RuntimeException("Invalid VideoSession in MpfWatchViewModel")
                }
                playbackLoadedSubject.map<Status<StreamMedia>> { event -> Status.Success(event.streamMedia) }
            }

    private val streamMediaLoading: Observable<Status<StreamMedia>> =
        loadingSubject.map<Status<StreamMedia>> { Status.Loading }

    private val streamMediaErrors: Observable<Status<StreamMedia>> =
        loadErrorSubject.map<Status<StreamMedia>> { Status.Error(it.error) }

    /**
     * Loading and load-error statuses bypass the session gate. replay(1).autoConnect() connects
     * once on the first subscriber, never disconnects, and hands the latest status to every later
     * subscriber.
     */
    private val streamMedia: Observable<Status<StreamMedia>> =
        Observable.merge(streamMediaLoaded, streamMediaLoading, streamMediaErrors)
            .replay(1)
            .autoConnect()

    /**
     * Fed by cue-point events and drives the VOD end card.
     */
    private val streamContentTick: Observable<Status<StreamMedia?>> =
        cuePointSubject.map<Status<StreamMedia?>> { Status.Success(it.streamMedia) }

    /**
     * Only successful media with an upNextUrl starts a request; switchMap cancels an in-flight
     * request when newer media arrives. onErrorReturn turns an error into one Status.Error and
     * then ends this stream.
     */
    private val upNextPanels: Observable<Status<UpNextPanel>> = streamMedia
        .ofType<Status.Success<StreamMedia>>()
        .filter { it.value.upNextUrl != null }
        .map { it.value.upNextUrl }
        .switchMap { upNextUrl ->
            contentService.getUpNext(upNextUrl).withRetry { contentService.getUpNext(upNextUrl) }
        }
        .map<Status<UpNextPanel>> { Status.Success(it) }
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .share()

    /**
     * Example: media statuses Loading then Success give Loading, then the Loading that
     * upNextPanels starts with, then Success(panel). A media error is re-emitted as the up-next
     * status.
     */
    private val upNext: Observable<Status<UpNextPanel>> = streamMedia.switchMap {
        when (it) {
            is Status.Success -> upNextPanels
            Status.Loading -> Observable.just<Status<UpNextPanel>>(Status.Loading)
            is Status.Error -> Observable.just<Status<UpNextPanel>>(it)
        }
    }

    /**
     * Each video end takes the first status browseRendering yields on subscription, which is its
     * cached latest value while it is connected.
     */
    val videoEndStates: Observable<VideoEndState> = videoEndedSubject
        .flatMapSingle { browseRendering.firstOrError() }
        .map<VideoEndState> {
            // A rendering without a video item hides the end state.
            val item = it.toVideoItem()
            if (item != null) VideoEndState.Shown(item) else VideoEndState.Hidden
        }
        .share()

    /**
     * PlayOfflineVideo and PlayVideo sessions feed the same navigation params. replay(1) lets
     * currentWatchConfiguration and later subscribers read the latest one.
     */
    private val watchConfiguration: Observable<VideoSessionNavigationParams> =
        Observable.merge<PlaybackSession>(playVideoConfigurations, liveConfigurations)
            .map { session ->
                when (session) {
                    is PlaybackSession.PlayVideo -> session.playbackOptions
                    else -> (session as PlaybackSession.PlayOfflineVideo).playbackOptions
                }
            }
            .combineWithTrigger(retrySubject)
            .map { (configuration, _) -> configuration }
            .replay(1)
            .autoConnect()

    /**
     * Read from the cached latest configuration, so late subscribers get a value at once.
     */
    val isFromDeeplink: Observable<Boolean> = watchConfiguration.map { it.isFromDeeplink }

    val navigationOrigin = watchConfiguration.map { it.navigationOrigin }

    /**
     * Each configuration builds a new repository and switchMap cancels the previous load. Errors
     * become Status.Error inside the inner stream, so the outer stream survives a failed load.
     * refCount keeps the upstream alive for 700 ms after the last unsubscribe, so a quick
     * resubscribe reuses the cached result.
     */
    val videoParameters: Observable<Status<*>> = watchConfiguration
        .map { parametersRepositoryFactory.create(it) }
        .switchMap { repository ->
            repository.load { authAuthenticator.get() }
                .map<Status<*>> { Status.Success(it) }
                .onErrorReturn { Status.Error(it) }
                .toObservable()
                .startWith(Status.Loading)
        }
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * Re-emits whenever either media or panel status changes. flatMapSingleSuccess builds the
     * rendering from the combined status. currentWatchConfiguration blocks until a configuration
     * exists.
     */
    private val browseRenderingEnabled: Observable<Status<MpfBrowseRendering>> =
        Observables.combineLatest(streamMedia, upNext)
            .map { (streamMedia, upNext) -> Status.combine(streamMedia, upNext) }
            .flatMapSingleSuccess { (media, panel) ->
                browseRenderingFactory.create(media, panel, currentWatchConfiguration)
            }
            .onErrorReturn { Status.Error(it) }
            .startWith(Status.Loading)
            .replay(1)
            .refCount(700L, TimeUnit.MILLISECONDS)

    private val browseRenderingDisabled: Observable<Status<MpfBrowseRendering>> =
        Observable.just(Status.Success(MpfBrowseRendering.Disabled))

    /**
     * fromCallable reads the feature flag at subscription time, once per subscriber, not at
     * construction.
     */
    val browseRendering: Observable<Status<MpfBrowseRendering>> = Observable
        .fromCallable { featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING) }
        .switchMap { enabled ->
            if (enabled) browseRenderingEnabled else browseRenderingDisabled
        }

    /**
     * Re-runs the factory whenever media, configuration or browse status changes; a failure in the
     * factory becomes Status.Error and ends the stream.
     */
    val videoInfoRendering: Observable<Status<*>> =
        Observables.combineLatest(streamMedia, watchConfiguration, browseRendering)
            .map<Status<*>> { (streamMedia, watchConfiguration, browseRendering) ->
                Status.combine(streamMedia, browseRendering).flatMap { (media, browse) ->
                    Status.Success(videoInfoRenderingFactory.create(media, browse, watchConfiguration))
                }
            }
            .onErrorReturn { Status.Error(it) }
            .startWith(Status.Loading)
            .replay(1)
            .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * Only successful media is routed, to the live or VOD end-card stream by its StreamType;
     * flatMap keeps earlier inner subscriptions when more media arrives.
     */
    private val endCardRenderingEnabled: Observable<Status<MpfEndCardRendering>> = streamMedia
        .filter { it is Status.Success }
        .flatMap {
            // The filter above guarantees this status is a Success.
            val media = it.cast<Status.Success<StreamMedia>>().value
            when (StreamType.from(media)) {
                StreamType.Live -> liveEndCardRendering
                StreamType.Vod -> vodEndCardRendering
            }
        }
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * Each exit-slate event yields its media and its position, with zero when the event has none.
     */
    private val streamMediaLiveCustomTick: Observable<Status<Pair<StreamMedia?, Long>>> =
        exitSlateSubject.flatMap { event ->
            Observable.just<Status<Pair<StreamMedia?, Long>>>(
                Status.Success(event.streamMedia to event.getPositionOrZero())
            )
        }

    /**
     * withLatestFrom drops exit-slate ticks until upNext has emitted once. The tick's position is
     * passed to the factory as the last argument. A video end switches the card to Disabled.
     */
    private val liveEndCardRendering: Observable<Status<MpfEndCardRendering>> = Observable.merge(
        streamMediaLiveCustomTick.withLatestFrom(upNext)
            .map { (mediaCountDownPair, upNext) -> Status.combine(mediaCountDownPair, upNext) }
            .flatMapSingleSuccess { (mediaCountDownPair, upNextPanel) ->
                endCardRenderingFactory.create(
                    mediaCountDownPair.first as StreamMedia,
                    upNextPanel,
                    {},
                    { item ->
                        trackUpNextClick(item, upNextPanel)
                        // The click is tracked before the selected item starts playing.
                        videoSessionInteractor.play(item)
                    },
                    mediaCountDownPair.second
                )
            },
        videoEndedSubject.map<Status<MpfEndCardRendering>> { Status.Success(MpfEndCardRendering.Disabled) }
    )
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)

    /**
     * Same as the live card, but driven by cue points and without a position argument.
     */
    private val vodEndCardRendering: Observable<Status<MpfEndCardRendering>> = Observable.merge(
        streamContentTick.withLatestFrom(upNext)
            .map { (streamMedia, upNext) -> Status.combine(streamMedia, upNext) }
            .flatMapSingleSuccess { (streamMedia, upNextPanel) ->
                endCardRenderingFactory.create(
                    streamMedia as StreamMedia,
                    upNextPanel,
                    {},
                    { item ->
                        trackUpNextClick(item, upNextPanel)
                        videoSessionInteractor.play(item)
                    }
                )
            },
        videoEndedSubject.map<Status<MpfEndCardRendering>> { Status.Success(MpfEndCardRendering.Disabled) }
    )
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)

    private val endCardRenderingDisabled: Observable<Status<MpfEndCardRendering>> =
        Observable.just(Status.Success(MpfEndCardRendering.Disabled))

    /**
     * Same flag as browseRendering, read per subscription.
     */
    val endCardRendering: Observable<Status<MpfEndCardRendering>> = Observable
        .fromCallable { featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING) }
        .switchMap { enabled ->
            if (enabled) endCardRenderingEnabled else endCardRenderingDisabled
        }

    /**
     * mapSuccess converts only successful media; Loading and Error statuses pass through, so this
     * stream leads with Loading and then mirrors streamMedia.
     */
    val streamType: Observable<Status<StreamType>> = streamMedia
        .mapSuccess { StreamType.from(it) }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * True only while both video info and browse are Success; starts false and falls back to false
     * on error.
     */
    val isContentReady: Observable<Boolean> = Observables.combineLatest(videoInfoRendering, browseRendering)
        .map { (videoInfo, browse) -> videoInfo is Status.Success && browse is Status.Success }
        .onErrorReturn { false }
        .startWith(false)

    /**
     * Emits an empty string for anonymous users, the "not_authenticated" id, a missing value or a
     * failed lookup.
     */
    val userId: Observable<String> = authManager
        .getUserId()
        .toObservable()
        .map {
            val userId: String = it.valueOrElse { "" }
            if (authManager.isAnonymous() || userId == "not_authenticated") "" else userId
        }
        .onErrorReturn { "" }
        .startWith("")

    /**
     * blockingFirst blocks the calling thread until watchConfiguration has emitted and returns the
     * replayed latest configuration.
     */
    val currentWatchConfiguration: VideoSessionNavigationParams
        get() = watchConfiguration.blockingFirst()

    /**
     * A getter, so each access builds a new merged stream. Load and playback errors are tagged
     * with their type, and only fatal ones are emitted.
     */
    val playbackErrors: Observable<StreamPlaybackException>
        get() = Observable.merge(
            loadErrorSubject.map { errorEvent -> buildErrorState(errorEvent, ContentPlayerErrorType.LOAD_ERROR) },
            playbackErrorSubject.map { errorEvent -> buildErrorState(errorEvent, ContentPlayerErrorType.PLAYBACK_ERROR) }
        ).filter { it.isFatal }

    val closedCaptioningEnabled: Observable<Boolean>
        get() = closedCaptioningSubject

    val pipSelections: Observable<Unit>
        get() = pipSubject

    val isPlaying: Observable<Boolean>
        get() = playStateSubject

    /**
     * The preference is written asynchronously through apply before subscribers are told about the
     * new state.
     */
    fun bindClosedCaptioning(event: Observable<Boolean>): Disposable {
        return event.subscribe { isEnabled ->
            sharedPreferences.edit().putBoolean("PREF_CLOSED_CAPTIONING_ENABLED", isEnabled).apply()
            closedCaptioningSubject.accept(isEnabled)
        }
    }

    fun bindCuePoints(playback: Observable<PlayerEvent>): Disposable {
        return playback.subscribe { cuePointSubject.accept(it) }
    }

    fun bindExitSlate(event: Observable<AssetEvent>): Disposable {
        return event.subscribe { exitSlateSubject.accept(it) }
    }

    /**
     * Pause clicks push false to isPlaying; play clicks push true.
     */
    fun bindPausedClicks(event: Observable<Unit>): Disposable {
        return event.subscribe { playStateSubject.accept(false) }
    }

    fun bindEvents(event: Observable<Unit>): Disposable {
        return event.subscribe { }
    }

    fun bindPipSelection(event: Observable<Unit>): Disposable {
        return event.subscribe { pipSubject.accept(it) }
    }

    fun bindPlayClicks(event: Observable<Unit>): Disposable {
        return event.subscribe { playStateSubject.accept(true) }
    }

    fun bindPlaybackErrors(errors: Observable<ErrorEvent>): Disposable {
        return errors.subscribe { playbackErrorSubject.accept(it) }
    }

    fun bindPlaybackLoadErrors(errors: Observable<ErrorEvent>): Disposable {
        return errors.subscribe { loadErrorSubject.accept(it) }
    }

    fun bindPlaybackLoaded(playback: Observable<PlayerEvent>): Disposable {
        return playback.subscribe { playbackLoadedSubject.accept(it) }
    }

    fun bindPlaybackLoading(loading: Observable<PlayerEvent>): Disposable {
        return loading.subscribe { loadingSubject.accept(it) }
    }

    /**
     * Each tick is republished and saves a bookmark. Example: position 90,500 ms gives 90 s
     * through integer division. Media without a uid saves under an empty string.
     */
    fun bindContentTicks(event: Observable<PlayerEvent>): Disposable {
        return event.subscribe { playerEvent ->
            contentTickSubject.accept(playerEvent)
            val uid = playerEvent.streamMedia?.uid ?: ""
            val positionSec = playerEvent.getPositionOrZero() / 1000
            val progress = computeProgressPercent(playerEvent)
            val bookmark = VideoBookmark(uid, positionSec, progress, dateProvider.now())
            bookmarkManager.saveBookmark(bookmark)
        }
    }

    fun bindVideoEnded(event: Observable<Unit>): Disposable {
        return event.subscribe { videoEndedSubject.accept(it) }
    }

    /**
     * Errors count as not TorleRio, and distinctUntilChanged stops repeated equal answers, so
     * registration runs on the first true and again only after a false in between.
     */
    fun bindTorleRioList(): Disposable {
        return tokenInteractor.state
            .flatMapSingle { authManager.isTorleRio() }
            .onErrorReturnItem(false)
            .distinctUntilChanged()
            .subscribe { isTorleRio ->
                if (isTorleRio) {
                    val torleRioFacade = torleRioFacade.get()
                    torleRioFacade.register(TorleRioCallback(torleRioFacade))
                }
            }
    }

    /**
     * The retry trigger fires only when the authenticator calls back, which reloads the
     * configuration-driven streams.
     */
    fun onRetry() {
        authAuthenticator.get().authenticate(viewModelScope) {
            retrySubject.accept(Unit)
        }
    }

    /**
     * Example: position 90,000 ms with a duration of 1,800 s gives 5. Without a duration the
     * result is 0.
     */
    private fun computeProgressPercent(event: PlayerEvent): Int {
        val positionSeconds = event.getPositionOrZero().toFloat() / 1000
        val durationSeconds = event.streamMedia?.durationInSeconds?.toFloat() ?: return 0
        // Example: position 1,350,000 ms of 1,800 s gives 75; roundToInt turns 2.5 into 3.
        return (positionSeconds / durationSeconds * 100).roundToInt()
    }

    /**
     * A stored cue point of 0 counts as absent. Otherwise the offset is subtracted from the
     * duration, floored at 0: an episode of 1,800 s gives 1,770, a movie of 5,400 s gives 5,340, a
     * 40 s movie gives 0. Null duration gives null.
     */
    private fun computeCreditCuePoint(media: StreamMedia): Long? {
        if (media.creditCuePoint != null && media.creditCuePoint != 0L) {
            return media.creditCuePoint
        }
        return if (media.isMovie()) {
            media.durationInSeconds?.let { ds ->
                (ds - longCreditOffset).coerceAtLeast(0L)
            }
        } else {
            media.durationInSeconds?.let { ds ->
                (ds - defaultCreditOffset).coerceAtLeast(0L)
            }
        }
    }

    private fun buildErrorState(
        event: ErrorEvent,
        errorType: ContentPlayerErrorType
    ): StreamPlaybackException {
        // Carries the event's code, cause, media and fatal flag, plus the given error type.
        return StreamPlaybackException(event.errorCode, event.error, event.streamMedia, errorType, event.isFatal)
    }

    /**
     * The tracking dispatcher is fetched from its provider on every click.
     */
    private fun trackUpNextClick(item: VideoItem, panel: UpNextPanel) {
        val event = UpNextMetricsFactory.createItemSelected(item, panel)
        endCardMetricsFacade.get().track(event)
    }

    /**
     * Hidden when the browse rendering yields no video item at video end; Shown carries that item.
     */
    sealed class VideoEndState {
        object Hidden : VideoEndState()
        class Shown(val video: VideoItem) : VideoEndState()
    }
}
