/*
 * Converts favorite entries between the app's FavoriteItem and the network FavoritableItem and
 * FavoriteItemDto types, copying only id and type. A null input yields null rather than an empty
 * result.
 */
package com.privoza.delta.modeladaptation.favorites.adapter

import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.profile.inject.FavoriteItemDto

class FavoriteItemAdapter {

    fun adaptFavoritableItems(networkFavoriteableItems: Collection<FavoritableItem>?): List<FavoriteItem>? {
        return networkFavoriteableItems?.map { FavoriteItem(it.id, it.type) }
    }

    fun adaptFavoriteItems(networkFavoriteItems: Collection<FavoriteItemDto>?): List<FavoriteItem>? {
        return networkFavoriteItems?.map { FavoriteItem(it.id, it.type) }
    }

    fun adaptFavoriteItemsToNetworkFavoriteItems(networkFavoriteableItems: Set<FavoriteItem>?): Set<FavoriteItemDto>? {
        // Collecting into a HashSet merges DTOs that compare equal and does not keep input order.
        return networkFavoriteableItems?.mapTo(HashSet()) { FavoriteItemDto(it.id, it.type) }
    }

    fun adaptFavoriteItemsToSet(networkFavoriteItems: Collection<FavoriteItemDto>?): Set<FavoriteItem>? {
        // Reuses the list overload, then toSet drops duplicate FavoriteItems and keeps first-seen
        // order.
        return adaptFavoriteItems(networkFavoriteItems)?.toSet()
    }

    /**
     * Reverse of the DTO overload above and picked by parameter type; it takes non-null input only
     * and keeps order and duplicates.
     */
    fun adaptFavoriteItems(favoriteItems: List<FavoriteItem>): List<FavoriteItemDto> {
        return favoriteItems.map { FavoriteItemDto(it.id, it.type) }
    }
}
