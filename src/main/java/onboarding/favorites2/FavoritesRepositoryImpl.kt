package onboarding.favorites2

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * Items are keyed by id; add, restore and remove ignore items whose id is null or blank.
 */
class FavoritesRepositoryImpl : FavoritesRepository {

  /** A map of favorited items */
  override val favorites = mutableMapOf<String, FavoriteableItem>()

  /** A map of favorites that were marked for deletion */
  override val removedFavorites = mutableMapOf<String, FavoriteableItem>()

  /** A map of every item ever added, kept after removal */
  override val allFavorites = mutableMapOf<String, FavoriteableItem>()

  override fun add(item: FavoriteableItem) {
    val itemId = item.id
    if (!itemId.isNullOrBlank()) {
      allFavorites[itemId] = item
      //All the filtered favorites that are part of the Favorites list
      favorites[itemId] = item
    }
  }

  /**
   * Null or blank ids are never stored, so such items always report false.
   */
  override fun isFavorite(item: FavoriteableItem)  = favorites.containsKey(item.id)

  override fun getCount() = favorites.size

  /**
   * Removes the item from the removed items hash table and adds it to the favorites hash table.
   *
   * @param item the [FavoriteableItem] being restored.
   */
  override fun restore(item: FavoriteableItem) {
    val itemId = item.id
    if (!itemId.isNullOrBlank()) {
      // allFavorites is left unchanged, so a later remove of an item that was only restored is not
      // tracked as removed.
      favorites[itemId] = item
      // Remove it from removedFavorites
      removedFavorites.remove(itemId)
    }
  }

  /**
   * Removes an item from the favorites hashtable and, if it was ever added, adds it to the
   * removedFavorites hashtable.
   *
   * @param item the [FavoriteableItem] being removed.
   */
  override fun remove(item: FavoriteableItem) {
    val itemId = item.id
    if (!itemId.isNullOrBlank()) {
      favorites.remove(itemId)
      // only track as removed if it was ever added
      if(allFavorites.containsKey(itemId))
        removedFavorites[itemId] = item
    }
  }
}
