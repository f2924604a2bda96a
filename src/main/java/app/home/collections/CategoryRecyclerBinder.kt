package app.home.collections

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.collection.HomeScreenViewModel
import app.home.HomeCategoryAdapterFactory
import app.home.collection2.DaiCallback
import app.home.collection5.HomeCollectionAdapter
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.OnCategorySwipeRefreshListener

internal class CategoryRecyclerBinder(
    private val collectionsAdapterProvider: HomeCategoryAdapterFactory,
    private val lifecycleOwner: LifecycleOwner,
    private val categoryRecyclerView: RecyclerView,
    private val homeCategoryViewModel: HomeScreenViewModel,
    private val sectionName: String,
    private val userVisibleHint: () -> Boolean,
    private val refreshVisibleCategoryCollections: () -> Unit,
    private val onCategorySwipeRefreshListener: OnCategorySwipeRefreshListener
) : DaiCallback {

    private lateinit var recyclerViewAdapter: HomeCollectionAdapter

    /**
     * This throws if called before onBegin, because the adapter is only assigned there.
     */
    override fun getCount(): Int = recyclerViewAdapter.itemCount

    override fun onBegin() {
        // A new adapter is created and attached on every onBegin, replacing any earlier one.
        recyclerViewAdapter = collectionsAdapterProvider.createAdapter()
        categoryRecyclerView.adapter = recyclerViewAdapter
    }

    override fun onEnd() {
        // The observer is tied to lifecycleOwner, so updates stop when it is destroyed; each onEnd
        // call adds another observer.
        homeCategoryViewModel.collectionsLiveData.observe(lifecycleOwner,
            Observer { collections ->
                updateCollections(collections)
                // The screen view is tracked on every emission, not only the first one.
                homeCategoryViewModel.trackScreenView()
            })
    }

    private fun updateCollections(collections: List<CollectionData>) {
        recyclerViewAdapter.updateItems(collections, homeCategoryViewModel.hasCollectionsLoaded())
        // The listener and the refresh are only told when the category is visible; hidden
        // categories still get their adapter updated.
        if (userVisibleHint()) {
            onCategorySwipeRefreshListener.onCategoryChanged(sectionName, recyclerViewAdapter.itemCount)
            refreshVisibleCategoryCollections()
        }
    }
}
