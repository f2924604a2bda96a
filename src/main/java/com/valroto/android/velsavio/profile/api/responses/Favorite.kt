/*
 * Maps one favorite record from JSON into nullable fields that default to null, including keys
 * such as "@type" and underscore-prefixed ones that need SerializedName.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Favorite(
        @SerializedName("id") val id: String? = null,
        @SerializedName("@type") val type: String? = null,
        @SerializedName("favoriteID") val favoriteId: String? = null,
        @SerializedName("favoriteType") val favoriteType: String? = null,
        @SerializedName("domains") val domains: List<String>? = null,
        @SerializedName("userID") val userId: String? = null,
        @SerializedName("dateCreated") val created: Long? = null,
        @SerializedName("dateModified") val modified: Long? = null,
        @SerializedName("isDeleted") val isDeleted: Boolean? = null,
        @SerializedName("_environment") val environment: String? = null,
        @SerializedName("_isCustom") val isCustom: Boolean? = null,
        @SerializedName("_override") val override: List<String>? = null
) : EmptyStateInfo {

    /**
     * Compares all twelve fields with EMPTY, so any single non-null value, even isDeleted = false
     * or an empty domains list, makes the record non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Favorite()
    }
}
