/*
 * Holds one page of favoriteable items together with its page info; either value may be null.
 */
package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo

data class PagedFavoritesResult(val favoriteableItemList: List<FavoriteableItem>?, val pageInfo: PaginationPageInfo?)
