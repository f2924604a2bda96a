package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * The c_2 names are the wire keys, so renaming properties never changes the payload.
 */
internal data class FavoritesDto(

    @c_2("favoriteType")
    val favoriteType: String? = null,

    @c_2("favoriteID")
    val favoriteId: String? = null
)
