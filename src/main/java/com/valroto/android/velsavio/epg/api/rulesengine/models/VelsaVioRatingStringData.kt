/*
 * Holds an optional rating string and an optional list of sub-ratings.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioRatingStringData(
    val rating: String? = null,
    val subRating: List<String>? = null
) : EmptyStateInfo {
    /**
     * An empty subRating list is not equal to null, so it makes this return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object { val EMPTY = VelsaVioRatingStringData() }
}
