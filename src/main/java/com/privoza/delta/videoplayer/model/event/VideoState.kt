/*
 * Sealed set of player lifecycle events. Playback, main content, slate, single ad and ad break
 * each have a start case and a completion case, and only some of the cases carry data.
 */
package com.privoza.delta.videoplayer.model.event

sealed class VideoState {

    class PlaybackStarted(val playbackStartedEventData: PlaybackStartedEventData) : VideoState()
    object PlaybackCompleted : VideoState()

    class VideoContentStarted(val videoStateData: VideoStateData? = null) : VideoState()
    /**
     * This is the only data class among the cases, so two instances with the same flag compare
     * equal.
     */
    data class VideoContentCompleted(val nextEventIsAd: Boolean) : VideoState()

    object SlateStarted : VideoState()
    object SlateStopped : VideoState()

    class AdStarted(val adStartedEventData: AdStartedEventData?) : VideoState()
    object AdCompleted : VideoState()

    class AdBreakStarted(val adStartedEventData: AdStartedEventData?) : VideoState()
    object AdBreakCompleted : VideoState()
}
