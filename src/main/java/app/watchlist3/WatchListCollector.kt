/*
 * Turns each fetched screen into a WatchListDataResult and emits it downstream. It finds the
 * watchlist panel and the trending panel by their exact names and keeps only ShowItem members of
 * each. The repository supplies the item mapping and the log tag.
 */
package app.watchlist3

import logging.AppLogger
import app.profile.toProfileCard
import app.recommend.collection.RecommendedForYou
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.item.ShowItem
import kotlinx.coroutines.flow.FlowCollector

class WatchListCollector(
    private val collector: FlowCollector<WatchListDataResult>,
    private val repository: WatchListRepository
) : FlowCollector<AbstractScreen> {
    override suspend fun emit(value: AbstractScreen) {
        val items = value.panels.members
        val watchList =
            items.find { it.name == "My List Watchlist" }
                ?.items?.members ?: emptyList()

        val trendingNow =
            items.find { it.name == "Popular On Nation TRENDING PANEL" }

        val watchlistItems = watchList.filterIsInstance<ShowItem>()
          .map {
              repository.toWatchlistItem(it)
          }
        // Any exception while building the trending data is logged and replaced by
        // RecommendedForYou.empty, so the watchlist is still emitted.
        val recommendedData = runCatching {
            val trendingItems = trendingNow?.items?.members ?: emptyList()
            // The last argument counts every trending member, not just shows: 5 members with 3
            // shows give 3 cards and a count of 5.
            RecommendedForYou(
                trendingItems.filterIsInstance<ShowItem>().map { it.toProfileCard() },
                trendingNow?.headline ?: "",
                trendingNow?.id ?: "",
                trendingNow?.items?.members?.size ?: 0
            )
        }.getOrElse { throwable ->
            AppLogger.withTag(repository.tag).error(
                throwable,
                "Error while parsing Recommended Data"
            )
            RecommendedForYou.empty
        }
        AppLogger.withTag(repository.tag).debug("${items.size} members found")

        return collector.emit(WatchListDataResult(watchlistItems, recommendedData))
    }
}
