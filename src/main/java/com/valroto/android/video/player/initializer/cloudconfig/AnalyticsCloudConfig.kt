/*
 * Analytics settings read from JSON; a missing "conviva" or "logging" key takes its default, and
 * "logging" may also be null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsCloudConfig(
    @Json(name = "conviva")
    val convivaDataCloudConfig: ConvivaDataCloudConfig = ConvivaDataCloudConfig(),
    @Json(name = "logging")
    val logsConfig: LogsConfig? = LogsConfig()
)
