/*
 * Gson request body carrying one favorite's id under the favoriteID key.
 */
package com.privoza.delta.profile.favorite

import com.google.gson.annotations.SerializedName

data class DeleteFavoritePayload(
        @SerializedName("favoriteID")
        val id: String
)
