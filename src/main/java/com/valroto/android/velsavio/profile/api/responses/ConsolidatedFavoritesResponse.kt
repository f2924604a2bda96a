/*
 * Wraps the list of favorite entries read from the JSON key favorites, which defaults to an empty
 * list.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class ConsolidatedFavoritesResponse(
        @SerializedName("favorites") var consolidatedFavorites:List<ConsolidatedFavoriteDetails> = ArrayList()
) : EmptyStateInfo {
    companion object {
        val EMPTY:ConsolidatedFavoritesResponse = ConsolidatedFavoritesResponse()
    }
    /**
     * Lists compare by content, so any reply with no favorites equals EMPTY.
     */
    override fun isEmpty() = (this == EMPTY)
}
