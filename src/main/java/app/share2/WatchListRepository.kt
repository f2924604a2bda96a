/*
 * Adapts the watchlist use cases to AsyncKeyValueStore: read sends the pair as a one-item save
 * request and write sends it as a one-item delete request, each through the executor fetched from
 * its Supplier at call time.
 */
package app.share2

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import app.storage.AsyncKeyValueStore
import watchlist.DeleteWatchListItem
import watchlist.DeleteWatchListParams
import watchlist.SaveWatchListItem
import watchlist.SaveWatchListParams

class WatchListRepository(private val deleteWatchListUseCase: Supplier<SwitchContextExecutor<DeleteWatchListParams, *>>, private val saveWatchListUseCase: Supplier<SwitchContextExecutor<SaveWatchListParams, *>>) : AsyncKeyValueStore {
    override suspend fun read(first: String, second: String) {
        saveWatchListUseCase.get().execute(SaveWatchListParams(listOf(SaveWatchListItem(first, second))))
    }

    override suspend fun write(first: String, second: String) {
        deleteWatchListUseCase.get().execute(DeleteWatchListParams(listOf(DeleteWatchListItem(first, second))))
    }
}
