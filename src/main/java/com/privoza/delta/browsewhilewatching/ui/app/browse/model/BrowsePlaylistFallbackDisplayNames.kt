/*
 * Maps known playlist keys to string resource ids, and any other key to unknownFallback.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import androidx.annotation.StringRes

data class BrowsePlaylistFallbackDisplayNames(
    @param:StringRes val binge: Int,
    @param:StringRes val recommended: Int,
    @param:StringRes val similar: Int,
    @param:StringRes val live: Int,
    @param:StringRes val upcoming: Int,
    @param:StringRes val unknownFallback: Int,
) {
    /**
     * The map is built lazily, once per instance. It leaves out unknownFallback, and lookups are
     * case-sensitive, so "Live" resolves to unknownFallback.
     */
    private val map by lazy {
        mapOf(
            "binge" to binge,
            "recommended" to recommended,
            "similar" to similar,
            "live" to live,
            "upcoming" to upcoming
        )
    }

    fun asMap() = map
    fun byName(name: String) = map[name] ?: unknownFallback

}
