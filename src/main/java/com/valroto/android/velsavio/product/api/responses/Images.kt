/*
 * Gson-mapped set of image strings, with isEmpty true only while all seven fields are null.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("dcg_mark_poster")
    var dcgMarkPoster: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("series_detail")
    var seriesDetail: String? = null,
    @SerializedName("series_list")
    var seriesList: String? = null,
    @SerializedName("still")
    var still: String? = null,
    @SerializedName("video_detail")
    val videoDetail: String? = null,
    @SerializedName("video_list")
    val videoList: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Five fields are var, so the result follows their current values; setting logo on an
        // empty instance makes it non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = Images()
    }
}
