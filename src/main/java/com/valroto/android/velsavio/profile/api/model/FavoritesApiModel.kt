/*
 * Pairs a favorite's type with its id; either may be null.
 */
package com.valroto.android.velsavio.profile.api.model

data class FavoritesApiModel(
    val favoriteType: String? = null,
    val favoriteId: String? = null
)
