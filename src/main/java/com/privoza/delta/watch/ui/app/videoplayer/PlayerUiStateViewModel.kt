/*
 * Holds the video player screen's UI state as LiveData: the player writes to it through the
 * PlayerUIState methods, and the screen observes it through the get/on accessors. Toolbar,
 * fullscreen, configuration and inset values are merged into one VideoUiState, and
 * toggleFullscreen reads that state to choose a resize or rotate request. Player settings go out
 * as events from startPlayback, and later calls to onRestartLive and onFFToLive copy the last of
 * them, so startPlayback must come first. The end card depends on the overrun flag stored by
 * setEndCard: maybeShowEndcard sets its countdown and shows it, and an overrun card starts a
 * two-step Rx timer whose subscriptions are held until onCleared.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.DeviceOrientation
import com.privoza.delta.videoplayer.DeviceOrientation.Landscape
import com.privoza.delta.videoplayer.DeviceOrientation.Portrait
import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.endcard.CountdownTime
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveEdge
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveRestart
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveRestart.LiveRestartWithOnDemand
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveRestart.LiveRestartWithTimeShiftedLiveStream
import com.valroto.playbacktypemodels.PlaybackTypeWithData.ResumeUpsellPrompt
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The videoTypeSupportsEndcards predicate is called only by maybeShowEndcard, with the current
 * content's video type, which may be null.
 */
