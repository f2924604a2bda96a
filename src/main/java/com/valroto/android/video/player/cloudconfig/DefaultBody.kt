/*
 * Groups the analytics, ExoPlayer and features configs, each defaulting to a fresh instance when
 * its JSON key is absent.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultBody(
  @Json(name = "analytics") val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
  @Json(name = "ExoPlayer") val exoPlayerCloudConfig: ExoPlayerCloudConfig = ExoPlayerCloudConfig(),
  @Json(name = "features") val featuresCloudConfig: FeaturesCloudConfig = FeaturesCloudConfig(),
)
