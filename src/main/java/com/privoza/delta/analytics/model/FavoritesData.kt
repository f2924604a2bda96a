package com.privoza.delta.analytics.model

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

data class FavoritesData constructor(val type: Type,
                                     val titles: String,
                                     //Used to distinguish if 'My Watchlist' (true) or section favorites (false)
                                     val isWatchList: Boolean) {

    /**
     * Items whose name is null are dropped; the rest are joined with ", ". An empty list
     * gives an empty titles string.
     */
    constructor(type: Type, favoriteItems: List<FavoriteableItem>, isWatchList: Boolean) : this(type, favoriteItems.mapNotNull { item -> item.name }.joinToString(), isWatchList)
    /**
     * A null item becomes an empty list, so titles is empty.
     */
    constructor(type: Type, favoriteItem: FavoriteableItem?, isWatchList: Boolean) : this(type, listOfNotNull(favoriteItem), isWatchList)

    enum class Type(val value: String) {
        SERIES("series"),
        PERSONALITY("personality")
    }

}
