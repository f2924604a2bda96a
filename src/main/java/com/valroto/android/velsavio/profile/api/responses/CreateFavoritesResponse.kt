/*
 * Wraps a list of favorite details, and a reply counts as empty only when that list is empty,
 * because equality compares list contents.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

data class CreateFavoritesResponse(
    val favorites: List<FavoriteDetails> = ArrayList()
) : EmptyStateInfo {
    companion object {
        val EMPTY = CreateFavoritesResponse()
    }

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
