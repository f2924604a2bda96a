/*
 * Wraps a favorites list; the response counts as empty when that list has no entries.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class GetFavoritesResponse(
    var favorites: List<Favorite> = arrayListOf()
) : EmptyStateInfo {

    companion object {
        val EMPTY = GetFavoritesResponse()
    }

    /**
     * Equality compares list contents, not identity.
     */
    override fun isEmpty() = this == EMPTY
}
