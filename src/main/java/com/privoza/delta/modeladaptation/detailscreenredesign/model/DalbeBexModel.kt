/*
 * Holds eight on/off flags and eleven optional strings, with no logic of its own, so callers
 * construct it and read the properties directly.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * Every Boolean defaults to false and may be omitted, but each String? has no default and must be
 * passed, even as null. The generated equals and copy cover all nineteen properties.
 */
data class DalbeBexModel(
    val isFavoritesEnabled : Boolean = false,
    val isFavoritesCircleEnabled : Boolean = false,
    val isRemindersEnabled : Boolean = false,
    val isRemindersCircleEnabled : Boolean = false,
    val isDownloadsEnabled: Boolean = false,
    val isShareEnabled : Boolean = false,
    val isWatchlistEnabled : Boolean = false,
    val isTrailerEnabled : Boolean = false,
    val trailerUrl: String?,
    val favoritesDefaultDisplayName : String?,
    val favoritesSelectedDisplayName : String?,
    val remindersDefaultDisplayName : String?,
    val remindersSelectedDisplayName : String?,
    val downloadDefaultDisplayName : String?,
    val downloadSelectedDisplayName : String?,
    val shareDefaultDisplayName : String?,
    val watchlistDefaultDisplayName : String?,
    val watchlistSelectedDisplayName: String?,
    val trailerDefaultDisplayName : String?
)
