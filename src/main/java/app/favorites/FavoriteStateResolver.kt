/*
 * Builds FavoritesViewModel factories from a candidate item list, marking the model as initially
 * favorited when any of the user's saved favorites is in that list. buildFavoriteStateFromItems
 * converts FavoritableItem values and then delegates to buildFavoriteState, so both paths share
 * the same empty-list rule.
 */
package app.favorites

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.FavoritableItem

class FavoriteStateResolver {

    fun buildFavoriteState(
            favoritesManager: ProfileManager,
            userFavorites: List<FavoriteItemDto>,
            list: List<FavoriteItemDto>?,
            schedulerProvider: SchedulerProvider
    ): FavoritesViewModel.Factory {
        // A null or empty list yields a factory with its defaults: not favorited and no items.
        if (!list.isNullOrEmpty()) {
            val isFavorite = userFavorites.any { item -> item in list }
            return FavoritesViewModel.Factory(favoritesManager, isFavorite, list, schedulerProvider)
        }
        return FavoritesViewModel.Factory(favoritesManager, schedulerProvider = schedulerProvider)
    }

    fun buildFavoriteStateFromItems(
            favoritesManager: ProfileManager,
            userFavorites: List<FavoriteItemDto>,
            list: List<FavoritableItem>?,
            schedulerProvider: SchedulerProvider
    ): FavoritesViewModel.Factory {
        val favoritableItems = mutableListOf<FavoriteItemDto>()
        list?.forEach {
            // Items whose conversion returns null are dropped; if none remain, the default factory
            // is built.
            it.toFavoriteItem()?.also { item -> favoritableItems += item }
        }
        return buildFavoriteState(favoritesManager, userFavorites, favoritableItems, schedulerProvider)
    }
}
