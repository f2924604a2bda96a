/*
 * Immutable metadata record for one asset, holding text, numeric and list fields that are mostly
 * nullable and default to null; dates are kept as plain strings, and film strips attach as a list
 * of AssetFilmStrips.
 */
package com.valroto.android.video.player.api.entities

/**
 * isSlate has no default, so every construction must pass it; durationInSeconds defaults to 0, and
 * both enabled flags default to false.
 */
data class AssetInfo(
    val id: String? = null,
    val callSign: String? = null,
    val channel: String? = null,
    val contentRating: String? = null,
    val datePublished: String? = null,
    val description: String? = null,
    val durationInSeconds: Long = 0,
    val name: String? = null,
    val network: String? = null,
    val originalAirDate: String? = null,
    val scrubbingEnabled: Boolean = false,
    val restartEnabled: Boolean = false,
    val seriesName: String? = null,
    val seriesType: String? = null,
    val showCode: String? = null,
    val tmsId: String? = null,
    val posterThumbnail: String? = null,
    val filmStrips: List<AssetFilmStrips>? = null,
    val endDate: String? = null,
    val startDate: String? = null,
    val creditCuePoint: Long? = null,
    val episodeNumber: String? = null,
    val genres: List<String>? = null,
    val seasonNumber: String? = null,
    val partner: String? = null,
    val altId: String? = null,
    val isSlate: Boolean
)
