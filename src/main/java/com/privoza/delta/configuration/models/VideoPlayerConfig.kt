/*
 * Player settings read by Gson: an optional initial bitrate, and buffering that defaults to
 * Buffering.empty in Kotlin construction.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class VideoPlayerConfig(
    @field:SerializedName("initialBitrate")
    val initialBitrate: InitialBitrate?,
    @field:SerializedName("buffering")
    val buffering: Buffering? = Buffering.empty
)
