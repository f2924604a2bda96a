/*
 * Keeps onboarding favorite choices in three in-memory maps keyed by item id: current favorites,
 * pre-selected items, and pre-selected items the user later removed. Every mutator ignores items
 * with a null or blank id, so those items are never reported as favorited.
 */
package com.privoza.delta.onboarding.favorites.foundation.viewmodel

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

public class OnboardingFavoritesRepository : FavoritesRepository {

    private val favoritedItems: MutableMap<String, FavoriteableItem> = mutableMapOf()
    private val unfavoritedItems: MutableMap<String, FavoriteableItem> = mutableMapOf()
    private val preSelectedFavoriteItems: MutableMap<String, FavoriteableItem> = mutableMapOf()

    override fun getNumberOfFavorites(): Int {
        return favoritedItems.size
    }

    /**
     * A pre-selected item also starts as a favorite, so it counts toward getNumberOfFavorites at
     * once.
     */
    override fun addPreSelectedFavoriteItem(item: FavoriteableItem) {
        val itemIdentifier = item.id
        if (!itemIdentifier.isNullOrBlank()) {
            preSelectedFavoriteItems[itemIdentifier] = item
            favoritedItems[itemIdentifier] = item
        }
    }

    /**
     * Returns the backing map itself, so callers see later changes without calling again.
     */
    override fun getFavorites(): Map<String, FavoriteableItem> {
        return favoritedItems
    }

    override fun getUnfavorites(): Map<String, FavoriteableItem> {
        return unfavoritedItems
    }

    override fun getPreSelectedFavorites(): Map<String, FavoriteableItem> {
        return preSelectedFavoriteItems
    }

    override fun isFavorited(itemIdentifier: String): Boolean {
        return favoritedItems.containsKey(itemIdentifier)
    }

    override fun isFavorited(item: FavoriteableItem): Boolean {
        return item.id?.let { isFavorited(it) } ?: false
    }

    override fun addFavorite(item: FavoriteableItem) {
        val itemIdentifier = item.id
        if (!itemIdentifier.isNullOrBlank()) {
            favoritedItems[itemIdentifier] = item
            unfavoritedItems.remove(itemIdentifier)
        }
    }

    /**
     * Only pre-selected items are recorded as unfavorited. For example, pre-selecting A and then
     * removing it leaves favorites {} and unfavorites {A}; a later addFavorite(A) restores
     * favorites {A} and empties unfavorites.
     */
    override fun removeFavorite(item: FavoriteableItem) {
        val itemIdentifier = item.id
        if (!itemIdentifier.isNullOrBlank()) {
            favoritedItems.remove(itemIdentifier)
            if (preSelectedFavoriteItems.containsKey(itemIdentifier)) {
                unfavoritedItems[itemIdentifier] = item
            }
        }
    }

    override fun clearAllFavorites() {
        favoritedItems.clear()
        unfavoritedItems.clear()
        preSelectedFavoriteItems.clear()
    }
}
