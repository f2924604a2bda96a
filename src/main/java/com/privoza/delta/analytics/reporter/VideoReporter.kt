/*
 * Base class for video metrics reporters. It receives player state changes and playback events
 * through two listener interfaces, and observes an Android lifecycle to tell when the app returns
 * from the background. Every listener callback and lifecycle hook here is empty, so subclasses
 * override only the ones they report. The facade data from the constructor is kept for subclasses.
 * The two flags change only in onStart and onStop, so they follow lifecycle order only once the
 * reporter is registered as an observer.
 */
package com.privoza.delta.analytics.reporter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.analytics.model.VideoMetricsPlaybackReason
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData

abstract class VideoReporter(protected val facadeMetricsData: VideoMetricsFacadeData) : VideoStateMetricsListener,
        VideoEventMetricsListener, LifecycleObserver {
    /**
     * True only after an onStart that follows a step which left the app backgrounded: ON_STOP then
     * ON_START gives true, while the first ON_START after creation gives false. Protected so
     * subclasses can read it.
     */
    protected var isAppForegrounded = false
    /**
     * Set by onStop and also by the first onStart, so the next onStart can recognise a return from
     * the background.
     */
    private var isAppBackgrounded = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        // Trace from creation (false, false): the first start gives foregrounded false and
        // backgrounded true. After onStop (false, true), a start gives foregrounded true and
        // backgrounded false.
        isAppForegrounded = !isAppForegrounded && isAppBackgrounded
        isAppBackgrounded = !isAppForegrounded
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        // Stopping always clears the foreground flag, so the next onStart sees a backgrounded app.
        isAppForegrounded = false
        isAppBackgrounded = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    /**
     * State and event callbacks below are no-op defaults; a subclass that leaves one alone
     * silently reports nothing for it.
     */
    override fun onStateAdBreakStarted(newState: VideoMetricsState) {
    }

    override fun onStateAdStarted(newState: VideoMetricsState) {
    }

    override fun onStateAdCompleted(newState: VideoMetricsState) {
    }

    override fun onStateAdBreakCompleted(newState: VideoMetricsState) {
    }

    override fun onStateContentStarted(newState: VideoMetricsState) {
    }

    override fun onStateContentCompleted(newState: VideoMetricsState) {
    }

    override fun onStatePlaybackStarted(newState: VideoMetricsState) {
    }

    override fun onStateSlateStarted(newState: VideoMetricsState) {
    }

    override fun onStateSlateStopped(newState: VideoMetricsState) {
    }

    override fun onStatePlaybackCompleted(newState: VideoMetricsState) {
        // Empty
    }

    override fun onEventPlayerPlay(playbackReason: VideoMetricsPlaybackReason) {
    }

    override fun onEventPlayerPaused(playbackReason: VideoMetricsPlaybackReason) {
    }

    override fun onEventResumeWithPlayerState(playbackState: Int, playerDurationSec: Int) {
    }

    override fun onEventBufferStarted(bufferingContent: Boolean?) {
    }

    override fun onEventBufferStopped(bufferingContent: Boolean?) {
    }

    override fun onEventDispose() {
    }

    override fun onEventAdFirstQuartileReached() {
    }

    override fun onEventAdSecondQuartileReached() {
    }

    override fun onEventAdThirdQuartileReached() {
    }

    override fun onEventPlayerBitRateChange(bitrate: Int) {
    }

    override fun onEventPlayerFrameRateChange(frameRate: Float) {
    }

    override fun onEventPlayerAudioOnly(isAudioOnly: Boolean) {
    }

    override fun onEventScrubStarted(seekPosStreamTimeInMs: Long, seekPosContentStreamTimeInMs: Long, isUserInitiatedSeek: Boolean, isSeekIntoAd: Boolean) {
    }

    override fun onEventScrubStopped(positionInMs: Long, isUserInitiatedSeek: Boolean) {
    }

    override fun onEventPlayerFullScreen(isFullScreen: Boolean) {
    }

    override fun onEventAudioFocusChanged(audioFocus: Int) {
    }

    override fun onEventPlayerStateChanged(playWhenReady: Boolean, playbackState: Int, playerDuration: Int) {
    }

    override fun onEventPlaybackInterrupted(videoPlaybackInterruptionMetricsData: VideoPlaybackInterruptionMetricsData) {
    }

    override fun onEventStreamFirstFrame() {
    }

    override fun onEventNielsenId3Tag(id3Tag: String) {
    }

    override fun onEventPlayerError(message: String?, isCritical: Boolean) {
    }

    override fun onEventAdInfoClicked() {
    }
}
