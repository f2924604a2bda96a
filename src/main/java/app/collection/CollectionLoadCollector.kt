package app.collection

import app.content.CollectionLoadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the collection for a request on the default dispatcher.
internal class CollectionLoadCollector(
    private val viewModel: HomeScreenViewModel,
) {
    /**
     * Runs the continuation off the caller's thread, so its result is returned only after that
     * work completes there.
     */
    suspend fun invokeTyped(value: CollectionLoadRequest) = withContext(Dispatchers.Default) {
        HomeCollectionContinuation(value, viewModel).invoke()
    }
}
