/*
 * Declares the stream and asset metadata that playback exposes for analytics, all of it read-only
 * and, except isLiveNow, nullable, so an implementation may leave any field unset.
 */
package com.valroto.android.video.playback.analytics

/**
 * Numeric-looking fields such as seasonNumber stay strings; only durationInSeconds is a number.
 */
interface StreamAnalyticProperties {
    val asset: String?
    val UID: String?
    val externalId: String?
    val tmsId: String?
    val videoType: String?
    val seriesType: String?
    val name: String?
    val assetName: String?
    val seasonNumber: String?
    val episodeNumber: String?
    val videoId: String?
    val durationInSeconds: Long?
    val mediaSourceDaiConfig: String? // dai Config

    val genres: List<String>?
    val eventShowType: String?
    val releaseType: String?
    val sportTag: String?
    val isLiveNow: Boolean

    val originalAirDate: String?
    val seriesName: String?
    val freewheelId: String?
    val freewheelSiteSection: String?
    val contentAdType: String?
    val contentPlatform: String?
    val cdn: String?
    val creditCuePoint: String?
    val callSign: String?
    val contentRating: String?
    val description: String?
    val affiliateWindow: String?
    val network: String?

}
