package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class VelsaVioRatingStringData(
    val rating: String? = null,
    val subRating: List<String>? = null
) : EmptyStateInfo {
    /**
     * An empty subRating list is not null, so it makes this non-empty.
     */
    override val isEmpty: Boolean get() = this == EMPTY
    companion object { val EMPTY = VelsaVioRatingStringData() }
}
