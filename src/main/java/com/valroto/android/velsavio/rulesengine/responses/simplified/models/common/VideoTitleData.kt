package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

/**
 * Each field is optional and defaults to null, so an instance with no fields set is equal to
 * EMPTY.
 */
internal data class VideoTitleData(
    @c_2("totalEpisodes")
    var totalEpisodes: Int? = null,
    @c_2("episodeNumber")
    var episodeNumber: Int? = null,
    @c_2("seasonNumber")
    var seasonNumber: Int? = null,
    @c_2("title")
    var title: String? = null
): EmptyStateInfo {

    /**
     * Data class equality compares every field, so setting any one field makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = VideoTitleData()
    }
}
