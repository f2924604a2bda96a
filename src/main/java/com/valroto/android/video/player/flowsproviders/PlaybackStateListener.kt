package com.valroto.android.video.player.flowsproviders

import com.valroto.android.video.player.uistates.PlaybackStates

/**
 * Receives each playback state that PlaybackStateFlowProvider emits.
 */
fun interface PlaybackStateListener {
    fun onPlaybackStateChanged(playbackState: PlaybackStates)
}
