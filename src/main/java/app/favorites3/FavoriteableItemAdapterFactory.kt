package app.favorites3

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import app.favorites.ui2.FavoriteShowViewModel
import favorites.FavoriteItemViewModel
import favoriteseries.FavoriteSeriesViewModel
import logging.AppLogger
import onboarding.favorites2.FavoriteableAdapter
import onboarding.favorites2.FavoritesRepository

/**
 * Picks the view model from the declared item type, but only when the runtime class matches that
 * type.
 */
class FavoriteableItemAdapterFactory {
    /**
     * Factory method to create the appropriate FavoriteableAdapter for a given FavoriteableItem.
     * @param repository The FavoritesRepository for data operations.
     * @param item The FavoriteableItem to create an adapter for.
     * @param position Passed on to the created adapter.
     * @return A specific FavoriteableAdapter implementation tailored to the FavoriteableItem type.
     */
    fun create(repository: FavoritesRepository, item: FavoriteableItem, position: Int): FavoriteableAdapter =
        when (item.favoriteableItemType) {
            is FavoriteableItemType.Series -> {
                // The type tag and the concrete class can disagree; this check keeps the cast
                // safe.
                if (item is FavoriteableSeriesItem) {
                    FavoriteSeriesViewModel(repository, item, position)
                } else {
                    // On a mismatch a warning is logged and the generic view model is used rather
                    // than failing.
                    AppLogger.warn("Expected favoriteable item as a FavoriteableSeriesItem but it returns something else!")
                    FavoriteItemViewModel(repository, item, position)
                }
            }

            is FavoriteableItemType.Category -> {
                if (item is FavoriteableCategoryItem) {
                    FavoriteShowViewModel(repository, item, position)
                } else {
                    AppLogger.warn("Expected favoriteable item as a FavoriteableCategoryItem but it returns something else!")
                    FavoriteItemViewModel(repository, item, position)
                }
            }

            else -> FavoriteItemViewModel(repository, item, position)
        }
}
