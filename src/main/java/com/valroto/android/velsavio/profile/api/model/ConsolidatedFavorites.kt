package com.valroto.android.velsavio.profile.api.model

/**
 * An object representing consolidated favorites.
 *
 * @param favoriteOrder Order of the favorite item.
 * @param favoriteType Type of favorite item.
 * @param favoriteId ID of favorite item.
 *
 */
data class ConsolidatedFavorites(
    val favoriteOrder: Int? = null,
    val favoriteType: String? = null,
    val favoriteId: String? = null
)
