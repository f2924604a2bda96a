/*
 * Fetches the recommended screen once and picks two panels from it by exact name. The
 * continue-watching panel is mapped by ContinueWatchingMapper and stays null when absent. The
 * recommended panel is built into RecommendedForYou, and any parsing failure is logged and
 * replaced by RecommendedForYou.empty. Both results are returned together in one
 * ContinueWatchingDataResult.
 */
package app.continuewatching3

import app.di5.Supplier
import logging.Logger2
import app.mapping.toVideoItem
import com.privoza.delta.network.NetworkManager
import app.recommend.RecommendedSource
import app.recommend.collection.RecommendedForYou
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ShowItem
import home.continuewatching.ContinueWatchingDataResult
import home.continuewatching.ContinueWatchingMapper
import kotlinx.coroutines.rx2.await

class RecommendedDataSource(
    private val networkManager: Supplier<NetworkManager>,
) : RecommendedSource {

    private val tag = RecommendedDataSource::class.java.simpleName

    override suspend fun fetchRecommended(): ContinueWatchingDataResult {
        val screen = networkManager
            .get()
            .fetchRecommendedScreen()
            .await()

        val members = screen.panels.members.toList()
        val continueWatchingPanel: ScreenPanel? = members.firstOrNull { it.name == "Continue Watching for FOX Nation"}
        val recommendedPanel: ScreenPanel? = members.firstOrNull { it.name == "Popular On Nation TRENDING PANEL"}

        val continueWatchingFromAEM = continueWatchingPanel?.let {
            ContinueWatchingMapper
                .toDataItem(continueWatchingPanel)
        }
        // A missing recommended panel is not an error: it gives no items, an empty headline and
        // id, and a count of 0.
        val recommended = runCatching {
            val items = recommendedPanel?.items?.members ?: emptyList()
            RecommendedForYou(
                items.filterIsInstance<ShowItem>()
                    .map { it.toVideoItem() },
                recommendedPanel?.headline ?: "",
                recommendedPanel?.id ?: "",
                recommendedPanel?.items?.members?.size ?: 0
            )
        }.getOrElse { e ->
            Logger2.appLogger.forTag(tag).error(e, "Error while parsing Recommended Data")
            RecommendedForYou.empty
        }

        Logger2.appLogger.forTag(tag).debug("Continue watching data source: ${members.size} members found")

        return ContinueWatchingDataResult(continueWatchingFromAEM, recommended)
    }
}
