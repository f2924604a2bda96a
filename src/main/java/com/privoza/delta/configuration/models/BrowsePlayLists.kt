/*
 * Holds five optional named playlists parsed from JSON by Gson, and lets callers fetch any of them
 * by its JSON key through a lazily built name-to-playlist map.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowsePlayLists(
    @field:SerializedName("binge")
    val binge: BrowsePlaylist? = null,
    @field:SerializedName("recommended")
    val recommended: BrowsePlaylist? = null,
    @field:SerializedName("similar")
    val similar: BrowsePlaylist? = null,
    @field:SerializedName("live")
    val live: BrowsePlaylist? = null,
    @field:SerializedName("upcoming")
    val upcoming: BrowsePlaylist? = null
) {

    /**
     * Built on first access, so it holds the field values present at that moment, including those
     * Gson set after construction.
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

    fun asMap(): Map<String, BrowsePlaylist?> {
        return map
    }

    /**
     * A null name, an unknown key or an absent playlist all return null; keys are case-sensitive,
     * so "Live" finds nothing.
     */
    fun byName(name: String?): BrowsePlaylist? {
        return name?.let { map[it] }
    }
}
