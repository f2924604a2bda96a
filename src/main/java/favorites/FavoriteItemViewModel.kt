/*
 * FavoriteableAdapter subclass with no added members; FavoriteItemViewHolder loads an image only
 * for this type.
 */
package favorites

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import onboarding.favorites2.FavoriteableAdapter
import onboarding.favorites2.FavoritesRepository

class FavoriteItemViewModel(favoritesRepository: FavoritesRepository,
                            item: FavoriteableItem,
                            position: Int) : FavoriteableAdapter(favoritesRepository, item, position)
