package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class Favorite(
        @c_2("id") val id: String? = null,
        @c_2("@type") val type: String? = null,
        @c_2("favoriteID") val favoriteId: String? = null,
        @c_2("favoriteType") val favoriteType: String? = null,
        @c_2("domains") val domains: List<String>? = null,
        @c_2("userID") val userId: String? = null,
        @c_2("dateCreated") val created: Long? = null,
        @c_2("dateModified") val modified: Long? = null,
        @c_2("isDeleted") val isDeleted: Boolean? = null,
        @c_2("_environment") val environment: String? = null,
        @c_2("_isCustom") val isCustom: Boolean? = null,
        @c_2("_override") val override: List<String>? = null
) : EmptyStateInfo {

    /**
     * Structural equality, so empty only when every field is null; an empty domains list or
     * isDeleted false makes it non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Favorite()
    }
}
