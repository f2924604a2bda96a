package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Only five fields are var, so equality with EMPTY can change after construction.
 */
data class Images(
    @c_2("dcg_mark_poster")
    var dcgMarkPoster: String? = null,
    @c_2("logo")
    var logo: String? = null,
    @c_2("series_detail")
    var seriesDetail: String? = null,
    @c_2("series_list")
    var seriesList: String? = null,
    @c_2("still")
    var still: String? = null,
    @c_2("video_detail")
    val videoDetail: String? = null,
    @c_2("video_list")
    val videoList: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Compares current field values, so setting any var back to null can make this true again.
        return this == EMPTY
    }

    companion object {
        val EMPTY = Images()
    }
}
