/*
 * Gson-mapped favorite record whose properties are all nullable with null defaults, so missing
 * JSON keys leave nulls and emptiness is judged against an all-null instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

public data class FavoriteSubMember(
    @SerializedName("userID")
    val userId: String? = null,

    @SerializedName("favoriteID")
    val favoriteId: String? = null,

    @SerializedName("favoriteType")
    val favoriteType: String? = null,

    @SerializedName("dateCreated")
    val dateCreated: Long? = null,

    @SerializedName("dateModified")
    val dateModified: Long? = null,

    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Generated equals compares every field, so any single non-null value, even isDeleted =
        // false, makes this report non-empty.
        return this == EMPTY
    }

    public companion object {
        /**
         * An empty instance of [FavoriteSubMember]
         */
        public val EMPTY = FavoriteSubMember()
    }
}
