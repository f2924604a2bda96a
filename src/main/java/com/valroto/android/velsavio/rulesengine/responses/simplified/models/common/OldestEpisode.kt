/*
 * Holds an episode's optional player URL, season and episode numbers, episode count and display
 * flag, all read from JSON.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class OldestEpisode(
    @SerializedName("playerScreenUrl") val playerScreenUrl: String? = null,
    @SerializedName("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts: Boolean? = null,
    @SerializedName("episodeNumber") val episodeNumber: Int? = null,
    @SerializedName("fullEpisodeCount") val fullEpisodeCount: Int? = null,
    @SerializedName("seasonNumber") val seasonNumber: Int? = null,
) : EmptyStateInfo {
    /**
     * True only when all five fields are null; a parsed false flag or a zero number still counts
     * as content.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = OldestEpisode()
    }
}
