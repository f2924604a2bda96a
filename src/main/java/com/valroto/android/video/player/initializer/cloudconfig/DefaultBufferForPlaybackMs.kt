package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class to hold the default buffer for playback milliseconds setting.
 */

@JsonClass(generateAdapter = true)
data class DefaultBufferForPlaybackMs(

    @Json(name = "vdms")
    val vdmsCloudConfig: VDMSCloudConfig = VDMSCloudConfig(),

    @Json(name = "fast")
    val fastCloudConfig: FASTCloudConfig = FASTCloudConfig()
)
