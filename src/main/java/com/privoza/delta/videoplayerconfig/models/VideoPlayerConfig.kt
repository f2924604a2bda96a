/*
 * Top-level player config combining initial-bitrate rules with buffering settings, where buffering
 * defaults to Buffering.empty.
 */
package com.privoza.delta.videoplayerconfig.models

import com.google.gson.annotations.SerializedName

data class VideoPlayerConfig(

        @field:SerializedName("initialBitrate")
        val initialBitrate: InitialBitrate?,

        @field:SerializedName("buffering")
        val buffering: Buffering? = Buffering.empty
)
