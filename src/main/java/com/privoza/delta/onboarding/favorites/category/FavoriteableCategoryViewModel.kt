/*
 * Category view model that adds nothing of its own: it passes the repository, category item and
 * target image width straight to FavoriteableViewModel. The category view holder needs this type
 * when binding.
 */
package com.privoza.delta.onboarding.favorites.category

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository

@StabilityInferred(parameters = 0)
class FavoriteableCategoryViewModel(
    favoritesRepository: FavoritesRepository,
    item: FavoriteableCategoryItem,
    imageTargetWidthInPixels: Int,
) : FavoriteableViewModel(favoritesRepository, item, imageTargetWidthInPixels)
