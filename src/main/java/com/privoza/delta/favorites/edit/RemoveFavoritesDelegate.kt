/*
 * Callback that removable rows invoke with the favorite whose remove button was tapped.
 */
package com.privoza.delta.favorites.edit

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

interface RemoveFavoritesDelegate {
    fun removeFavoriteItem(item: FavoriteableItem)
}
