/*
 * Analytics config holding the conviva JSON object, defaulting to ConvivaDataCloudConfig() when
 * the key is absent.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsCloudConfig(
    @Json(name = "conviva")
    val convivaDataCloudConfig: ConvivaDataCloudConfig = ConvivaDataCloudConfig(),
)
