/*
 * Bundles the favorite flag, deep-link flag and personality flag with the FavoriteableItem they
 * describe, and every field is required.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

data class FavoriteStateModel(
    val isFavorite: Boolean,
    val isFavoriteFromDeepLink: Boolean,
    val favoriteableItem: FavoriteableItem,
    val isPersonality: Boolean
)
