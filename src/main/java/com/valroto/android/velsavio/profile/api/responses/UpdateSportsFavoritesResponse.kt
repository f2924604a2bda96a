package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class UpdateSportsFavoritesResponse(
    @field:c_2("favorites")
    val favorites: List<String>? = null
) : EmptyStateInfo {

    /**
     * A non-null empty favorites list does not equal EMPTY, so only a null list counts as empty.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = UpdateSportsFavoritesResponse()
    }
}
