/*
 * Connects a paged collection list to its RecyclerView and reacts to paging and page-request
 * events. onBegin must run first, because it creates the lateinit adapter that count and onEnd
 * read. onBegin sets the adapter on the RecyclerView with retry header and footer. onEnd starts
 * three lifecycleScope collectors: paging data into the adapter, page events that clear and
 * refresh or rebind visible rows, and load states that drive showLoading and screen tracking.
 */
package app.home.collections

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.HomeScreenViewModel
import app.home.HomeCategoryAdapterFactory
import app.home.collection2.DaiCallback
import app.home.events.PageRequestEvent
import app.home2.BookmarkCache
import home.pagination.load.RetryLoadStateAdapter
import homecollection.ShowcaseCollectionAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Binds the collection paging feed to its RecyclerView and drives the loading UI state.
 */
class CollectionsPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val homeCategoryViewModel: HomeScreenViewModel,
    private val categoryRecyclerView: RecyclerView,
    private val collectionsAdapterProvider: HomeCategoryAdapterFactory,
    private val showLoading: (show: Boolean) -> Unit,
) : DaiCallback {

    /**
     * Set only in onBegin, so reading count or calling onEnd before onBegin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collectionAdapter: ShowcaseCollectionAdapter

    /**
     * Counts only the collection items, because the retry header and footer live in the wrapping
     * adapter.
     */
    override val count: Int
        get() = collectionAdapter.itemCount

    override fun onBegin() {
        collectionAdapter = collectionsAdapterProvider.createRefreshableAdapter {
            // Refresh only once the adapter has been assigned
            if (this::collectionAdapter.isInitialized) {
                collectionAdapter.refresh()
            }
        }
        categoryRecyclerView.apply {
            // The RecyclerView holds the wrapping adapter, and both the header and the footer
            // retry through collectionAdapter.
            adapter = collectionAdapter
                .withLoadStateHeaderAndFooter(
                    header = RetryLoadStateAdapter(collectionAdapter::retry),
                    footer = RetryLoadStateAdapter(collectionAdapter::retry)
                )
        }
    }

    /**
     * Each call starts three more collectors, and each collector stops when the owner's lifecycle
     * ends.
     */
    override fun onEnd() {
        // Submit the data into the adapter
        lifecycleOwner.lifecycleScope.launch {
            homeCategoryViewModel.getSylaNorFlow().collect {
                collectionAdapter.submitData(it)
            }
        }
        // React to refresh requests and loaded pages
        lifecycleOwner.lifecycleScope.launch {
            homeCategoryViewModel.getPageRequestChannel().collect { loadState ->
                when (loadState) {
                    PageRequestEvent.Pending -> {
                        // Clear the cache and reload the whole list
                        BookmarkCache.instance.clear()
                        collectionAdapter.refresh()
                    }

                    PageRequestEvent.Ready -> {
                        // Update cells when page is loaded
                        with(categoryRecyclerView.layoutManager as LinearLayoutManager) {
                            val firstVisiblePosition = findFirstVisibleItemPosition()
                            // With no visible rows both positions are -1, so the range 0..-1 is
                            // empty; with first 3 and last 7, rows 3 to 7 are notified.
                            val lastVisiblePosition = findLastVisibleItemPosition()
                            (maxOf(firstVisiblePosition, 0)..lastVisiblePosition).forEach { position ->
                                collectionAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }

        }
        // Update the loader and screen tracking
        lifecycleOwner.lifecycleScope.launch {
            collectionAdapter.loadStateFlow.collect { loadStateDP ->
                val combinedState = loadStateDP.source
                // Only the source refresh state is read, so an Error state hides the loader and
                // also stops tracking.
                showLoading(combinedState.refresh is LoadState.Loading)
                // Track the screen only once loading has finished
                if (combinedState.refresh is LoadState.NotLoading) {
                    homeCategoryViewModel.trackScreenView()
                } else {
                    homeCategoryViewModel.stopTrackingScreen()
                }
            }
        }
    }
}
