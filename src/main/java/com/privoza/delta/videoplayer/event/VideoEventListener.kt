package com.privoza.delta.videoplayer.event

import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.event.interruption.VideoPlaybackInterruption
import com.privoza.delta.videoplayer.model.event.VideoState
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Generic event listener for video analytics events.
 *
 */
interface VideoEventListener {

    /**
     * Notify when there is a change in video state in the player.
     */
    fun onStateChanged(videoMetricsState: VideoState)

    /**
     * Notify when video buffering event has started.
     *
     * @param bufferingContent if pre-buffering is happening to record accurate displayed time.
     */
    fun onEventBufferStarted(bufferingContent: Boolean?)

    /**
     * Notify when video buffering event has stopped.
     *
     * @param bufferingContent if pre-buffering is happening to record accurate displayed time
     */
    fun onEventBufferStopped(bufferingContent: Boolean?)

    /**
     * Notify when NielsenID3Tag is available.
     *
     * @param id3Tag the ID3 tag.
     */
    fun onEventNielsenId3Tag(id3Tag: String)

    /**
     * The stream position includes ad time, and the content position excludes it. isSeekIntoAd
     * tells the handler whether the target lies inside an ad break.
     */
    fun onEventScrubStarted(
        positionStreamTimeInMs: Long, contentStreamTimeInMs: Long,
        isUserInitiatedSeek: Boolean,
        isSeekIntoAd: Boolean
    )

    /**
     * @param seekPosStreamTimeInMs Stream time base. Included ads.
     */
    fun onEventScrubStopped(seekPosStreamTimeInMs: Long, seekPosContentTimeInMs: Long, isUserInitiatedSeek: Boolean)

    /**
     * A reason string of null is allowed. The handler adapts it before reporting.
     */
    fun onEventPlayerPaused(reason: String?)
    fun onEventPlayerFullScreen(isFullScreen: Boolean)

    fun onEventPlayerPlay(reason: String?)
    fun onEventPlayerBitRateChange(bitrate: Int)
    fun onEventPlayerFrameRateChange(frameRate: Float)
    /**
     * playbackState is the player's numeric state. The handler treats 4 as the end of the media.
     */
    fun onEventPlayerStateChanged(playWhenReady: Boolean, playbackState: Int, playerDurationSec: Int)
    fun onEventResumeWithPlayerState(playbackState: Int, playerDurationSec: Int)
    /**
     * Called repeatedly during playback. The first call with a positive stream position also
     * reports the first frame. adHandler may be null when there is no ad timeline.
     */
    fun onVideoProgressUpdated(
        streamProgressInMilliSec: Long,
        adHandler: AdHandler?,
        playbackTypeWithData: PlaybackTypeWithData?,
    )

    fun onEventPlaybackInterrupted(videoPlaybackInterruption: VideoPlaybackInterruption)
    /**
     * audioFocus takes the platform's audio focus change codes.
     */
    fun onEventAudioFocusChanged(audioFocus: Int)
    fun onEventPlayerAudioOnly(isAudioOnly: Boolean)

    fun onEventPlayerError(message: String?, isCritical: Boolean)
    fun onAdInfoClicked()
}
