package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * The only field, favoriteId, is sent under the key "id" and defaults to null.
 */
data class DeleteRaptorFavoritesDto(

    @c_2("id")
    val favoriteId: String? = null
)
