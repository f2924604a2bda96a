/*
 * Declares the store of favorite choices that view models query and update, with favorites,
 * unfavorites and pre-selected items kept as maps keyed by string identifier. hasFavorites derives
 * from getNumberOfFavorites, so implementations need only supply the count.
 */
package com.privoza.delta.onboarding.favorites.foundation.viewmodel

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

interface FavoritesRepository {

    fun getNumberOfFavorites(): Int

    fun addPreSelectedFavoriteItem(item: FavoriteableItem)

    fun getFavorites(): Map<String, FavoriteableItem>

    fun getUnfavorites(): Map<String, FavoriteableItem>

    fun getPreSelectedFavorites(): Map<String, FavoriteableItem>

    fun isFavorited(itemIdentifier: String): Boolean

    fun isFavorited(item: FavoriteableItem): Boolean

    fun addFavorite(item: FavoriteableItem)

    fun removeFavorite(item: FavoriteableItem)

    fun clearAllFavorites()

    val hasFavorites: Boolean
        get() {
            return getNumberOfFavorites() > 0
        }
}
