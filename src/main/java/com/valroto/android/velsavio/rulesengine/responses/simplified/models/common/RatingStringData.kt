package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class RatingStringData(
    @c_2("rating") var rating: String? = null,
    @c_2("subRating") var subRating: List<String>? = null
) : EmptyStateInfo {
    /**
     * Comparison is structural, so subRating = emptyList() makes this non-empty; only null matches
     * EMPTY.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = RatingStringData()
    }
}
