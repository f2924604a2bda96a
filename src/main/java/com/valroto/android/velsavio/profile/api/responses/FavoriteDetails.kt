/*
 * Wraps a Favorite that the reply may carry under "favorite" or "data"; the two keys are kept in
 * separate fields.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FavoriteDetails(
        @SerializedName("favorite") val favorite: Favorite? = null,
        @SerializedName("data") val data: Favorite? = null,
) : EmptyStateInfo {

    /**
     * Empty only when both are null; holding Favorite.EMPTY still counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = FavoriteDetails()
    }
}
