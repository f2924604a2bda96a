/*
 * Makes DefaultFavoritesRepository the implementation injected wherever FavoritesRepository is
 * requested; the binding itself adds no scope.
 */
package com.privoza.delta.inject

import com.privoza.delta.onboarding.redesign.favorites.DefaultFavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import dagger.Binds
import dagger.Module

@Module
abstract class FavoritesModule {

    @Binds
    abstract fun bindFavoritesRepository(defaultFavoritesRepository: DefaultFavoritesRepository): FavoritesRepository
}
