/*
 * Binds one category's RecyclerView to the view model's collections as a DaiCallback. onBegin
 * creates and attaches the adapter, and onEnd starts observing the collections, so onBegin must
 * run first. Each emission is adapted together with the saved scroll metrics, pushed into the
 * adapter and tracked as a screen view. getCount reports the adapter's current item count.
 */
package app.home.collections

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.collection.HomeScreenViewModel
import app.home.collection2.DaiCallback
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.home.foundation.view.adapter.HomeCategoryCollectionItemsRvAdapter
import com.privoza.delta.home.foundation.view.adapter.HomeCollectionAdapter
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.OnCategorySwipeRefreshListener
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection

internal class CategoryRecyclerBinder(
    private val collectionsAdapterProvider: () -> HomeCategoryCollectionItemsRvAdapter,
    private val homeCollectionAdapter: HomeCollectionAdapter,
    private val lifecycleOwner: LifecycleOwner,
    private val categoryRecyclerView: RecyclerView,
    private val homeCategoryViewModel: HomeScreenViewModel,
    private val sectionName: String,
    private val userVisibleHint: () -> Boolean,
    private val refreshVisibleCategoryCollections: () -> Unit,
    private val onCategorySwipeRefreshListener: OnCategorySwipeRefreshListener
) : DaiCallback {

    /**
     * Assigned only in onBegin, so getCount or an update arriving before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewAdapter: HomeCategoryCollectionItemsRvAdapter

    override fun getCount(): Int = recyclerViewAdapter.itemCount

    override fun onBegin() {
        recyclerViewAdapter = collectionsAdapterProvider()
        categoryRecyclerView.adapter = recyclerViewAdapter
    }

    override fun onEnd() {
        // The observer is bound to lifecycleOwner, so updates stop once that owner is destroyed.
        homeCategoryViewModel.getCollectionsLiveDataState().observe(lifecycleOwner,
            Observer { collections ->
                updateCollections(collections)
                // Runs after every emission, so each new collection list counts as one screen
                // view.
                homeCategoryViewModel.trackScreenView()
            })
    }

    private fun updateCollections(collections: List<HomeScreenCollection>) {
        // The view model keeps each row's scroll position by the collection's refId, the key the
        // collection adapter looks the metrics up by.
        val scrollMetrics = homeCategoryViewModel.getScrollMetrics()?.mapValues { ScrollMetrics(it.value) }
        recyclerViewAdapter.updateViewModels(
            homeCollectionAdapter.adapt(collections, scrollMetrics),
            homeCategoryViewModel.isLocalStation()
        )
        // Categories not currently visible get their data silently, with no resume report or
        // refresh.
        if (userVisibleHint()) {
            onCategorySwipeRefreshListener.onCategoryResumed(sectionName, recyclerViewAdapter.itemCount)
            refreshVisibleCategoryCollections()
        }
    }
}
