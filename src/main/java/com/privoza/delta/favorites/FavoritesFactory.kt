/*
 * Builds the factories that create FavoritesViewModel instances, deciding from the given lists
 * which items the model acts on and whether it starts out favorited. The FavoritableItem variant
 * converts its input to FavoriteItemDto values and then hands off to produceFavoritesViewModel, so
 * both paths share the same rules for null and empty lists.
 */
package com.privoza.delta.favorites

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.profile.inject.FavoriteItemDto

class FavoritesFactory {

    fun produceFavoritesViewModel(favoritesManager: ProfileManager,
                                  userFavorites: List<FavoriteItemDto>,
                                  itemsFavorites: List<FavoriteItemDto>? = null,
                                  schedulerProvider: SchedulerProvider): FavoritesViewModel.Factory {
        // A null or empty list falls through to the plain factory, which has an empty item list
        // and starts unfavorited.
        return itemsFavorites?.takeIf { it.isNotEmpty() }?.let { items ->
            // favorited as soon as any of the user's favorites is among the items
            val isFavorite = userFavorites.any { items.contains(it) }
            FavoritesViewModel.Factory(
                favoritesManager = favoritesManager,
                defaultIsFavorite = isFavorite,
                favoriteItems = items,
                schedulerProvider = schedulerProvider
            )
        } ?: FavoritesViewModel.Factory(
            favoritesManager = favoritesManager,
            schedulerProvider = schedulerProvider
        )
    }

    fun produceFavoritesViewModelFromFavoritableItem(favoritesManager: ProfileManager,
                                                     userFavorites: List<FavoriteItemDto>,
                                                     favoritableItem: List<FavoritableItem>? = null,
                                                     schedulerProvider: SchedulerProvider): FavoritesViewModel.Factory {
        val itemsFavorites = mutableListOf<FavoriteItemDto>()
        // Items whose toFavoriteItem() returns null are dropped. If two items both convert to
        // null, the list stays empty, and the resulting model reports isFavoritable() as false.
        favoritableItem?.forEach { item ->
            item.toFavoriteItem()?.let(itemsFavorites::add)
        }
        return produceFavoritesViewModel(favoritesManager, userFavorites, itemsFavorites, schedulerProvider)
    }
}
