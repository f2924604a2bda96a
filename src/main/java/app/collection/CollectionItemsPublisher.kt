package app.collection

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the collection view models on the default dispatcher and publishes them to the live data.
internal class CollectionItemsPublisher(
    private val target: MutableLiveData<Any?>,
    private val viewModel: HomeScreenViewModel,
    private val items: List<CollectionItemModel>,
) {
    suspend fun invokeTyped() {
        // Builds the view models on the default dispatcher, then resumes on the caller's context.
        val result = withContext(Dispatchers.Default) { CollectionItemsFetcher(viewModel, items).invoke() }
        // setValue requires the main thread, so invokeTyped must be called from a main-thread
        // context.
        target.setValue(result)
    }
}
