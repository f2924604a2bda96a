/*
 * Turns callbacks from a FoxPlayer listener into RxJava streams. Each listener method pushes its
 * argument, or a value derived from it, into a private PublishRelay. The matching no-argument
 * overload exposes that relay as an Observable. PublishRelay keeps no replay state, so a
 * subscriber sees only events emitted after it subscribes, and relays never complete or error, so
 * streams stay open for the object's life. The two PiP entry points are plain methods, not
 * listener overrides, so code other than the player must call them.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.BookmarkEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class RelayingFoxPlayerEventSource : FoxPlayerEventSource, FoxPlayer.EventListener {

    /**
     * One relay per event kind; accept delivers synchronously to the current subscribers on the
     * calling thread and drops the value silently when nobody is subscribed.
     */
    private val onPlaybackLoadedRelay = PublishRelay.create<PlayerEvent>()
    private val onPlaybackLoadErrorRelay = PublishRelay.create<ErrorEvent>()
    private val onPlaybackErrorRelay = PublishRelay.create<ErrorEvent>()
    private val onPlaybackLoadingRelay = PublishRelay.create<PlayerEvent>()
    private val onMvpdSignInClickRelay = PublishRelay.create<Long>()
    private val onTorleRioExpiredRelay = PublishRelay.create<Long>()
    private val onBookmarkSavedRelay = PublishRelay.create<PlayerEvent>()
    private val onBookmarkSaveErrorRelay = PublishRelay.create<ErrorEvent>()
    private val onBookmarkReachedRelay = PublishRelay.create<PlayerEvent>()
    /**
     * Shared by live and on-demand ticks, so onPlayerContentTick subscribers cannot tell from this
     * stream alone which kind of content produced a tick.
     */
    private val onPlayerContentTickRelay = PublishRelay.create<PlayerEvent>()
    /**
     * This relay and the captioning one below fold the enable and disable callbacks into one
     * Boolean stream: true on enable, false on disable, with the event payload discarded.
     */
    private val onAudioOnlyChangedRelay = PublishRelay.create<Boolean>()
    private val onClosedCaptioningChangedRelay = PublishRelay.create<Boolean>()
    /**
     * Carries Unit, so onVideoEnded subscribers learn only that on-demand content completed, not
     * the event that reported it.
     */
    private val onVideoEnd = PublishRelay.create<Unit>()
    private val onDroppedVideoFramesRelay = PublishRelay.create<DroppedFrameData>()
    private val onExitSlateStartRelay = PublishRelay.create<AssetEvent>()
    private val onExitSlateTickRelay = PublishRelay.create<AssetEvent>()
    private val onExitSlateEndRelay = PublishRelay.create<AssetEvent>()
    private val onPiPSelected = PublishRelay.create<Unit>()
    private val onPiPModeChanged = PublishRelay.create<Boolean>()
    private val onPauseClicked = PublishRelay.create<Unit>()
    private val onPlayClicked = PublishRelay.create<Unit>()
    private val onVideoOnDemandContentCreditCuePoint = PublishRelay.create<PlayerEvent>()

    /**
     * The relay is typed PlayerEvent, so the PlaybackEvent is passed on as its supertype; loaded
     * and loading events go to separate relays.
     */
    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) = onPlaybackLoadedRelay.accept(playbackEvent)

    /**
     * Load failures and mid-playback failures go to separate relays, so a stream that never
     * started can be handled apart from one that broke.
     */
    override fun onPlaybackLoadError(errorEvent: ErrorEvent) = onPlaybackLoadErrorRelay.accept(errorEvent)

    override fun onPlaybackError(errorEvent: ErrorEvent) = onPlaybackErrorRelay.accept(errorEvent)

    override fun onPlaybackLoading(playbackEvent: PlaybackEvent) = onPlaybackLoadingRelay.accept(playbackEvent)

    /**
     * Only the Long position from the callback is relayed, and this relay is exposed as
     * onMvpdSignInClicked.
     */
    override fun onTorleRioMvpdSignInClicked(position: Long) = onMvpdSignInClickRelay.accept(position)

    override fun onTorleRioExpired(position: Long) = onTorleRioExpiredRelay.accept(position)

    override fun onBookMarkSaved(e: BookmarkEvent) = onBookmarkSavedRelay.accept(e)

    override fun onLiveContentTick(event: PlayerEvent) = onPlayerContentTickRelay.accept(event)

    override fun onVideoOnDemandContentTick(event: PlayerEvent) = onPlayerContentTickRelay.accept(event)

    override fun onAudioOnlyEnabled(event: PlayerEvent) = onAudioOnlyChangedRelay.accept(true)

    override fun onAudioOnlyDisabled(event: PlayerEvent) = onAudioOnlyChangedRelay.accept(false)

    override fun onClosedCaptioningEnabled(event: PlayerEvent) = onClosedCaptioningChangedRelay.accept(true)

    override fun onClosedCaptioningDisabled(event: PlayerEvent) = onClosedCaptioningChangedRelay.accept(false)

    override fun onVideoOnDemandContentComplete(e: PlayerEvent) = onVideoEnd.accept(Unit)

    /**
     * Packs both arguments into one item, e.g. 12 frames dropped over 1000 ms becomes
     * DroppedFrameData(12, 1000).
     */
    override fun onDroppedVideoFrames(droppedFrames: Int, elapsedMs: Long) =
        onDroppedVideoFramesRelay.accept(DroppedFrameData(droppedFrames, elapsedMs))

    override fun onEventExitSlateStart(event: AssetEvent) = onExitSlateStartRelay.accept(event)

    override fun onEventExitSlateTick(event: AssetEvent) = onExitSlateTickRelay.accept(event)

    override fun onEventExitSlateEnd(event: AssetEvent) = onExitSlateEndRelay.accept(event)

    /**
     * The Unit argument is ignored and Unit is pushed, so every call emits one item.
     */
    fun onPiPSelected(event: Unit) = onPiPSelected.accept(Unit)

    /**
     * Forwards the PiP state as given, with no filtering of repeated values, so subscribers may
     * see the same state twice in a row.
     */
    fun onPiPModeChanged(isInPiPMode: Boolean) = onPiPModeChanged.accept(isInPiPMode)

    /**
     * Pause and play clicks drop their PlayerEvent and emit Unit on two separate relays.
     */
    override fun onPauseClicked(event: PlayerEvent) = onPauseClicked.accept(Unit)

    override fun onPlayClicked(event: PlayerEvent) = onPlayClicked.accept(Unit)

    override fun onVideoOnDemandContentCreditCuePoint(playerEvent: PlayerEvent) =
        onVideoOnDemandContentCreditCuePoint.accept(playerEvent)

    /**
     * These getters share names with the callbacks but take no arguments; hide() wraps each relay
     * so consumers cannot cast the Observable back to a relay and inject events.
     */
    override fun onPlaybackLoaded(): Observable<PlayerEvent> = onPlaybackLoadedRelay.hide()
    override fun onPlaybackLoadError(): Observable<ErrorEvent> = onPlaybackLoadErrorRelay.hide()
    override fun onPlaybackError(): Observable<ErrorEvent> = onPlaybackErrorRelay.hide()
    override fun onPlaybackLoading(): Observable<PlayerEvent> = onPlaybackLoadingRelay.hide()
    override fun onMvpdSignInClicked(): Observable<Long> = onMvpdSignInClickRelay.hide()
    override fun onTorleRioExpired(): Observable<Long> = onTorleRioExpiredRelay.hide()
    override fun onBookmarkSaved(): Observable<PlayerEvent> = onBookmarkSavedRelay.hide()
    override fun onBookMarkSaveError(): Observable<ErrorEvent> = onBookmarkSaveErrorRelay.hide()
    override fun onBookMarkReached(): Observable<PlayerEvent> = onBookmarkReachedRelay.hide()
    override fun onAudioOnlyEnabledChanged(): Observable<Boolean> = onAudioOnlyChangedRelay.hide()
    override fun onClosedCaptioningEnabledChanged(): Observable<Boolean> = onClosedCaptioningChangedRelay.hide()
    override fun onPlayerContentTick(): Observable<PlayerEvent> = onPlayerContentTickRelay.hide()
    override fun onVideoEnded(): Observable<Unit> = onVideoEnd.hide()
    override fun onDroppedFrames(): Observable<DroppedFrameData> = onDroppedVideoFramesRelay.hide()
    override fun onEventExitSlateStart(): Observable<AssetEvent> = onExitSlateStartRelay.hide()
    override fun onEventExitSlateTick(): Observable<AssetEvent> = onExitSlateTickRelay.hide()
    override fun onEventExitSlateEnd(): Observable<AssetEvent> = onExitSlateEndRelay.hide()
    override fun onPiPSelected(): Observable<Unit> = onPiPSelected.hide()
    override fun onPiPModeChanged(): Observable<Boolean> = onPiPModeChanged.hide()
    override fun onPauseClicked(): Observable<Unit> = onPauseClicked.hide()
    override fun onPlayClicked(): Observable<Unit> = onPlayClicked.hide()
    override fun onVideoOnDemandContentCreditCuePoint(): Observable<PlayerEvent> = onVideoOnDemandContentCreditCuePoint.hide()
}
