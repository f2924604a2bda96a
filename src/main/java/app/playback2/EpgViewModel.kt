/*
 * Drives the EPG screen's playback: it turns bundles and chosen items into playback requests,
 * starts video sessions and picks an on-air item to autoplay. Requests built by
 * buildPlaybackRequest and loadPlayback are posted to the shared NavigationViewModel, where
 * getPlaybackEvents reads them. Direct plays go through videoSessionInteractor, and
 * firstItemObservable maps the session stream back into statuses. Play actions record analytics
 * first, then run through ensureAuthenticatedThen, so an expired token is refreshed before the
 * request goes out. The chosen call sign is stored in SharedPreferences, and the Rx subscriptions
 * are kept in one CompositeDisposable that onCleared disposes.
 */
package app.playback2

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.resources13.AuthManager
import app.text2.CallSign
import app.text2.CallSignParser
import com.privoza.delta.application.coroutine.CoroutineDispatcherProvider
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import config.mapping.ConfigRepository
import content.ContentType
import app.epg.items.Clock2
import app.di5.Supplier
import epgfeed.EpgFeedProvider
import app.epg5.ResultHolder
import event.EventPlayback
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.FeatureFlagKey
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import livescreen.createLiveScreen
import logging.Logger
import app.click.CompositeAnalyticsReporter
import app.click.VideoSource
import app.navigation3.NavigationViewModel
import playback.session.PlayableVideo
import playback.session.PlaybackOptions
import playback.session.PlaybackSession
import playback.session.PlayerParametersFactory
import playback.session.VideoSessionInteractor
import app.playback.Playback2
import preferences.stringPreference
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import preview.pass.status.TorleRioStatus
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.result.Status2
import com.privoza.delta.common.jwt.AccessTokenInteractor
import usecase.RefreshTokenUseCase
import videoparams.DurationConstants

/**
 * All collaborators come in through the constructor, mostly from EpgViewModelFactory; the
 * Supplier-wrapped ones are only fetched with get() when a method needs them.
 */
