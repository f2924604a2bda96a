/*
 * Turns favoriteable model items into view models by passing each one, with the shared repository
 * and target image width, to one FavoriteableViewModelFactory that picks the concrete view model
 * type.
 */
package com.privoza.delta.onboarding.favorites.foundation.adapter

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.factory.FavoriteableViewModelFactory
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository

class FavoriteableViewModelAdapter {

    /**
     * Created once per adapter and used by both overloads.
     */
    val factory = FavoriteableViewModelFactory()

    fun adapt(
        favoritesRepository: FavoritesRepository,
        favoriteableItems: List<FavoriteableItem>?,
        imageTargetWidthInPixels: Int
    ): ArrayList<FavoriteableViewModel> {
        val viewModels = ArrayList<FavoriteableViewModel>()

        // A null list yields a new empty, mutable list rather than null, so callers can iterate or
        // add to the result directly.
        if (favoriteableItems == null) return viewModels

        // Output keeps input order, one view model per item, so three items give a three-element
        // list.
        favoriteableItems.forEach { favoriteableItem ->
            viewModels.add(
                factory.create(
                    repository = favoritesRepository,
                    item = favoriteableItem,
                    imageTargetWidthInPixels,
                )
            )
        }

        return viewModels
    }

    fun adapt(
        favoritesRepository: FavoritesRepository,
        favoriteableItem: FavoriteableItem?,
        imageTargetWidthInPixels: Int
    ): FavoriteableViewModel? {
        // Unlike the list overload, a null item maps to null here.
        if (favoriteableItem == null) return null

        return factory.create(
            repository = favoritesRepository,
            item = favoriteableItem,
            imageTargetWidthInPixels
        )
    }
}
