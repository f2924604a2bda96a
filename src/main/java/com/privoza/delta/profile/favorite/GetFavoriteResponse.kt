/*
 * Gson-mapped favorite record with every field nullable, so absent JSON keys decode as null;
 * convertToFavoriteItem reduces it to a FavoriteItemDto.
 */
package com.privoza.delta.profile.favorite

import com.privoza.delta.profile.inject.FavoriteItemDto
import com.google.gson.annotations.SerializedName

data class GetFavoriteResponse(
        @SerializedName("id")
        val id: String?,
        @SerializedName("favoriteID")
        val favoriteId: String?,
        @SerializedName("favoriteType")
        val favoriteType: String?,
        @SerializedName("dateCreated")
        val dateCreated: Long?,
        @SerializedName("dateModified")
        val dateModified: Long?,
        @SerializedName("userID")
        val userId: String?,
        @SerializedName("isDeleted")
        val isDeleted: Boolean?,
        @SerializedName("@type")
        val type: String?
) {

    fun convertToFavoriteItem(): FavoriteItemDto? {
        // These early returns smart-cast both fields to non-null for the constructor call.
        favoriteId ?: return null
        favoriteType ?: return null

        return FavoriteItemDto(favoriteId, favoriteType)
    }
}
