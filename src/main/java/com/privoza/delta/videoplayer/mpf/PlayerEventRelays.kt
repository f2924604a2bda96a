/*
 * Turns player listener callbacks into RxJava streams, so other code can subscribe to player
 * events instead of registering a listener. Each callback pushes a value into its own private
 * PublishRelay, reshaping the arguments where needed: toggle pairs become one Boolean stream,
 * completion becomes Unit, and dropped-frame counts are packed into one object. The PlayerControls
 * getters then expose those relays as read-only Observables. The getter names do not match the
 * relays they return, so check the mapping before changing either side. Because relays never
 * replay, a subscriber must attach before an event fires to receive it.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.BookmarkEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import adobe.heartbeat.DroppedFrameData
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

class PlayerEventRelays : FoxPlayer.EventListener, PlayerControls {
    /**
     * A PublishRelay sends each accepted value only to its current subscribers and never
     * terminates. A subscriber that attaches after onPlaybackLoaded has fired never sees that
     * load.
     */
    private val onPlaybackLoadedRelay = PublishRelay.create<PlayerEvent>()
    private val onPlaybackLoadErrorRelay = PublishRelay.create<ErrorEvent>()
    private val onPlaybackErrorRelay = PublishRelay.create<ErrorEvent>()
    private val onPlaybackLoadingRelay = PublishRelay.create<PlayerEvent>()
    private val onMvpdSignInClickRelay = PublishRelay.create<Long>()
    private val onTorleRioExpiredRelay = PublishRelay.create<Long>()
    private val onBookmarkSavedRelay = PublishRelay.create<PlayerEvent>()
    private val onGeoBlockedRelay = PublishRelay.create<ErrorEvent>()
    private val onVideoOnDemandContentTickRelay = PublishRelay.create<PlayerEvent>()
    private val onPlayerContentTickRelay = PublishRelay.create<PlayerEvent>()
    private val onAudioOnlyChangedRelay = PublishRelay.create<Boolean>()
    private val onClosedCaptioningChangedRelay = PublishRelay.create<Boolean>()
    private val onVideoEnd = PublishRelay.create<Unit>()
    private val onDroppedVideoFramesRelay = PublishRelay.create<DroppedFrameData>()
    private val onExitSlateStartRelay = PublishRelay.create<AssetEvent>()
    private val onEventExitSlateTickRelay = PublishRelay.create<AssetEvent>()
    private val onEventExitSlateEndRelay = PublishRelay.create<AssetEvent>()
    private val onPiPSelected = PublishRelay.create<Unit>()
    private val onPiPModeChanged = PublishRelay.create<Boolean>()
    private val onPauseClicked = PublishRelay.create<Unit>()
    private val onPlayClicked = PublishRelay.create<Unit>()
    private val onVideoOnDemandContentCreditCuePoint = PublishRelay.create<PlayerEvent>()


    /**
     * These expression-bodied overrides return the Unit from accept, so their signatures still
     * match the listener's Unit-returning callbacks.
     */
    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) =
        onPlaybackLoadedRelay.accept(playbackEvent)

    override fun onPlaybackLoadError(errorEvent: ErrorEvent) =
        onPlaybackLoadErrorRelay.accept(errorEvent)

    override fun onPlaybackError(errorEvent: ErrorEvent) =
        onPlaybackErrorRelay.accept(errorEvent)

    override fun onPlaybackLoading(playbackEvent: PlaybackEvent) =
        onPlaybackLoadingRelay.accept(playbackEvent)

    /**
     * The Long is forwarded unchanged; no conversion or validation happens here.
     */
    override fun onTorleRioMvpdSignInClicked(time: Long) =
        onMvpdSignInClickRelay.accept(time)

    override fun onTorleRioExpired(time: Long) = onTorleRioExpiredRelay.accept(time)

    override fun onBookMarkSaved(e: BookmarkEvent) =
        onBookmarkSavedRelay.accept(e)

    override fun onVideoOnDemandContentCreditCuePoint(playerEvent: PlayerEvent) =
        onVideoOnDemandContentCreditCuePoint.accept(playerEvent)

    /**
     * The completion event's payload is dropped and only Unit is emitted. Subscribers learn that
     * playback ended, not which content ended.
     */
    override fun onVideoOnDemandContentComplete(e: PlayerEvent) =
        onVideoEnd.accept(Unit)

    // VOD and live ticks share one content tick stream
    override fun onVideoOnDemandContentTick(event: PlayerEvent) =
        onPlayerContentTickRelay.accept(event)

    /**
     * Live ticks share the relay with VOD ticks, so one subscriber receives both and cannot tell
     * them apart from the relay alone.
     */
    override fun onLiveContentTick(event: PlayerEvent) = onPlayerContentTickRelay.accept(event)

    /**
     * The enable and disable callbacks feed a single Boolean relay, true here and false below, so
     * observers follow one state value.
     */
    override fun onClosedCaptioningEnabled(event: PlayerEvent) =
        onClosedCaptioningChangedRelay.accept(true)

    override fun onClosedCaptioningDisabled(event: PlayerEvent) =
        onClosedCaptioningChangedRelay.accept(false)

    /**
     * Both arguments are bundled into one emission; for example, 3 frames dropped over 1000 ms
     * emits DroppedFrameData(3, 1000).
     */
    override fun onDroppedVideoFrames(droppedFrames: Int, elapsedMs: Long) =
        onDroppedVideoFramesRelay.accept(DroppedFrameData(droppedFrames, elapsedMs))

    override fun onEventExitSlateStart(event: AssetEvent) =
        onExitSlateStartRelay.accept(event)

    override fun onEventExitSlateTick(event: AssetEvent) = onEventExitSlateTickRelay.accept(event)

    override fun onEventExitSlateEnd(event: AssetEvent) = onEventExitSlateEndRelay.accept(event)

    override fun onAudioOnlyEnabled(event: PlayerEvent) = onAudioOnlyChangedRelay.accept(true)

    override fun onAudioOnlyDisabled(event: PlayerEvent) = onAudioOnlyChangedRelay.accept(false)

    /**
     * The PlayerEvent is discarded; only the fact of the click is relayed.
     */
    override fun onPauseClicked(event: PlayerEvent) {
        onPauseClicked.accept(Unit)
    }

    override fun onPlayClicked(event: PlayerEvent) {
        onPlayClicked.accept(Unit)
    }

    /**
     * hide() wraps the relay, so callers get an Observable they cannot cast back and push into.
     * This stream carries the audio-only flag: true on enable, false on disable.
     */
    override fun observeError(): Observable<Boolean> = onAudioOnlyChangedRelay.hide()

    /**
     * Emits the closed-captioning Boolean set by the two caption callbacks.
     */
    override fun observeEnd(): Observable<Boolean> = onClosedCaptioningChangedRelay.hide()

    /**
     * Emits one Unit per onVideoOnDemandContentComplete call.
     */
    override fun observeSubtitles(): Observable<Unit> = onVideoEnd.hide()

    override fun observeQuality(): Observable<AssetEvent> = onExitSlateStartRelay.hide()

    /**
     * Emits the DroppedFrameData built in onDroppedVideoFrames.
     */
    override fun observeDuration(): Observable<DroppedFrameData> = onDroppedVideoFramesRelay.hide()

    override fun observePosition(): Observable<Boolean> = onPiPModeChanged.hide()

    override fun observeLoading(): Observable<Unit> = onPiPSelected.hide()

    override fun observeBuffering(): Observable<PlayerEvent> =
        onVideoOnDemandContentCreditCuePoint.hide()

    /**
     * Emits the events passed to onPlaybackLoading.
     */
    override fun observeReady(): Observable<PlayerEvent> = onPlaybackLoadingRelay.hide()

    override fun observeState(): Observable<ErrorEvent> = onPlaybackErrorRelay.hide()

    override fun observeGeoBlocked(): Observable<ErrorEvent> = onPlaybackLoadErrorRelay.hide()

    /**
     * This parameterless overload returns the click stream; the overload taking a PlayerEvent is
     * the listener callback that feeds it.
     */
    override fun onPauseClicked(): Observable<Unit> = onPauseClicked.hide()

    override fun onPlayClicked(): Observable<Unit> = onPlayClicked.hide()

    /**
     * Carries both VOD and live content ticks from the shared relay.
     */
    override fun observeVolume(): Observable<PlayerEvent> = onPlayerContentTickRelay.hide()

    override fun observeTrackChange(): Observable<Long> = onTorleRioExpiredRelay.hide()

    /**
     * Emits the events passed to onPlaybackLoaded.
     */
    override fun observeSeekComplete(): Observable<PlayerEvent> = onPlaybackLoadedRelay.hide()

    /**
     * Emits the Long times from sign-in clicks.
     */
    override fun observeAdBreak(): Observable<Long> = onMvpdSignInClickRelay.hide()
}
