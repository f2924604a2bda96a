package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "liveDvr" key falls back to LiveDvrConfig(), which leaves live DVR off.
 */
@JsonClass(generateAdapter = true)
data class FeaturesCloudConfig(
    @Json(name = "liveDvr")
    val liveDvrConfig: LiveDvrConfig = LiveDvrConfig()
)
