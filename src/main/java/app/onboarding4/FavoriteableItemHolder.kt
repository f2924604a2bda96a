/*
 * Wraps a FavoriteableItem with a mutable isFavorited flag for the list, turning a null name or
 * portrait URL into an empty string so callers get non-null values.
 */
package app.onboarding4

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType

open class FavoriteableItemHolder(open val favoriteableItem: FavoriteableItem, var isFavorited: Boolean) {
    val id get() = favoriteableItem.id
    val portraitBackgroundUrl get() = favoriteableItem.portraitBackgroundUrl.orEmpty()
    val itemType: FavoriteableItemType get() = favoriteableItem.favoriteableItemType
    val name get() = favoriteableItem.name.orEmpty()
}
