package app.collection

// Builds the collection view models for the items with the current scroll metrics.
internal class CollectionItemsFetcher(
    private val viewModel: HomeScreenViewModel,
    private val items: List<CollectionItemModel>,
) {
    /**
     * Scroll metrics are read when this runs, not when the fetcher is created.
     */
    suspend fun invoke(): Any = viewModel
        .collectionViewModelFactory
        .buildCollectionViewModels(items, viewModel.getScrollMetrics())
}
