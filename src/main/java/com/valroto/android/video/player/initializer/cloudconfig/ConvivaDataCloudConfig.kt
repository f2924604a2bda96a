/*
 * Moshi model for the app name and platform values, each falling back to "unknown" when its key is
 * missing.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConvivaDataCloudConfig(
    @Json(name = "appName")
    val appName: String? = "unknown",
    @Json(name = "platform")
    val platform: String? = "unknown",
)
