/*
 * Holds one video's descriptive and ad-related metadata for the player screen as an immutable
 * value, where absent details simply stay null.
 */
package com.privoza.delta.analytics.data.video

import java.util.Date

/**
 * Only trackDataProperties lacks a default, so every construction must pass it; isFullEpisode is
 * the one non-null flag and falls back to false when omitted.
 */
data class PlayerScreenResponseMetrics(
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
    val requiresAuth: Boolean? = null,
    val requiresAuthLive: Boolean? = null,
    val siteSection: String? = null,
    val isAudioOnly: Boolean? = null,
    val tmsId: String? = null,
    val trackDataProperties: TrackingPropertiesMetrics,
    val contentAdType: String? = null,
    val contentRating: String? = null,
    val seriesType: String? = null,
    val genres: List<String>? = null,
    val originalAirDate: Date? = null,
    val isFullEpisode: Boolean = false,
    val freewheelSiteSection: String? = null,
    val digitalDate: Date? = null
)
