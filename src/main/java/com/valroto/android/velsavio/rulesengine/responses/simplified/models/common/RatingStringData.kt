/*
 * Holds a rating and its sub-ratings read from JSON.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RatingStringData(
    @SerializedName("rating") var rating: String? = null,
    @SerializedName("subRating") var subRating: List<String>? = null
) : EmptyStateInfo {
    /**
     * List equality applies, so subRating = emptyList() does not equal the null in EMPTY, and
     * isEmpty returns false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = RatingStringData()
    }
}
