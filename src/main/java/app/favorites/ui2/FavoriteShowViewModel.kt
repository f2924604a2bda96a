/*
 * Only forwards its repository, item and position to FavoriteableAdapter; FavoriteShowViewHolder
 * checks for this type before binding.
 */
package app.favorites.ui2

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import onboarding.favorites2.FavoriteableAdapter
import onboarding.favorites2.FavoritesRepository

class FavoriteShowViewModel(
        favoritesRepository: FavoritesRepository, 
        item: FavoriteableCategoryItem,
        indexPosition: Int
) : FavoriteableAdapter(favoritesRepository, item, indexPosition)
