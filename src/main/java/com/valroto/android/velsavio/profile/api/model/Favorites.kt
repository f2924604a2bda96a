package com.valroto.android.velsavio.profile.api.model

/**
 * An object representing a favorite.
 *
 * @param favoriteType Type of favorite item.
 * @param favoriteId ID of favorite item.
 *
 */
data class Favorites(
    val favoriteType: String? = null,
    val favoriteId: String? = null
)
