/*
 * Holds the top-level cloud config: four nested config sections plus a reload interval and a live
 * ad UI flag, each with a default that applies when its JSON key is absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

/**
 * The default reload interval is 8 hours, which TimeUnit converts to 28,800,000 ms;
 * liveAdUIEnabled defaults to false.
 */
@JsonClass(generateAdapter = true)
data class DefaultBody(
    @Json(name = "ads")
    val adsCloudConfig: AdsCloudConfig = AdsCloudConfig(),
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    @Json(name = "ExoPlayer")
    val exoPlayerCloudConfig: ExoPlayerCloudConfig = ExoPlayerCloudConfig(),
    @Json(name = "features")
    val featuresCloudConfig: FeaturesCloudConfig = FeaturesCloudConfig(),
    @Json(name = "timeToReloadMs")
    val timeToReloadMs: Long = TimeUnit.HOURS.toMillis(8),
    @Json(name = "liveAdUIEnabled")
    val liveAdUIEnabled: Boolean = false
)
