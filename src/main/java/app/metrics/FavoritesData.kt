/*
 * Holds a favorite type, a titles string and a watch-list flag; secondary constructors derive
 * titles from items.
 */
package app.metrics

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

data class FavoritesData(val type: FavoriteType, val titles: String, val isWatchList: Boolean) {
    enum class FavoriteType(val value: String) {
        SERIES("series"),
        PERSONALITY("personality"),
    }

    /**
     * A null item yields an empty titles string.
     */
    constructor(type: FavoriteType, item: FavoriteableItem?, isWatchList: Boolean):
            this(type, listOfNotNull(item), isWatchList)

    /**
     * Null names are skipped and the rest are joined with ", ", so A and B give "A, B".
     */
    constructor(type: FavoriteType, favoriteItems: List<FavoriteableItem>, isWatchList: Boolean):
            this(type, favoriteItems.mapNotNull { it.name }.joinToString(), isWatchList)
}
