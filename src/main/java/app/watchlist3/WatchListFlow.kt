/*
 * Adapts a flow of screens into a flow of watchlist results: each collect subscribes upstream
 * through a new WatchListCollector that wraps the downstream collector.
 */
package app.watchlist3

import com.privoza.delta.network.model.shared.AbstractScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchListFlow(
    private val flow: Flow<AbstractScreen>,
    private val repository: WatchListRepository
) : Flow<WatchListDataResult> {
    override suspend fun collect(collector: FlowCollector<WatchListDataResult>) {
        flow.collect(WatchListCollector(collector, repository))
    }
}
