package onboarding.favorites2

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * Favorites keyed by item id: the current favorites, those marked for deletion, and every item
 * ever added.
 */
interface FavoritesRepository {

  val favorites: Map<String, FavoriteableItem>

  val removedFavorites: Map<String, FavoriteableItem>

  val allFavorites: Map<String, FavoriteableItem>

  fun add(item: FavoriteableItem)

  fun isFavorite(item: FavoriteableItem): Boolean

  fun getCount(): Int

  fun restore(item: FavoriteableItem)

  fun remove(item: FavoriteableItem)
}
