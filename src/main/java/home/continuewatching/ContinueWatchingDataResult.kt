/*
 * Pairs an optional continue-watching page with the recommended-for-you collection.
 */
package home.continuewatching

import app.recommend.collection.RecommendedForYou

data class ContinueWatchingDataResult(
    val dataItem: ContinueWatchingDataItem?,
    val recommendedForYou: RecommendedForYou
)
