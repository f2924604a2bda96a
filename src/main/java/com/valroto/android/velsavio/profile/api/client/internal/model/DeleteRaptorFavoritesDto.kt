/*
 * Gson body that names the favorite to delete. favoriteId serializes as "id".
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class DeleteRaptorFavoritesDto(

    @SerializedName("id")
    val favoriteId: String? = null
)
