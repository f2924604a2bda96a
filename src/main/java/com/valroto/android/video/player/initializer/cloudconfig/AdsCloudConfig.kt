/*
 * Ads settings read from JSON, where a missing "ima" object falls back to a default
 * ImaDataCloudConfig.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsCloudConfig(
    @Json(name = "ima")
    val imaCloudConfig: ImaDataCloudConfig = ImaDataCloudConfig()
)
