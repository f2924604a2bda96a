/*
 * Carries the saved list of sports favorites.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class UpdateSportsFavoritesResponse(
    @field:SerializedName("favorites")
    val favorites: List<String>? = null
) : EmptyStateInfo {

    /**
     * Only a null favorites list equals EMPTY; an empty list is not null, so emptyList() makes
     * this false.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = UpdateSportsFavoritesResponse()
    }
}
