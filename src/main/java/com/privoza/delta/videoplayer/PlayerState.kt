package com.privoza.delta.videoplayer

/**
 * Data structure for player state.
 *
 * @param playWhenReady true if the player is playing or will play as soon as it's ready, false otherwise.
 * @param playbackState the player's playback state.
 */
data class PlayerState(val playWhenReady: Boolean, val playbackState: Int)
