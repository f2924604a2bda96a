/*
 * Wraps the buffer-for-playback settings, using a new default instance when none is given.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExoPlayerCloudConfig(
    val defaultBufferForPlaybackMs: DefaultBufferForPlaybackMs = DefaultBufferForPlaybackMs(),
)
