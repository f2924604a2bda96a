/*
 * One favorite's position and ID, read from the JSON keys order and id. Both default to null.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class ConsolidatedFavoritesDto(
    @SerializedName("order")
    val favoriteOrder: Int? = null,
    @SerializedName("id")
    val favoriteId: String? = null
)
