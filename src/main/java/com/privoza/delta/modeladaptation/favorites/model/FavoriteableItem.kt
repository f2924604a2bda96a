/*
 * Base for favoriteable entries whose subclasses override every property. favoriteableItemType is
 * worked out again from referenceType on each read, with null passed on as an empty string.
 */
package com.privoza.delta.modeladaptation.favorites.model

abstract class FavoriteableItem(
    open val referenceId: String,
    open val referenceType: String?,
    open val name: String?,
    open val id: String?,
    open val imageUrlString: String?,
    open val favoriteableEntitlements: List<FavoriteItem>?,
    open val network: String?,
    open val portraitBackgroundUrl: String?
) {

    val favoriteableItemType: FavoriteableItemType
        get() = FavoriteableItemType.getFavoriteableItemType(referenceType ?: "")

}
