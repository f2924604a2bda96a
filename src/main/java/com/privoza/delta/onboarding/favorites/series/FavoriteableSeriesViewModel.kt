/*
 * Extends the shared favoriteable model with a network logo URI for series items, built from the
 * item's logo URL through the base createImageUri.
 */
package com.privoza.delta.onboarding.favorites.series

import android.net.Uri

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository

class FavoriteableSeriesViewModel(
    favoritesRepository: FavoritesRepository,
    private val item: FavoriteableSeriesItem,
    imageTargetWidthInPixels: Int
) : FavoriteableViewModel(favoritesRepository, item, imageTargetWidthInPixels) {

    val networkLogoUri: Uri
        get() {
            // Network logos are requested at a fixed height with the default width
            return createImageUri(
                item.networkLogoUrlString.orEmpty(),
                height = 12
            )
        }
}
