package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values are the wire keys, so renaming properties never changes the payload.
 */
internal data class FavoritesDto(

    @SerializedName("favoriteType")
    val favoriteType: String? = null,

    @SerializedName("favoriteID")
    val favoriteId: String? = null
)
