/*
 * Declares the view model for unknown favoriteable items, adding nothing to its base; the view
 * holder reads backgroundImageUri from it, which must therefore come from FavoriteableViewModel.
 */
package com.privoza.delta.onboarding.favorites.unknown

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository

class UnknownFavoriteableViewModel(favoritesRepository: FavoritesRepository,
                                   item: FavoriteableItem,
                                   imageTargetWidthInPixels: Int) : FavoriteableViewModel(favoritesRepository, item,imageTargetWidthInPixels)
