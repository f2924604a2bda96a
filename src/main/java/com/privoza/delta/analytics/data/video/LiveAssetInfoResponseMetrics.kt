/*
 * Holds descriptive metadata for a live video asset, such as series, season, rating, genres and
 * air dates. Every property except trackDataProperties has a default of null or false, so callers
 * can pass only the fields they know.
 */
package com.privoza.delta.analytics.data.video

import java.util.Date

/**
 * As a data class, equals and hashCode compare every property. Only eventShowType is a var and can
 * be reassigned after construction.
 */
data class LiveAssetInfoResponseMetrics(
    val asset: String? = null,
    val id: String? = null,
    val uID: String? = null,
    val durationInSeconds: Double? = null,
    val releaseType: String? = null,
    val videoType: String? = null,
    val sportTag: String? = null,
    val name: String? = null,
    val seriesName: String? = null,
    val season: String? = null,
    val episode: String? = null,
    val callSign: String? = null,
    val trackDataProperties: TrackingPropertiesMetrics,
    val contentAdType: String? = null,
    val contentRating: String? = null,
    val seriesType: String? = null,
    val genres: List<String>? = null,
    val videoId: String? = null,
    val externalId: String? = null,
    var eventShowType: String? = null,
    val tmsId: String? = null,
    val originalAirDate: Date? = null,
    val isFullEpisode: Boolean = false,
    val freewheelSiteSection: String? = null,
    val digitalDate: Date? = null
)
