package app.watchlist3

import kotlinx.coroutines.flow.Flow

/**
 * Source of the watchlist screen's data: the saved items and the recommendations.
 */
interface WatchListSource {
    fun watchListFlow(): Flow<WatchListDataResult>
}
