/*
 * Wraps a FavoriteableItem for list display with a mutable isFavorited flag that the view holder
 * flips after its animation; a missing name or background URL reads as an empty string.
 */
package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType

open class FavoriteableRecyclerViewItem(
    open val favoriteableItem: FavoriteableItem,
    var isFavorited: Boolean = false
) {

    fun getTitle() = favoriteableItem.name.orEmpty()

    fun getItemType(): FavoriteableItemType = favoriteableItem.favoriteableItemType

    fun getId() = favoriteableItem.id

    fun getBackgroundImageUrl() = favoriteableItem.portraitBackgroundUrl.orEmpty()
}
