package com.privoza.delta.analytics.data.video

/**
 * Holds info from an ad ping response for live streams.
 */
data class LiveAdPingResponseMetrics(

    val hasAds: Boolean,

    val adDuration: Float?,

    val adId: String?,

    val adName: String?
)
