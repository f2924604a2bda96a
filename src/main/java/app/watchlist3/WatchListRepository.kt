/*
 * Fetches the watchlist screen once per collection and wraps that flow in WatchListFlow, and
 * converts show items into watchlist entries.
 */
package app.watchlist3

import com.privoza.delta.network.NetworkManager
import app.recommendation.FavoriteDataItem
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.ShowItem
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await

class WatchListRepository(
  private val networkManager: Single<NetworkManager>
) : WatchListSource {

    internal val tag: String = WatchListRepository::class.java.simpleName

    override fun watchListFlow(): Flow<WatchListDataResult> = flow {
        val screenApiService = networkManager.await().screenApiService
        // A null or empty configured endpoint falls back to the default watchlist screen path.
        val endpoint = networkManager.await().screenApi.getEndpoint("watchlist").endpoint
        emit(
          screenApiService.getScreen(
            if (endpoint.isNullOrEmpty()) "/v2.0/screens/my-list-watchlist" else endpoint
          ).await()
        )
    }.let { WatchListFlow(it, this@WatchListRepository) }

    /**
     * A null name, poster, network, series type or screen URL becomes an empty string; refId and
     * refType pass through unchanged.
     */
    fun toWatchlistItem(item: ShowItem): FavoriteDataItem = FavoriteDataItem(
      cardType = item.refId,
      contentType = item.refType,
      id = item.id,
      name = item.name ?: "",
      markPoster = item.getItemImages().markPoster ?: "",
      network = item.network ?: "",
      seriesType = item.seriesType ?: "",
      screenUrl = item.screenUrl ?: ""
    )
}
