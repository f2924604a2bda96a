/*
 * Moshi's generated adapter maps the JSON keys behindLiveMaxRetry, variantSwitchBufferMin and
 * customLoadControls onto these fields; a missing key keeps its default of 0, 0 or a default
 * LoadControlsConfig.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExoPlayerCloudConfig(
    @Json(name = "behindLiveMaxRetry")
    val behindLive: Int? = 0,
    @Json(name = "variantSwitchBufferMin")
    val variantSwitchBufferMin: Int? = 0,
    @Json(name = "customLoadControls")
    val loadControlConfig: LoadControlsConfig = LoadControlsConfig()
)
