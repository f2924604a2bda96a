/*
 * Gson-mapped response wrapping an optional favorite record, reporting emptiness through
 * EmptyStateInfo.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

public data class FavoriteMember(
    @SerializedName("favorite")
    val favorite: FavoriteSubMember? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data-class equality makes this empty only when favorite is null; wrapping
        // FavoriteSubMember.EMPTY still counts as non-empty.
        return this == EMPTY
    }

    public companion object {
        /**
         * An empty instance of [FavoriteMember]
         */
        public val EMPTY = FavoriteMember()
    }
}