class PlayerUiStateViewModel(
    private val stringProvider: StringProvider,
    private val toastDisplayDurationRepository: ToastDisplayDurationRepository,
    private val schedulerProvider: SchedulerProvider,
    private val videoTypeSupportsEndcards: (videoType: String?) -> Boolean
) : ViewModel(), PlayerUIState {
    /**
     * Ignores modelClass and always builds a PlayerUiStateViewModel from the four dependencies it
     * was given, cast to T.
     */
    class Factory(
        private val stringProvider: StringProvider,
        private val toastDisplayDurationRepository: ToastDisplayDurationRepository,
        private val schedulerProvider: SchedulerProvider,
        private val videoTypeSupportsEndcards: (videoType: String?) -> Boolean
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayerUiStateViewModel(
                stringProvider,
                toastDisplayDurationRepository,
                schedulerProvider,
                videoTypeSupportsEndcards
            ) as T
        }
    }

    private val showDmaBlackoutDialogEvent = MutableLiveData<Event<DialogInfo>>()
    private val playerFinishEvent = MutableLiveData<Event<Unit>>()
    private val showProgramEndedDialogEvent = MutableLiveData<Event<DialogInfo>>()
    private val castCrew = MutableLiveData<String>()
    private val toolbarState = MutableLiveData<ToolbarState>()
    private val castCurrentStreamEvent = MutableLiveData<Event<Unit>>()
    private val showPlayErrorDialogEvent = MutableLiveData<Event<DialogInfo>>()
    private val dismissVideoErrorDialogEvent = MutableLiveData<Event<Unit>>()
    private val content = MutableLiveData<ContentInfo>()
    private val newVideoContentSet = MutableLiveData<Event<Unit>>()
    /**
     * The latest value also acts as the current settings: maybeShowEndcard, onRestartLive and
     * onFFToLive read it back through peekContent.
     */
    private val playerSettings: MutableLiveData<Event<PlayerSettings>> =
        MutableLiveData()
    /**
     * Set only by setEndCard; it picks the overrun branch in maybeShowEndcard and starts the
     * auto-dismiss timer in showEndCard.
     */
    private var isProgramOverrun: Boolean = false
    private var endCardCountdownTime = MutableLiveData<CountdownTime>()
    private var isEndCardEnabled = MutableLiveData<Boolean>()
    /**
     * Holds both stages of the end card timer so that onCleared can dispose them.
     */
    private val compositeDisposable = CompositeDisposable()
    private val endCardAutoDismissEvent = MutableLiveData<Event<Unit>>()

    private val uiStateChangeRequest = MutableLiveData<Event<VideoUiStateChangeRequest>>()
    private val configurationState = MutableLiveData<ScreenConfiguration>()
    private val windowInsets = MutableLiveData<WindowInsetsCompat>()
    private val launchResumeUpsellEvent = MutableLiveData<Event<ResumeUpsellInfo>>()
    private val showActivationPromptEvent = MutableLiveData<Event<Unit>>()
    /**
     * Starts at false so toggleFullscreen's value?.not() has something to negate; with no initial
     * value the toggle would keep writing null.
     */
    private val fullScreenState = MutableLiveData<Boolean>().also { it.value = false }

    // Merges toolbar, fullscreen, configuration and inset changes into a single UI state.
    private val internalVideoUiState = MediatorLiveData<VideoUiState>().also { state ->
        state.value = VideoUiState()

        state.addSource(toolbarState) { ts ->
            if (ts != null && ts != state.value?.toolbarState) {
                state.value = state.value?.copy(toolbarState = ts)
            }
        }

        // Unlike the other sources, a null here is not skipped; it is stored as inFullScreen =
        // false.
        state.addSource(fullScreenState) { isFullScreen ->
            if (isFullScreen != state.value?.inFullScreen) {
                state.value = state.value?.copy(inFullScreen = isFullScreen == true)
            }
        }

        state.addSource(configurationState) { newConfig ->
            if (newConfig != null && newConfig != state.value?.screenConfiguration) {
                state.value = state.value?.copy(screenConfiguration = newConfig)
            }
        }

        state.addSource(windowInsets) { newInsets ->
            if (newInsets != null && newInsets != state.value?.insets) {
                state.value = state.value?.copy(insets = newInsets)
            }
        }
    }

    /**
     * Publishes the settings that onRestartLive and onFFToLive later copy; before this call, those
     * two do nothing.
     */
    fun startPlayback(playerSettings: PlayerSettings) {
        this.playerSettings.value = Event(playerSettings)
    }

    fun getPlayerSettings(): LiveData<Event<PlayerSettings>> = playerSettings

    fun onUiStateChangeRequested(): LiveData<Event<VideoUiStateChangeRequest>> = uiStateChangeRequest

    fun onVideoUiStateChanged(): LiveData<VideoUiState> = internalVideoUiState

    /**
     * Returns false when not in fullscreen, when the orientation is anything other than Landscape,
     * or when the merged state has no value.
     */
    override fun isLandscapeFullScreen(): Boolean {
        return internalVideoUiState.value?.run {
            inFullScreen && screenConfiguration.orientation is Landscape
        } ?: false
    }

    override fun toggleFullscreen() {
        // The request is computed from the state before the flip. For example, a Normal-size
        // portrait screen not in fullscreen yields RotateToLandscapeRequest, and then inFullScreen
        // becomes true.
        internalVideoUiState.value?.let {
            // Fire the event so the activity knows to rotate or resize the player.
            uiStateChangeRequest.value = getVideoUiStateChangeRequestEvent(it)

            // Flip as soon as we send our change request. If the request was to change the
            // orientation, the UI will attempt update but if the orientation remains
            // unchanged, we're going to already be toggled to the correct state.
            fullScreenState.value = fullScreenState.value?.not()
        }
    }

    override fun isCurrentlyCasting(): Boolean = false

    override fun isLiveScreenCastApproved(): Boolean = true

    override fun onUpdateInsets(insets: Rect?) {

    }

    override fun setupInsetInstructions() {

    }

    /**
     * Multi-window or Large layouts resize the player in place, based on the current fullscreen
     * flag. A Normal layout rotates based on orientation alone, ignoring the fullscreen flag. Any
     * other layout size yields UnknownRequest.
     */
    private fun getVideoUiStateChangeRequestEvent(
        currentUiState: VideoUiState
    ): Event<VideoUiStateChangeRequest> {
        return if (currentUiState.screenConfiguration.inMultiWindowMode ||
            currentUiState.screenConfiguration.screenLayoutSize is ScreenLayoutSize.Large
        ) {
            if (currentUiState.inFullScreen) {
                Event(VideoUiStateChangeRequest.ShrinkPlayerRequest)
            } else {
                Event(VideoUiStateChangeRequest.ExpandPlayerRequest)
            }
        } else if (currentUiState.screenConfiguration.screenLayoutSize is ScreenLayoutSize.Normal) {
            if (currentUiState.screenConfiguration.orientation is Portrait) {
                Event(VideoUiStateChangeRequest.RotateToLandscapeRequest)
            } else {
                Event(VideoUiStateChangeRequest.RotateToPortraitRequest)
            }
        } else Event(VideoUiStateChangeRequest.UnknownRequest)
    }

    /**
     * Feeds the merged state; the mediator drops insets equal to the ones it already holds.
     */
    fun onApplyWindowInsets(insets: WindowInsetsCompat) {
        windowInsets.value = insets
    }

    override fun resetContentMetadata() {

    }

    override fun showLoginSlateNoMVPD() {

    }

    /**
     * A null configuration is ignored entirely, including the multi-window flag. Otherwise the new
     * ScreenConfiguration feeds the merged state.
     */
    fun setWindowConfiguration(
        newConfig: Configuration?,
        isInMultiWindowMode: Boolean
    ) {
        if (newConfig != null) {
            val config = ScreenConfiguration(
                DeviceOrientation.from(newConfig),
                ScreenLayoutSize.from(newConfig),
                isInMultiWindowMode
            )

            configurationState.value = config

            // Correct the fullscreen state if we're showing the player on a "normal"
            // (i.e. phone or small tablet) size layout.
            if (config.screenLayoutSize is ScreenLayoutSize.Normal) {
                fullScreenState.value = config.orientation is Landscape
            }
        }
    }

    /**
     * Only visibility changes and any existing title is kept through copy; the first call creates
     * a state with no title.
     */
    override fun showToolbar(showControls: Boolean) {
        toolbarState.value = toolbarState.value?.copy(visible = true)
            ?: ToolbarState(visible = true)
    }

    override fun hideToolbar() {
        toolbarState.value = toolbarState.value?.copy(visible = false)
            ?: ToolbarState(visible = false)
    }

    /**
     * A null title becomes an empty string; the throwable travels with the dialog info.
     */
    override fun showPlayErrorDialog(
        playError: Throwable?,
        title: String?,
        msg: String
    ) {
        showPlayErrorDialogEvent.value =
            Event(DialogInfo(title = title.orEmpty(), message = msg, error = playError))
    }

    fun onShowPlayErrorDialog(): LiveData<Event<DialogInfo>> = showPlayErrorDialogEvent

    fun onShowActivationPrompt(): LiveData<Event<Unit>> = showActivationPromptEvent

    /**
     * If any of the three strings is blank, no dialog event is sent.
     */
    override fun showDmaBlackoutErrorDialog(
        title: String,
        msg: String,
        buttonLabel: String
    ) {
        if (title.isNotBlank() && msg.isNotBlank() && buttonLabel.isNotBlank()) {
            showDmaBlackoutDialogEvent.value = Event(
                DialogInfo(title, msg, buttonLabel)
            )
        }
    }

    fun onShowDmaBlackoutDialog(): LiveData<Event<DialogInfo>> = showDmaBlackoutDialogEvent

    /**
     * The new-content event fires only when the video item differs by equals from the current one.
     * The first call always fires because content is still null. Changing only the playback type
     * updates content without the event.
     */
    override fun setContent(videoItem: VideoItem, playbackType: PlaybackTypeWithData) {
        if (videoItem != content.value?.videoItem) {
            newVideoContentSet.value = Event(Unit)
        }
        content.value = ContentInfo(videoItem, playbackType)
    }

    override fun setContent(playbackBundle: Bundle?) {

    }

    fun getContent(): LiveData<ContentInfo> = content

    fun onNewVideoContentSet(): LiveData<Event<Unit>> = newVideoContentSet

    /**
     * A null item sets the crew text to null.
     */
    override fun setCastCrew(videoItem: VideoItem?) {
        castCrew.value = videoItem?.actorsList
    }

    fun getCastCrew(): LiveData<String> = castCrew

    override fun setVideoTitle(videoTitle: CharSequence?) {
        // With no toolbar state yet, this creates a visible toolbar with the given title.
        toolbarState.value = toolbarState.value?.copy(title = videoTitle)
            ?: ToolbarState(visible = true, title = videoTitle)
    }

    fun isEndCardEnabled(): LiveData<Boolean> = isEndCardEnabled

    /**
     * Writes only on an actual change, so observers don't see a repeated false.
     */
    override fun hideEndCard() {
        if (isEndCardEnabled.booleanValue()) {
            isEndCardEnabled.value = false
        }
    }

    /**
     * The auto-dismiss timer starts only on the hidden-to-shown transition with the overrun flag
     * set. A repeat call while the card is shown does nothing, so it never stacks timers.
     */
    override fun showEndCard() {
        if (!isEndCardEnabled.booleanValue()) {
            isEndCardEnabled.value = true
            if (isProgramOverrun) {
                startEndCardAutoDismissTimer()
            }
        }
    }

    /**
     * First stage: the duration is fetched on the io scheduler and handed to the second stage on
     * the ui scheduler. If the fetch fails, the error is logged and no dismiss event is ever sent.
     */
    private fun startEndCardAutoDismissTimer() {
        compositeDisposable.add(
            toastDisplayDurationRepository.getToastDisplayDuration()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        startEndCardAutoDismissTimer(it)
                    },
                    {
                        Timber.e(it, "Error getting toast display duration")
                    }
                )
        )
    }

    /**
     * With a duration of 5, endCardAutoDismissEvent fires once, 5 seconds later, on the ui
     * scheduler. The subscription stays in compositeDisposable until onCleared.
     */
    private fun startEndCardAutoDismissTimer(durationInSeconds: Int) {
        compositeDisposable.add(
            Single.timer(
                durationInSeconds.toLong(),
                TimeUnit.SECONDS
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        endCardAutoDismissEvent.value = Event(Unit)
                    },
                    {
                        Timber.e(it, "Error is rx stream")
                    }
                )
        )
    }

    fun onEndCardAutoDimiss(): LiveData<Event<Unit>> = endCardAutoDismissEvent

    /**
     * The overrun path ignores the playback type and the predicate; it shows a "starting now"
     * label with no seconds. Otherwise, both the current settings' playback type and the predicate
     * must allow end cards. The milliseconds are truncated to seconds, so 9500 becomes 9. The card
     * is shown only when the raw millisecond value is above 0, so 500 ms shows the card with 0
     * seconds, while 0 ms only updates the label.
     */
    override fun maybeShowEndcard(countdownTime: Long) {
        if (isProgramOverrun) {
            endCardCountdownTime.value = CountdownTime.Overrun(
                label = stringProvider.getString(R.string.starting_now_label)
            )

            if (!isEndCardEnabled.booleanValue()) {
                showEndCard()
            }
        } else if (playerSettings.value?.peekContent()?.playbackType?.supportsEndcard == true) {
            val videoType = content.value?.videoItem?.videoType
            if (videoTypeSupportsEndcards(videoType)) {
                val countdown = TimeUnit.MILLISECONDS.toSeconds(countdownTime).toInt()
                endCardCountdownTime.value = CountdownTime.UpNext(
                    label = stringProvider.getString(R.string.up_next_label),
                    seconds = countdown
                )
                if (countdownTime > 0 && !isEndCardEnabled.booleanValue()) {
                    showEndCard()
                }
            }
        }
    }

    fun getEndCardCountdownTime(): LiveData<CountdownTime> = endCardCountdownTime

    /**
     * Only the overrun flag is kept. It must be set before maybeShowEndcard or showEndCard for
     * them to take the overrun path.
     */
    override fun setEndCard(refId: String?, isProgramOverrun: Boolean) {
        this.isProgramOverrun = isProgramOverrun
    }

    override fun onPlayerFinish() {
        playerFinishEvent.value = Event(Unit)
    }

    fun onPlayerFinishEvent(): LiveData<Event<Unit>> = playerFinishEvent

    /**
     * Uses postValue, so it may be called off the main thread, and the event arrives later on the
     * main thread. The other setters here assign value, which LiveData allows only on the main
     * thread.
     */
    override fun dismissVideoErrorDialog() {
        dismissVideoErrorDialogEvent.postValue(Event(Unit))
    }

    fun onDismissVideoErrorDialog(): LiveData<Event<Unit>> = dismissVideoErrorDialogEvent

    override fun castCurrentStream() {
        castCurrentStreamEvent.value = Event(Unit)
    }

    fun getCastCurrentStreamEvents(): LiveData<Event<Unit>> {
        return castCurrentStreamEvent
    }

    /**
     * Returns an empty string when there is no content or the item has no URL; the same holds for
     * the next method.
     */
    override fun getCurrentLivePlayerScreenUrl(): String {
        return content.value?.videoItem?.livePlayerScreenUrl.orEmpty()
    }

    override fun getCurrentPlayerScreenUrl(): String {
        return content.value?.videoItem?.playerScreenUrl.orEmpty()
    }

    /**
     * The dialog carries only a message and a button label; its title is left at DialogInfo's
     * default.
     */
    override fun showProgramEndedDialog() {
        showProgramEndedDialogEvent.value = Event(
            DialogInfo(
                message = stringProvider.getString(
                    "program_ended",
                    R.string.program_ended
                ),
                buttonLabel = stringProvider.getString(
                    "view_other_live_program",
                    R.string.view_other_live_program
                )
            )
        )
    }

    fun onShowProgramEndedDialog(): LiveData<Event<DialogInfo>> = showProgramEndedDialogEvent

    /**
     * LiveEdgeWithRestartRights becomes a time-shifted or on-demand restart depending on its flag.
     * The two restart types are rebuilt as the same type. Anything else, including null and
     * LiveEdgeWithNoRestartRights, returns without emitting.
     */
    override fun onRestartLive(currentPlaybackType: PlaybackTypeWithData?) {
        val restart: LiveRestart = when (currentPlaybackType) {
            is LiveEdgeWithRestartRights ->
                if (currentPlaybackType.timeShiftedLiveRestart) {
                    LiveRestartWithTimeShiftedLiveStream(currentPlaybackType)
                } else {
                    LiveRestartWithOnDemand(currentPlaybackType)
                }
            is LiveRestartWithOnDemand -> LiveRestartWithOnDemand(currentPlaybackType)
            is LiveRestartWithTimeShiftedLiveStream ->
                LiveRestartWithTimeShiftedLiveStream(currentPlaybackType)
            else -> null
        } ?: return

        // Nothing is emitted until playback has started once, because the restart is built as a
        // copy of the current settings, started from the beginning.
        playerSettings.value?.peekContent()?.let { options ->
            playerSettings.value = Event(
                options.copy(
                    resumePosition = 0L,
                    audioOnlyMode = restart.audioOnly,
                    playbackType = restart
                )
            )
        }
    }

    /**
     * Both restart types return to LiveEdgeWithRestartRights, and each live-edge type is rebuilt
     * as itself. Any other type, or null, returns without emitting. As with restart, settings are
     * emitted only after startPlayback, with position 0 and the audio-only mode taken from the new
     * type.
     */
    override fun onFFToLive(currentPlaybackType: PlaybackTypeWithData?) {
        val edge: LiveEdge = when (currentPlaybackType) {
            is LiveEdgeWithRestartRights -> LiveEdgeWithRestartRights(currentPlaybackType)
            is LiveRestartWithOnDemand -> LiveEdgeWithRestartRights(currentPlaybackType)
            is LiveRestartWithTimeShiftedLiveStream -> LiveEdgeWithRestartRights(currentPlaybackType)
            is LiveEdgeWithNoRestartRights -> LiveEdgeWithNoRestartRights(currentPlaybackType)
            else -> null
        } ?: return

        playerSettings.value?.peekContent()?.let { options ->
            playerSettings.value = Event(
                options.copy(
                    resumePosition = 0L,
                    audioOnlyMode = edge.audioOnly,
                    playbackType = edge
                )
            )
        }
    }

    override fun showActivationPrompt() {
        showActivationPromptEvent.value = Event(Unit)
    }

    /**
     * A null video drops the request without emitting.
     */
    override fun launchResumeUpsell(
        playbackType: ResumeUpsellPrompt,
        video: PlayerScreenVideoItem?
    ) {
        video?.let {
            launchResumeUpsellEvent.value = Event(ResumeUpsellInfo(playbackType, it))
        }
    }

    fun onLaunchResumeUpsell(): LiveData<Event<ResumeUpsellInfo>> = launchResumeUpsellEvent

    /**
     * Disposes any pending duration fetch or end card timer, so no dismiss event arrives after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }
}

/**
 * Formats the compat insets for logging. A null receiver makes run yield null, and calling
 * toString on that gives the text "null".
 */
