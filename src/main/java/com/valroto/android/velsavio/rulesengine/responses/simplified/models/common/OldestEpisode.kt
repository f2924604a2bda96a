package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class OldestEpisode(
    @c_2("playerScreenUrl") val playerScreenUrl: String? = null,
    @c_2("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts: Boolean? = null,
    @c_2("episodeNumber") val episodeNumber: Int? = null,
    @c_2("fullEpisodeCount") val fullEpisodeCount: Int? = null,
    @c_2("seasonNumber") val seasonNumber: Int? = null,
) : EmptyStateInfo {
    /**
     * False (0) or 0 is a real value here, so an episode with episodeNumber 0 is not empty; only
     * all-null fields are.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = OldestEpisode()
    }
}
