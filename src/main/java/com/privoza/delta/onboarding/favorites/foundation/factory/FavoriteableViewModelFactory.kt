/*
 * Chooses the concrete view model for a favoriteable item from its declared item type, and checks
 * that the item's runtime class matches that type. A Series or Category type with the matching
 * item class gets its dedicated view model. A mismatch logs a warning and falls back to the
 * unknown view model, and any other type goes to the unknown view model without a warning. The
 * repository and target image width reach whichever view model is built unchanged, and no branch
 * throws for an unexpected type.
 */
package com.privoza.delta.onboarding.favorites.foundation.factory

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.onboarding.favorites.category.FavoriteableCategoryViewModel
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository
import com.privoza.delta.onboarding.favorites.series.FavoriteableSeriesViewModel
import com.privoza.delta.onboarding.favorites.unknown.UnknownFavoriteableViewModel
import timber.log.Timber

class FavoriteableViewModelFactory {
    fun create(
        repository: FavoritesRepository,
        item: FavoriteableItem,
        imageTargetWidthInPixels: Int
    ): FavoriteableViewModel = when (item.favoriteableItemType) {
        is FavoriteableItemType.Series -> {
            // The type tag and the runtime class can disagree, so this check guards against that
            // and also smart-casts item for the series constructor.
            if (item is FavoriteableSeriesItem) {
                FavoriteableSeriesViewModel(
                    favoritesRepository = repository,
                    item = item,
                    imageTargetWidthInPixels = imageTargetWidthInPixels
                )
            } else {
                Timber.w("Expected favoriteable item as a FavoriteableSeriesItem but it returns something else!")
                UnknownFavoriteableViewModel(
                    favoritesRepository = repository,
                    item = item,
                    imageTargetWidthInPixels = imageTargetWidthInPixels
                )
            }
        }

        is FavoriteableItemType.Category -> {
            // Same check as the Series branch, made against the category item class.
            if (item is FavoriteableCategoryItem) {
                FavoriteableCategoryViewModel(
                    favoritesRepository = repository,
                    item = item,
                    imageTargetWidthInPixels = imageTargetWidthInPixels
                )
            } else {
                Timber.w("Expected favoriteable item as a FavoriteableCategoryItem but it returns something else!")
                UnknownFavoriteableViewModel(
                    favoritesRepository = repository,
                    item = item,
                    imageTargetWidthInPixels = imageTargetWidthInPixels
                )
            }
        }

        else -> {
            // Every type other than Series and Category lands here, with no warning logged.
            UnknownFavoriteableViewModel(
                favoritesRepository = repository,
                item = item,
                imageTargetWidthInPixels = imageTargetWidthInPixels
            )
        }
    }
}
