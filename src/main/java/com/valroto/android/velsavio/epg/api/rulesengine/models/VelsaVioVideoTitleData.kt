/*
 * Holds optional episode, season and title details for a video, and reports empty only when all
 * four fields are null.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioVideoTitleData(
    val totalEpisodes: Int? = null,
    val episodeNumber: Int? = null,
    val seasonNumber: Int? = null,
    val title: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data class equality compares every field with the default instance, so any non-null
        // value makes this non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioVideoTitleData()
    }
}
