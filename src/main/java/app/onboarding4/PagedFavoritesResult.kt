package app.onboarding4

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo

/**
 * Model class to encapsulate a list of [FavoriteableItem] and [PaginationPageInfo].
 */
data class PagedFavoritesResult(
        val favoriteableItemList: List<FavoriteableItem>?,
        val pageInfo: PaginationPageInfo?)