fun WindowInsetsCompat?.asString(): String = this?.run {
    "stable(t $stableInsetTop, l $stableInsetLeft, r $stableInsetRight, b $stableInsetBottom), " +
            "system(t $systemWindowInsetTop, l $systemWindowInsetLeft, r $systemWindowInsetRight, b $systemWindowInsetBottom), " +
            "hasInsets = ${this.hasInsets()}, hasStableInsets = ${this.hasStableInsets()}, " +
            "hasSystemWindowInsets = ${this.hasSystemWindowInsets()}, isConsumed = ${this.isConsumed()}"
}.toString()

/**
 * Same format as the compat version, but for the platform WindowInsets; a null receiver also gives
 * "null".
 */
fun WindowInsets?.asString(): String = this?.run {
    "stable(t $stableInsetTop, l $stableInsetLeft, r $stableInsetRight, b $stableInsetBottom), " +
            "system(t $systemWindowInsetTop, l $systemWindowInsetLeft, r $systemWindowInsetRight, b $systemWindowInsetBottom), " +
            "hasInsets = ${this.hasInsets()}, hasStableInsets = ${this.hasStableInsets()}, " +
            "hasSystemWindowInsets = ${this.hasSystemWindowInsets()}, isConsumed = ${this.isConsumed()}"
}.toString()
