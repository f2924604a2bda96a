/*
 * Config read from the JSON keys "analytics" and "ExoPlayer"; analytics falls back to a default,
 * and ExoPlayer may be null.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Placeholder(
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    @Json(name = "ExoPlayer")
    val exoPlayerCloudConfig: ExoPlayerCloudConfig?
)
