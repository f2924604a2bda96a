/*
 * Gson request body naming a favorite's type and ID, serialized under the keys favoriteType and
 * favoriteID.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class FavoritesRequestDto(
    @SerializedName("favoriteType") val favoriteType: String? = null,
    @SerializedName("favoriteID") val favoriteId: String? = null
)
