/*
 * Drives video playback and status for the EPG screen. Video-based requests go through
 * videoSessionInteractor, whose active session becomes playbackState. Bundle-based requests,
 * including the preview-pass login path, become EpgVideoPlaybackRequest events posted on
 * mainViewModel and read back through onEpgVideoPlaybackUpdated. Rx work runs on the io scheduler
 * and reports on the ui scheduler into LiveData or relays, and each subscription these methods
 * start is held in compositeDisposable until onCleared. Channel status and retry taps are only
 * relayed for the screen's error and retry handling.
 */
package com.privoza.delta.epg.viewmodel

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.live.EpgCacheState
import com.privoza.delta.datamanager.repository.live.EpgRepository
import com.privoza.delta.epg.EpgResult
import com.privoza.delta.epg.channels.EpgChannelsFactoryData
import com.privoza.delta.epg.feedprovider.IEpgFeedProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

private const val ERROR_NULL_BUNDLE = "User not authorized"
private const val ERROR_USER_UNAUTHORIZED = "User not authorized"

class EpgViewModel(
    private val dcgConfigRepository: DcgConfigRepository,
    private val epgFeedProvider: IEpgFeedProvider,
    private val appScheduler: SchedulerProvider,
    private val torleRioFacade: TorleRioFacade,
    private val featureFlagReader: FeatureFlagReader,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val authManager: AuthManager,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val mpfFragmentParametersAdapter: MpfFragmentParametersAdapter,
    private val mainViewModel: MainViewModel
) : ViewModel(), ErrorRetryViewModel<Unit> {

    /**
     * Backs onEpgCacheStateUpdated and is written only through updateEpgCacheState.
     */
    private val epgCacheResult = MutableLiveData<Event<Status<EpgCacheState>>>()

    /**
     * Holds the login, cache-state and first-item subscriptions; it is cleared in onCleared so
     * none of them outlives the view model.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Publishes the channel-loading status as Status<Unit> for the error and retry contract;
     * PublishRelay keeps no value, so late subscribers see only later updates.
     */
    private val statusRelay = PublishRelay.create<Status<Unit>>()

    /**
     * Fired by onRetry() and exposed as the onRetry observable; like statusRelay, it replays
     * nothing.
     */
    private val retryRelay = PublishRelay.create<Unit>()

    override val siteLocation: String
        get() = "EPG"

    val activeVideoSession: Observable<VideoSession>
        get() = videoSessionInteractor.activeVideoSession

    val onRetry: Observable<Unit>
        get() = retryRelay

    override val state: Observable<Status<Unit>>
        get() = statusRelay

    val playingNetwork: Relay<String> = PublishRelay.create<String>()

    /**
     * Each new session is mapped to a Single status. Because flatMapSingle merges these Singles, a
     * slow fetch for an older session still emits when it finishes. Sessions started from other
     * origins yield Loading, so EPG observers only ever see them as Loading.
     */
    val playbackState: Observable<Status<DefaultPlayerFragmentParameters>> = videoSessionInteractor.activeVideoSession
        .flatMapSingle { session ->
            when (session) {
                is VideoSession.PlayVideo -> {
                    when (session.playbackOptions.navigationOrigin) {
                        // The cast widens Success to Status so that onErrorReturn can emit
                        // Status.Error; a failed fetch then becomes an Error item instead of
                        // ending playbackState.
                        NavigationOrigin.EPG -> mpfFragmentParametersAdapter.fetch(session)
                            .map { Status.Success(it) as Status<DefaultPlayerFragmentParameters> }
                            .onErrorReturn { Status.Error(it) }
                        else -> Single.just(Status.Loading)
                    }
                }
                is VideoSession.Unauthenticated -> {
                    when (session.playbackOptions.navigationOrigin) {
                        // The UnauthenticatedState singleton lets observers detect this case by
                        // identity rather than by message.
                        NavigationOrigin.EPG -> Single.just(Status.Error(UnauthenticatedState))
                        else -> Single.just(Status.Loading)
                    }
                }
                else -> Single.just(Status.Loading)
            }
        }

    /**
     * Emits the logo from the config once the config is ready.
     */
    val appLogo: Single<String> = dcgConfigRepository.configWhenReady.map { it.appLogo }

    fun onEpgChannelsStatusUpdate(status: Status<EpgChannelsFactoryData>) {
        // map {} replaces the channel data with Unit, so only the kind of status travels on the
        // relay.
        statusRelay.accept(status.map {})
    }

    override fun onRetry() {
        retryRelay.accept(Unit)
    }

    fun cancelPlayback() =
        videoSessionInteractor.cancelVideoSessions(NavigationOrigin.EPG)

    fun canPlayEpgListingId(epgListingId: String): Boolean {
        // configSync reads the config synchronously. A null deny-list allows every id; with the
        // list ["a","b"], "b" gives false and "c" gives true.
        val epgConfig = dcgConfigRepository.configSync.epgConfig
        return epgConfig.nonPlayableEpgListingIds?.let { nonPlayableEpgListingIds ->
            !nonPlayableEpgListingIds.contains(epgListingId)
        } ?: true
    }

    /**
     * Live data which will be fired when epg video playback should be authorized.
     *
     * @return Live data to watch for video authorization
     */
    fun onEpgVideoPlaybackUpdated(): LiveData<Event<EpgVideoPlaybackRequest>> = mainViewModel.epgVideoPlayback

    /**
     * Live data which will be fired when the epg cache state is updated.
     *
     * @return Live data to watch for epg cache state
     */
    fun onEpgCacheStateUpdated(): LiveData<Event<Status<EpgCacheState>>> = epgCacheResult

    /**
     * Start authorize video playback item from epg screen.
     *
     * @param bundle                        String map data of video clicked inside epg screen
     * @param epgVideoPlaybackSelectionType Video selection type default or user selected
     * @param networkId                     Network that requested picking of video to play
     */
    @Deprecated("EPGv1 legacy code")
    fun startVideoPlayback(
        bundle: Bundle?,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.UserEpgVideoSelection,
        networkId: String? = null
    ) {
        // Each field is null when the bundle or its key is missing, and tracking happens anyway.
        navigationMetricsFacade.trackPlaybackRequested(
            PlaybackRequestedMetricsData.Generic(
                bundle?.getString("collection_item_id"),
                bundle?.getString("collection_item_video_title"),
                bundle?.getString("collection_item_series_name")
            )
        )
        // The request is built synchronously from the bundle and shared through mainViewModel,
        // which is what onEpgVideoPlaybackUpdated returns.
        mainViewModel.setEpgVideoPlayback(Event(getEpgVideoPlayback(bundle, epgVideoPlaybackSelectionType, networkId)))
    }

    /**
     * Start authorize video playback item from epg screen.
     *
     * @param video                         Video object to be played
     * @param epgVideoPlaybackSelectionType Video selection type default or user selected
     */
    fun startVideoPlayback(
        video: Video,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.UserEpgVideoSelection
    ) {
        // Metrics are recorded before playback is requested, whatever the later outcome.
        navigationMetricsFacade.trackPlaybackRequested(
            PlaybackRequestedMetricsData.Generic(
                video.id,
                video.title,
                video.seriesName
            )
        )
        videoSessionInteractor.requestPlayback(
            video,
            PlaybackOptions(
                navigationOrigin = NavigationOrigin.EPG,
                isAutoPlay = when (epgVideoPlaybackSelectionType) {
                    // A default (automatic) pick autoplays and a user pick does not. The when is
                    // exhaustive over the sealed class, so any new subtype must be handled here.
                    EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection -> true
                    EpgVideoPlaybackSelectionType.UserEpgVideoSelection -> false
                }
            )
        )
    }

    fun retryPlayback() {
        // blockingFirst blocks the calling thread until activeVideoSession emits. Sessions without
        // a video item are ignored, and the retry uses the user-selection default, so it does not
        // autoplay.
        val session = videoSessionInteractor.activeVideoSession.blockingFirst()
        if (session is VideoSession.HasVideoItem) {
            startVideoPlayback(session.videoItem)
        }
    }

    /**
     * Notify all observers that user is no longer allowed to play preview pass.
     */
    fun torleRioPlaybackExpired() {
        // Every other field takes its default: empty settings, user selection, and no network or
        // bundle.
        mainViewModel.setEpgVideoPlayback(
            Event(
                EpgVideoPlaybackRequest(
                    authorizationState = VideoAuthorizationState.NotPlayable(RuntimeException("preview pass expired"))
                )
            )
        )
    }

    /**
     * Logs the user in to preview pass and once logged in do the epg video authorization.
     *
     * @param bundle    String map data of video clicked inside epg screen
     * @param networkId Network that requested picking of video to play
     */
    fun loginUserToTorleRio(bundle: Bundle?, networkId: String?) {
        // Login runs on the io scheduler and its result arrives on the ui scheduler; the
        // subscription is held in compositeDisposable.
        compositeDisposable.add(
            torleRioFacade
                .login()
                .subscribeOn(appScheduler.io())
                .observeOn(appScheduler.ui())
                .subscribe(
                    { isTorleRioValid ->
                        if (isTorleRioValid) {
                            val playbackWithData = PlaybackTypeWithData.fromBundleSafely(
                                bundle,
                                "EXTRA_PLAYBACK_TYPE_WITH_DATA"
                            )
                            // An auth prompt wraps the playback that should follow it. After a
                            // valid login, the wrapper is replaced under the same key by that
                            // target, which mutates the caller's bundle.
                            if (playbackWithData is PlaybackTypeWithData.AuthPrompt) {
                                bundle?.putParcelable(
                                    "EXTRA_PLAYBACK_TYPE_WITH_DATA",
                                    playbackWithData.targetPlayback
                                )
                            }
                            bundle?.putBoolean("is_user_entitled", true)

                            // This runs after the swap above, so the settings read the target
                            // playback type; a null bundle yields empty settings instead of
                            // failing.
                            val playerSettings = bundle?.let { getPlayerSettings(it) } ?: PlayerSettings.EMPTY
                            updateVideoPlayback(
                                EpgVideoPlaybackRequest(
                                    authorizationState = VideoAuthorizationState.getVideoAuthorizationPostTorleRioLogin(),
                                    playerSettings = playerSettings,
                                    networkId = networkId,
                                    bundle = bundle
                                )
                            )
                        } else {
                            // A failed login asks the user to log in, and the request is marked as
                            // a default selection.
                            updateVideoPlayback(
                                EpgVideoPlaybackRequest(
                                    authorizationState = VideoAuthorizationState.ShouldPromptUserToLogin,
                                    epgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection,
                                    networkId = networkId,
                                    bundle = bundle
                                )
                            )
                        }
                    },
                    { throwable ->
                        updateVideoPlaybackWithException(
                            Exception(throwable),
                            bundle,
                            EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection
                        )
                    }
                )
        )
    }

    /**
     * Request EPG cache state to determine whether we can perform video authorization or not.
     */
    fun requestEpgCacheStateForVideoPlayback() {
        // Loading is published from doOnSubscribe before the config arrives. The cache state is
        // then computed from the config's refetch buffer, and success or failure is published from
        // the ui scheduler.
        compositeDisposable.add(
            dcgConfigRepository.configWhenReady
                .map { it.liveRefetchBufferInMinutes }
                .map(EpgRepository::getCacheState)
                .subscribeOn(appScheduler.io())
                .observeOn(appScheduler.ui())
                .doOnSubscribe { updateEpgCacheState(Status.Loading) }
                .subscribe(
                    { epgCacheState -> updateEpgCacheState(Status.Success(epgCacheState)) },
                    { throwable -> updateEpgCacheState(Status.Error(throwable)) }
                )
        )
    }

    /**
     * Start video playback for current call sign in the EPG channel
     */
    @Deprecated("EPGv1 legacy code")
    fun startPlaybackForCallSign() {
        // currentCallSign is read once, here. take(1) uses only the first feed emission and then
        // ends the subscription; a success with null data plays nothing, and errors are only
        // logged.
        val firstItemDisposable =
            getFirstItem(currentCallSign)
                .subscribeOn(appScheduler.io())
                .observeOn(appScheduler.ui())
                .take(1)
                .subscribe({ epgResult ->
                    if (epgResult.isSuccess()) {
                        epgResult.data?.let { videoItem ->
                            startVideoPlayback(Video(videoItem), EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
                        }
                    } else {
                        Timber.e("playFirstItem error: ", epgResult.error)
                    }
                }, { throwable -> Timber.e(throwable, "There was an error fetching the first item") })

        compositeDisposable.add(firstItemDisposable)
    }

    /**
     * Chooses the channel for startPlaybackForCallSign; null or empty means the first playable
     * item that is on air now.
     */
    var currentCallSign: String? = null

    private fun updateVideoPlaybackWithException(
        exception: Exception,
        bundle: Bundle?,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType
    ) {
        // Posts a NotPlayable request that carries the exception.
        mainViewModel.setEpgVideoPlayback(
            Event(
                getEpgVideoPlaybackWithException(
                    exception,
                    bundle,
                    epgVideoPlaybackSelectionType
                )
            )
        )
    }

    private fun updateEpgCacheState(epgCacheStatus: Status<EpgCacheState>) {
        // This uses setValue, not postValue, so it must run on the main thread.
        epgCacheResult.value = Event(epgCacheStatus)
    }

    private fun updateVideoPlayback(epgVideoPlaybackRequest: EpgVideoPlaybackRequest) {
        mainViewModel.setEpgVideoPlayback(Event(epgVideoPlaybackRequest))
    }

    /**
     * Emits one result per feed emission. Channels and their items are walked in order, keeping
     * only VideoItems that are on air now and not deny-listed. With no call sign, the first such
     * item wins at once. Otherwise the first case-insensitive call-sign match wins, falling back
     * to the first eligible item, or to null data if there is none. Example: on-air items x (call
     * sign "A") then y ("B") give y for "b" and x for "c".
     */
    private fun getFirstItem(callSign: String?): Observable<EpgResult<VideoItem>> =
        epgFeedProvider.getEpgFeed()
            .flatMap { (screen) ->
                val epgChannels = screen.panels.members
                // An error counts only when no channels came back; a screen with an error but some
                // channels is still searched.
                if (screen.hasError() && epgChannels.isEmpty()) {
                    Observable.just(
                        EpgResult(
                            null,
                            screen.error
                        )
                    )
                } else {
                    var firstItem: VideoItem? = null
                    epgChannels.forEach { channel ->
                        channel?.items?.members?.forEach {
                            // Non-video members become null and fail the on-air check.
                            val videoItem = it as? VideoItem
                            if (videoItem?.isOnAirNow == true && canPlayEpgListingId(videoItem.id)) {
                                if (firstItem == null) {
                                    firstItem = videoItem
                                }
                                if (callSign.isNullOrEmpty()) {
                                    // return@flatMap leaves the lambda with this item and skips
                                    // the remaining channels.
                                    return@flatMap Observable.just(EpgResult(firstItem))
                                } else if (callSign.equals(videoItem.callSign, ignoreCase = true)) {
                                    return@flatMap Observable.just(
                                        EpgResult(
                                            videoItem
                                        )
                                    )
                                }
                            }
                        }
                    }
                    Observable.just(EpgResult(firstItem))
                }
            }

    /**
     * Evaluates bundle which is required to create EpgVideoPlayback object.
     * Settings contains video playback extras.
     * Settings should be passed to player.
     *
     * @param bundle                        String map data of video clicked inside epg feed
     * @param epgVideoPlaybackSelectionType Video selection type default or user selected
     * @param networkId                     Network requesting video to play
     * @return EpgVideoPlayback composite object from given info
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getEpgVideoPlayback(
        bundle: Bundle?,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.UserEpgVideoSelection,
        networkId: String? = null
    ): EpgVideoPlaybackRequest {
        // A null bundle becomes NotPlayable with user selection; the given selection type and
        // networkId are not carried into this request.
        if (bundle == null) {
            return getEpgVideoPlaybackWithException(NullPointerException("User not authorized"), bundle)
        }

        // getBoolean returns false for a missing key, so only an explicit flag marks the error,
        // and that request is a default selection.
        val isUserNotAuthorized = bundle.getBoolean("has_authorization_error")
        if (isUserNotAuthorized) {
            return getEpgVideoPlaybackWithException(
                IllegalStateException("User not authorized"),
                bundle,
                EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection
            )
        }

        val isRestrictedContent = bundle.getBoolean("is_restricted_content")
        val isUserEntitled = bundle.getBoolean("is_user_entitled")

        // The authorization state is derived from the bundle's restriction and entitlement flags,
        // current authentication, the TVE feature flag and the preview-pass state.
        val videoAuthorizationState = VideoAuthorizationState.getVideoAuthorizationState(
            isRestrictedContent,
            isUserEntitled,
            authManager.isUserAuthenticated(),
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE),
            torleRioFacade.getTorleRioState()
        )

        val playerSettings =
            getPlayerSettings(bundle)

        return EpgVideoPlaybackRequest(videoAuthorizationState, playerSettings, epgVideoPlaybackSelectionType, networkId, bundle)
    }

    private fun getPlayerSettings(bundle: Bundle): PlayerSettings {
        // fromBundleSafely can return null, which the check below handles.
        val playbackWithData = PlaybackTypeWithData.fromBundleSafely(
            bundle,
            "EXTRA_PLAYBACK_TYPE_WITH_DATA"
        )
        // Audio-only needs the background-audio flag to be on and a playback type whose audioOnly
        // is set; a missing playback type gives false.
        val shouldPlayAudioOnly =
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO) &&
                playbackWithData != null && playbackWithData.audioOnly

        // Arguments are positional up to the empty string; the named ones turn off the default
        // concurrency dialog and carry the recommendation id and playback type.
        return PlayerSettings(
            bundle.getString("source_type"),
            bundle.getString("source_name"),
            bundle.getBoolean("EXTRA_VIDEO_HB_IS_RESTART"),
            authManager.isAuthenticated(),
            "",
            showDefaultConcurrencyConflictDialog = false,
            audioOnlyMode = shouldPlayAudioOnly,
            recommendationId = bundle.getString("EXTRA_RECOMMENDATION_ID"),
            playbackType = playbackWithData
        )
    }

    /**
     * Builds a NotPlayable request with empty settings and no networkId; the bundle is kept so
     * observers still see the source data.
     */
    private fun getEpgVideoPlaybackWithException(
        exception: Exception,
        bundle: Bundle?,
        epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.UserEpgVideoSelection
    ) =
        EpgVideoPlaybackRequest(
            authorizationState = VideoAuthorizationState.NotPlayable(exception),
            playerSettings = PlayerSettings.EMPTY,
            epgVideoPlaybackSelectionType = epgVideoPlaybackSelectionType,
            bundle = bundle
        )

    override fun onCleared() {
        super.onCleared()
        // clear disposes every held subscription, so no login, cache-state or first-item callback
        // runs after the view model is gone.
        compositeDisposable.clear()
    }

    /**
     * Forwards the injected dependencies to the EpgViewModel constructor in parameter order;
     * modelClass is not consulted.
     */
    class Factory @Inject constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val epgFeedProvider: IEpgFeedProvider,
        private val schedulerProvider: SchedulerProvider,
        private val torleRioFacade: TorleRioFacade,
        private val featureFlagReader: FeatureFlagReader,
        private val navigationMetricsFacade: NavigationMetricsFacade,
        private val authManager: AuthManager,
        private val videoSessionInteractor: VideoSessionInteractor,
        private val mpfFragmentParametersAdapter: MpfFragmentParametersAdapter,
        private val mainViewModel: MainViewModel
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EpgViewModel(
            dcgConfigRepository,
            epgFeedProvider,
            schedulerProvider,
            torleRioFacade,
            featureFlagReader,
            navigationMetricsFacade,
            authManager,
            videoSessionInteractor,
            mpfFragmentParametersAdapter,
            mainViewModel
        ) as T
    }
}
