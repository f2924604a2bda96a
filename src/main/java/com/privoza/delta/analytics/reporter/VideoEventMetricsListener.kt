/*
 * Declares the callbacks that report player, ad, buffering, seek and interruption events for
 * metrics. The interface only declares the events and sets no required call order.
 */
package com.privoza.delta.analytics.reporter

import com.privoza.delta.analytics.model.VideoMetricsPlaybackReason
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData

interface VideoEventMetricsListener {

    fun onEventPlayerStateChanged(playWhenReady: Boolean, playbackState: Int, playerDuration: Int)

    fun onEventPlayerPaused(playbackReason: VideoMetricsPlaybackReason)

    fun onEventPlayerPlay(playbackReason: VideoMetricsPlaybackReason)

    fun onEventPlayerAudioOnly(isAudioOnly: Boolean)

    fun onEventDispose()

    fun onEventPlayerError(message: String?, isCritical: Boolean)

    fun onEventPlayerFullScreen(isFullScreen: Boolean)

    fun onEventAudioFocusChanged(audioFocus: Int)

    fun onEventAdFirstQuartileReached()

    fun onEventAdThirdQuartileReached()

    fun onEventAdInfoClicked()

    fun onEventPlayerFrameRateChange(frameRate: Float)

    /**
     * Duration here is in seconds, unlike the millisecond seek positions.
     */
    fun onEventResumeWithPlayerState(playbackState: Int, playerDurationSec: Int)

    /**
     * Reports the seek target as both a whole-stream time and a content-only time, and flags
     * whether the user started the seek and whether it lands inside an ad.
     */
    fun onEventScrubStarted(
        seekPosStreamTimeInMs: Long,
        seekPosContentStreamTimeInMs: Long,
        isUserInitiatedSeek: Boolean,
        isSeekIntoAd: Boolean
    )

    fun onEventPlayerBitRateChange(bitrate: Int)

    fun onEventNielsenId3Tag(id3Tag: String)

    fun onEventStreamFirstFrame()

    fun onEventPlaybackInterrupted(videoPlaybackInterruptionMetricsData: VideoPlaybackInterruptionMetricsData)

    fun onEventAdSecondQuartileReached()

    /**
     * bufferingContent is nullable, so implementations must also handle an unknown buffer kind.
     */
    fun onEventBufferStarted(bufferingContent: Boolean?)

    fun onEventBufferStopped(bufferingContent: Boolean?)

    fun onEventScrubStopped(positionInMs: Long, isUserInitiatedSeek: Boolean)
}
