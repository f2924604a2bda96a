/*
 * Describes one favorite entry from a favorites reply; the JSON key id lands in favoriteId.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class ConsolidatedFavoriteDetails(
    @SerializedName("favoriteType") val favoriteType: String? = null,
    @SerializedName("id") val favoriteId: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("domains") val domains: List<String>? = null
):EmptyStateInfo{
    companion object {
        val EMPTY: ConsolidatedFavoriteDetails =
            ConsolidatedFavoriteDetails()
    }
    /**
     * True only when all four fields are null; an empty domains list is not null, so it makes this
     * false.
     */
    override fun isEmpty() = (this == EMPTY)
}