class EpgViewModel(
    private val dcgConfigRepository: ConfigRepository,
    private val epgFeedProvider: EpgFeedProvider,
    private val appScheduler: SchedulerProvider,
    private val torleRioFacade: TorleRioFacade,
    private val featureFlagReader: FeatureFlagReader,
    private val navigationMetricsFacade: CompositeAnalyticsReporter,
    private val authManager: AuthManager,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val mpfFragmentParametersAdapter: PlayerParametersFactory,
    private val mainViewModel: NavigationViewModel,
    private val accessTokenInteract: Supplier<AccessTokenInteractor>,
    private val refreshTokenUseCase: Supplier<RefreshTokenUseCase>,
    private val dateProvider: Supplier<Clock2>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val coroutineDispatcherProvider: Supplier<CoroutineDispatcherProvider>
) : ViewModel(), ErrorRetryViewModel {

    /**
     * Fixed location string for the ErrorRetryViewModel contract.
     */
    override fun getSiteLocation(): String = "EPG"

    /**
     * Delegated to the "PREFS_CURRENT_NETWORK" string preference, so the selected call sign
     * outlives this ViewModel and is shared with any other reader of that key.
     */
    private var currentCallSignSharedField: String by sharedPreferences.get().stringPreference("PREFS_CURRENT_NETWORK")

    /**
     * Each status is wrapped in a new EventPlayback. postValue lets Rx and coroutine callbacks
     * publish from any thread.
     */
    private val statusLiveData = MutableLiveData<EventPlayback<Status2>>()
    /**
     * Collects the subscriptions made by loadPlayback and loadLiveRefetch so onCleared can dispose
     * them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * PublishRelay keeps no last value, so a subscriber to getState only sees statuses pushed
     * after it subscribes.
     */
    private val stateRelay: Relay<Status2> = PublishRelay.create()
    private val retryRelay: Relay<Unit> = PublishRelay.create()
    val selectionRelay: Relay<Any> = PublishRelay.create()

    val retryObservable: Observable<Unit> = retryRelay

    override fun getState(): Observable<Status2> = stateRelay

    /**
     * Maps each session change to a Status2, and only sessions whose navigationOrigin is EPG yield
     * success or error. Example: a PlayVideo session from another origin gives LoadingStatus, and
     * any non-PlayVideo, non-Unauthenticated session also gives LoadingStatus.
     */
    val firstItemObservable: Observable<Status2> =
        videoSessionInteractor.observeVideoSession()
            .flatMapSingle<Status2> { session ->
                when (session) {
                    is PlaybackSession.PlayVideo -> if (session.playbackOptions.navigationOrigin == ContentType.EPG)
                        // onErrorReturn turns a failed parameter fetch into ErrorStatus, so one
                        // failure does not end the outer stream.
                        mpfFragmentParametersAdapter.fetchPlayerParameters(session)
                            .map<Status2> { Status2.SuccessStatus(it) }
                            .onErrorReturn { t -> Status2.ErrorStatus(t) }
                    else
                        Single.just(Status2.LoadingStatus)
                    is PlaybackSession.Unauthenticated -> if (session.playbackOptions.navigationOrigin == ContentType.EPG)
                        // An unauthenticated EPG session becomes an error status without fetching
                        // parameters.
                        Single.just(Status2.ErrorStatus(UnauthenticatedSessionError))
                    else
                        Single.just(Status2.LoadingStatus)
                    else -> Single.just(Status2.LoadingStatus)
                }
            }

    val appLogo: Single<String> = dcgConfigRepository.getConfigSingle()
        .map { it.appLogo }

    /**
     * A null list of non-playable ids means every listing is playable. Example: with the list
     * ["a"], id "a" gives false and id "b" gives true. The config is read synchronously on each
     * call, and getFirstItem calls this once for every on-air item.
     */
    fun isPlayable(epgListingId: String): Boolean {
        val nonPlayableIds: List<String>? = dcgConfigRepository.getConfigSync().epgConfig.nonPlayableEpgListingIds

        return !(nonPlayableIds?.contains(epgListingId) ?: false)
    }

    /**
     * Only the Rx subscriptions need disposing here; coroutines launched in viewModelScope are
     * cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Retry signals go out through retryObservable, which exposes the same relay.
     */
    override fun onRetry() {
        retryRelay.accept(Unit)
    }

    fun selectEpgMode() {
        // Releases the session kept for the EPG content type.
        videoSessionInteractor.release(ContentType.EPG)
    }

    /**
     * Same session stream that firstItemObservable maps, given unmapped.
     */
    fun getSessionState(): Observable<PlaybackSession> = videoSessionInteractor.observeVideoSession()

    fun getStatusEvents(): LiveData<EventPlayback<Status2>> = statusLiveData

    /**
     * Exposes the shared event stream that the publish helpers and playSelection post playback
     * requests to.
     */
    fun getPlaybackEvents() = mainViewModel.getEvents()

    fun updateState(status: Status2) {
        // The status is sent through its own map with an empty lambda before being pushed to
        // stateRelay.
        stateRelay.accept(status.map { })
    }

    /**
     * Reads the playback extras from the bundle and fills in the blanks: carousel position is
     * empty and the mid-roll flag is false. Background audio needs the feature flag on, a type
     * decoded from the bundle and type support. Example: flag on but no decodable type gives
     * false.
     */
    private fun createPlaybackParameters(
        bundle: Bundle
    ): DurationConstants {
        val type = Playback2.fromBundle(bundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
        return DurationConstants(
            /* contentSourceType = */ bundle.getString("source_type"),
            /* contentSource = */ bundle.getString("source_name"),
            /* restartFlag = */ bundle.getBoolean("EXTRA_VIDEO_HB_IS_RESTART"),
            /* authenticated = */ authManager.isAuthenticated(),
            /* carouselPosition = */ "",
            /* fullscreenMidRollAdFlag = */ false,
            isBackgroundEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO) && type != null && type.supportsBackgroundAudio(),
            recommendationId = bundle.getString("EXTRA_RECOMMENDATION_ID"),
            playbackType = type
        )
    }

    /**
     * Posts a built request to the shared navigation events.
     */
    private fun publishPlaybackEvent(params: PlaybackParams) {
        mainViewModel.postEvent(EventPlayback(params))
    }

    private fun publishErrorEvent(
        exception: Exception, bundle: Bundle?,
        playbackSelection: EpgVideoPlaybackSelectionType
    ) {
        // Wraps the exception into error params via buildErrorEvent before posting.
        mainViewModel.postEvent(EventPlayback(buildErrorEvent(exception, bundle, playbackSelection)))
    }

    /**
     * Publishes through statusLiveData, the stream getStatusEvents exposes.
     */
    private fun publishStatus(status: Status2) {
        statusLiveData.postValue(EventPlayback(status))
    }

    // Refreshes an expired access token before running the block.
    private fun ensureAuthenticatedThen(block: () -> Unit) {
        val accessToken = accessTokenInteract.get().currentState

        // When the token is expired, block runs later inside a launched coroutine, after the
        // refresh call returns, so the caller has already returned. Otherwise block runs at once
        // on the caller's thread.
        if (accessToken.isAccessTokenExpired(dateProvider.get())) {
            viewModelScope.launch {
                refreshTokenUseCase.get().execute(Unit)
                block()
            }
        } else {
            block()
        }
    }

    /**
     * Never throws for bad input: a missing bundle or an authorization-error flag returns error
     * params instead. The checks run in order. A null bundle gives an error with Default
     * selection. "has_authorization_error" gives an error forced to Linear, whatever selection was
     * passed.
     */
    fun buildPlaybackRequest(
        bundle: Bundle?,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType,
        source: String?
    ): PlaybackParams {
        if (bundle == null) {
            return buildErrorEvent(NullPointerException("User not authorized"), bundle)
        }

        if (bundle.getBoolean("has_authorization_error")) {
            return buildErrorEvent(IllegalStateException("User not authorized"), bundle, EpgVideoPlaybackSelectionType.Linear)
        }

        // Bundle.getBoolean returns false for a missing key, so a bundle without these extras
        // counts as unrestricted and not entitled.
        val isRestricted = bundle.getBoolean("is_restricted_content")
        val isEntitled = bundle.getBoolean("is_user_entitled")
        val torleRioStatus = TorleRioStatus.create(
            /* isRestrictedContent = */ isRestricted,
            /* isUserEntitled = */ isEntitled,
            /* isAuthenticated = */ authManager.isSignedIn(),
            /* isTveEnabled = */ featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE),
            /* canPreview = */ torleRioFacade.isTorleRioActive()
        )

        // The selection type and source given by the caller are carried through unchanged, along
        // with the original bundle.
        return PlaybackParams(
            torleRioStatus,
            createPlaybackParameters(bundle),
            epgVideoPlaybackSelectionType,
            source,
            bundle
        )
    }

    /**
     * Error params carry empty DurationConstants and the bundle, but no source; the selection
     * defaults to Default unless a caller overrides it.
     */
    private fun buildErrorEvent(
        exception: Exception, bundle: Bundle?,
        playbackSelection: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.Default,
    ) = PlaybackParams(
        torleRioStatus = TorleRioStatus.Error(exception),
        params = DurationConstants.empty(),
        playbackType = playbackSelection,
        bundle = bundle
    )

    /**
     * Reads straight from the preference-backed property on every call.
     */
    private fun readCallSign(): String = currentCallSignSharedField

    private fun setCallSign(callSign: String) {
        currentCallSignSharedField = callSign
    }

    /**
     * Emits one ResultHolder for each EPG screen the feed emits. An error result is produced only
     * when the screen has an error and no panels; a screen with both an error and panels is still
     * scanned.
     */
    private fun getFirstItem(callSign: String?): Observable<ResultHolder<VideoItem>> {
        return epgFeedProvider.observeEpgScreen()
            .flatMap<ResultHolder<VideoItem>> { (abstractScreenTimed) ->
                val panels = abstractScreenTimed.panels.members
                if (abstractScreenTimed.hasError() && panels.isEmpty()) {
                    Observable.just(ResultHolder(null, abstractScreenTimed.error))
                } else {
                    // Prefers the on-air item matching the call sign, else the first playable on-air item.
                    var firstItem: VideoItem? = null
                    for (panel in panels) {
                        // Null panels and panels without items are skipped rather than ending the
                        // scan.
                        val members = panel?.items?.members ?: continue
                        for (member in members) {
                            // Members that are not VideoItem instances are ignored.
                            val videoItem = member as? VideoItem
                            if (videoItem != null && videoItem.isOnAirNow && isPlayable(videoItem.id)) {
                                if (firstItem == null) {
                                    firstItem = videoItem
                                }
                                // With no call sign, the first on-air playable item is returned as
                                // soon as it is found.
                                if (callSign.isNullOrEmpty()) {
                                    return@flatMap Observable.just(ResultHolder(firstItem))
                                }
                                // The call sign match ignores case. Example: items A (on air,
                                // "WXYZ") and B (on air, "abc") with call sign "ABC" give B. With
                                // "QQQ" the whole scan finishes and A is returned.
                                if (callSign.equals(videoItem.callSign, true)) {
                                    return@flatMap Observable.just(ResultHolder(videoItem))
                                }
                            }
                        }
                    }

                    // Reached when no call sign matched; holds null if nothing on air was
                    // playable.
                    Observable.just(ResultHolder(firstItem))
                }
            }
    }

    /**
     * Analytics are recorded before the token check, so the tap is tracked even when playback
     * waits on a token refresh.
     */
    fun playVideo(
        video: PlayableVideo,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.Default
    ) {
        VideoSource.FieldsSource(
            contentId = video.contentId,
            videoTitle = video.videoTitle,
            seriesName = video.seriesName,
        ).let(navigationMetricsFacade::trackVideoPlayCta)
        ensureAuthenticatedThen {
            val playbackOptions = PlaybackOptions(
                navigationOrigin = ContentType.EPG,
                linearPlayback = when (epgVideoPlaybackSelectionType) {
                    EpgVideoPlaybackSelectionType.Linear -> true
                    EpgVideoPlaybackSelectionType.Default -> false
                },
            )

            videoSessionInteractor.startPlayback(
                playableVideo = video,
                options = playbackOptions
            )
        }
    }

    /**
     * A null bundle still records analytics with null fields, and it then yields the null-bundle
     * error request from buildPlaybackRequest.
     */
    fun playSelection(
        bundle: Bundle?,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.Default,
        source: String? = null
    ) {
        navigationMetricsFacade.trackVideoPlayCta(
            VideoSource.FieldsSource(
                contentId = bundle?.getString("collection_item_id"),
                videoTitle = bundle?.getString("collection_item_video_title"),
                seriesName = bundle?.getString("collection_item_series_name")
            )
        )
        // The request is built inside the block, so the bundle is read only after any token
        // refresh has finished.
        ensureAuthenticatedThen {
            mainViewModel.postEvent(
                EventPlayback(
                    buildPlaybackRequest(bundle, epgVideoPlaybackSelectionType, source)
                )
            )
        }
    }

    /**
     * Each call adds a new subscription, and every value the login stream emits posts one playback
     * event on the UI scheduler. The caller's bundle is changed in place on the logged-in path.
     */
    fun loadPlayback(
        bundle: Bundle?,
        source: String?,
    ) {
        val disposable = torleRioFacade.observeLoggedIn()
            .subscribeOn(appScheduler.io())
            .observeOn(appScheduler.ui())
            .subscribe(
            { loggedIn ->
                if (loggedIn) {
                    val playbackType = Playback2.fromBundle(bundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
                    // An AuthPrompt type is unwrapped and written back before
                    // createPlaybackParameters runs. Because of that order, the built params carry
                    // the unwrapped type.
                    if (playbackType is Playback2.AuthPrompt) {
                        bundle?.putParcelable(
                            "EXTRA_PLAYBACK_TYPE_WITH_DATA",
                            playbackType.unwrap()
                        )
                    }

                    // Marks the bundle as entitled for whoever reads it from the posted event.
                    bundle?.putBoolean("is_user_entitled", true)

                    val playbackParams = PlaybackParams(
                        torleRioStatus = TorleRioStatus.entitled(),
                        params = if (bundle != null) createPlaybackParameters(bundle) else DurationConstants.empty(),
                        source = source,
                        bundle = bundle
                    )
                    publishPlaybackEvent(playbackParams)
                } else {
                    // When not logged in, the event carries the Expired status with Linear
                    // selection, and no duration params are set here.
                    val playbackParams = PlaybackParams(
                        torleRioStatus = TorleRioStatus.Expired,
                        playbackType = EpgVideoPlaybackSelectionType.Linear,
                        source = source,
                        bundle = bundle,
                    )
                    publishPlaybackEvent(playbackParams)
                }
            },
            { error ->
                publishErrorEvent(
                    Exception(error),
                    bundle,
                    EpgVideoPlaybackSelectionType.Linear
                )
            }
        )

        disposables.add(disposable)
    }

    fun replayPlayback() {
        // blockingFirst blocks the calling thread until the session stream emits.
        val videoSession = videoSessionInteractor.observeVideoSession().blockingFirst()
        // Only item sessions are replayed, with the Default selection type.
        if (videoSession is PlaybackSession.ItemSession) {
            playVideo(videoSession.videoItem)
        }
    }

    /**
     * Loading is published on subscription. Then either a live screen built from the configured
     * buffer minutes or the error is published.
     */
    fun loadLiveRefetch() {
        val disposable = dcgConfigRepository.getConfigSingle()
            .map { it.liveRefetchBufferInMinutes }
            .map { createLiveScreen(it) }
            .subscribeOn(appScheduler.io())
            .observeOn(appScheduler.ui())
            .doOnSubscribe { publishStatus(Status2.LoadingStatus) }
            .subscribe(
                { liveScreen ->
                    publishStatus(Status2.SuccessStatus(liveScreen))
                },
                { publishStatus(Status2.ErrorStatus(it)) }
            )
        disposables.add(disposable)
    }

    /**
     * Uses the stored call sign and only the first feed emission, thanks to take(1). Errors from
     * the stream are logged, not rethrown. A successful result with no item does nothing, and a
     * found item is played with Linear selection.
     */
    fun checkFirstItem() {
        viewModelScope.launch {
            getFirstItem(getCallSign().asString())
                .asFlow()
                .flowOn(coroutineDispatcherProvider.get().defaultDispatcher)
                .take(1)
                .catch { Logger.logError(it, "There was an error fetching the first item") }
                .collect {
                    if (it.isSuccess) {
                        val item = it.value
                        if (item != null) {
                            playVideo(PlayableVideo(item), EpgVideoPlaybackSelectionType.Linear)
                        }
                    } else {
                        Logger.log("playFirstItem error: ", it.error)
                    }
                }
        }
    }

    /**
     * Persists the call sign, so later checkFirstItem calls and new instances see it.
     */
    fun selectCallSign(value: CallSign) {
        setCallSign(value.asString())
    }

    /**
     * Parses the stored string on every call, not cached.
     */
    fun getCallSign(): CallSign = CallSignParser.parse(readCallSign())

    /**
     * Keeps the same dependencies as EpgViewModel, under the same names except that
     * schedulerProvider becomes appScheduler, and passes them to each new instance.
     */
    class EpgViewModelFactory(
        private val dcgConfigRepository: ConfigRepository,
        private val epgFeedProvider: EpgFeedProvider,
        private val schedulerProvider: SchedulerProvider,
        private val torleRioFacade: TorleRioFacade,
        private val featureFlagReader: FeatureFlagReader,
        private val navigationMetricsFacade: CompositeAnalyticsReporter,
        private val authManager: AuthManager,
        private val videoSessionInteractor: VideoSessionInteractor,
        private val mpfFragmentParametersAdapter: PlayerParametersFactory,
        private val mainViewModel: NavigationViewModel,
        private val accessTokenInteract: Supplier<AccessTokenInteractor>,
        private val refreshTokenUseCase: Supplier<RefreshTokenUseCase>,
        private val dateProvider: Supplier<Clock2>,
        private val sharedPreferences: Supplier<SharedPreferences>,
        private val coroutineDispatcherProvider: Supplier<CoroutineDispatcherProvider>,
    ) : ViewModelProvider.NewInstanceFactory() {
        // Ignores modelClass and always builds an EpgViewModel, so callers must request only that
        // class for the unchecked cast to hold.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = EpgViewModel(
            dcgConfigRepository = dcgConfigRepository,
            epgFeedProvider = epgFeedProvider,
            appScheduler = schedulerProvider,
            torleRioFacade = torleRioFacade,
            featureFlagReader = featureFlagReader,
            navigationMetricsFacade = navigationMetricsFacade,
            authManager = authManager,
            videoSessionInteractor = videoSessionInteractor,
            mpfFragmentParametersAdapter = mpfFragmentParametersAdapter,
            mainViewModel = mainViewModel,
            accessTokenInteract = accessTokenInteract,
            refreshTokenUseCase = refreshTokenUseCase,
            dateProvider = dateProvider,
            sharedPreferences = sharedPreferences,
            coroutineDispatcherProvider = coroutineDispatcherProvider,
        ) as T
    }
}
