/*
 * Models playback as a sealed hierarchy: initial, a live-progress snapshot whose positions and
 * duration default to zero, or first frame rendered for ad or content.
 */
package com.valroto.android.video.player.uistates

sealed class PlaybackStates {
    object Initial: PlaybackStates()
    data class LiveContentPlaybackProgress(
        val playbackCurrentPositionInContentDuration: Long = 0L,
        val playbackCurrentPositionInRealWorldClock: Long = 0L,
        val contentDuration: Long = 0L
    ): PlaybackStates()
    data class FirstFrameRendered(val isAd: Boolean): PlaybackStates()
}
