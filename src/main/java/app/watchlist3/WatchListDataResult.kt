/*
 * Pairs the user's watchlist items with trending recommendations from the same screen.
 */
package app.watchlist3

import app.recommend.collection.RecommendedForYou
import app.recommendation.FavoriteDataItem

data class WatchListDataResult(
    val watchlist: List<FavoriteDataItem>,
    val recommendForYou: RecommendedForYou
)
