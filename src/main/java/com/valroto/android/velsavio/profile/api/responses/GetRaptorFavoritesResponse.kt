/*
 * Maps the JSON "favorites" array to a list; the response counts as empty when that list has no
 * entries.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class GetRaptorFavoritesResponse(
    @SerializedName("favorites") var favorites: List<RaptorFavorites> = listOf()
) : EmptyStateInfo {
    companion object {
        val EMPTY = GetRaptorFavoritesResponse()
    }

    /**
     * Any empty list equals the default one.
     */
    override fun isEmpty() = this == EMPTY
}
