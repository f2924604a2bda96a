package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class FavoriteDetails(
        @c_2("favorite") val favorite: Favorite? = null,
        @c_2("data") val data: Favorite? = null,
) : EmptyStateInfo {

    /**
     * Empty only when both favorite and data are null; a non-null but empty Favorite still counts
     * as content.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = FavoriteDetails()
    }
}
