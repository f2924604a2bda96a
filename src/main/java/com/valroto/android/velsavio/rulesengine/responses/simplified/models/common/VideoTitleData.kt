/*
 * Holds Gson-mapped episode, season and title fields, all nullable; isEmpty tells whether every
 * one is still null.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VideoTitleData(
    @SerializedName("totalEpisodes")
    var totalEpisodes: Int? = null,
    @SerializedName("episodeNumber")
    var episodeNumber: Int? = null,
    @SerializedName("seasonNumber")
    var seasonNumber: Int? = null,
    @SerializedName("title")
    var title: String? = null
): EmptyStateInfo {

    /**
     * Data-class equality checks all four fields, so any non-null value makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = VideoTitleData()
    }
}
