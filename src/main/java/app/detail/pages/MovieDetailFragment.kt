/*
 * Shows a grid of movie items for one panel of a collection detail page. The companion's factory
 * packs panel id, detail item ref id, panel ref id and title into arguments, which onCreate reads
 * back after injection. onViewCreated builds the grid adapter and shows the panel named by the
 * panel id. The panel's items come from the view model's cached panel if one is found, otherwise
 * from a network fetch by panel ref id. Fetches are held in a CompositeDisposable that onDestroy
 * disposes.
 */
package app.detail.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentScreenRepository
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.detail.AbstractCollectionFragment
import app.epg.items.Clock2
import com.privoza.delta.network.NetworkManager
import app.resources15.R
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import lifecycle.LifecycleEvent
import logging.Logger2
import io.reactivex.Single

/**
 * [AbstractCollectionFragment] implementation for displaying movie collections.
 */
class MovieDetailFragment : app.detail.AbstractCollectionFragment() {

    companion object {
        private const val ARG_COLLECTION_TITLE = "ARG_COLLECTION_TITLE"

        /**
         * Key strings here must match the ones readArguments reads; a renamed key would silently
         * become an empty string there.
         */
        fun newInstance(panelId: String?, detailItemRefId: String?, panelRefId: String?, collectionTitle: String): app.detail.pages.MovieDetailFragment = app.detail.pages.MovieDetailFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_PANEL_ID", panelId)
                putString("DETAIL_ITEM_REF_ID", detailItemRefId)
                putString("ARG_PANEL_REF_ID", panelRefId)
                putString(ARG_COLLECTION_TITLE, collectionTitle)
            }
        }
    }

    /**
     * readArguments sets this to an empty string when the argument is absent, so after onCreate it
     * is non-null.
     */
    private var panelId: String? = null

    /**
     * Used only by showPanel as the fallback network lookup key when the view model has no cached
     * panel.
     */
    private var panelRefId: String? = null

    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dateProvider: Clock2

    @Inject
    lateinit var configProvider: ContentRepository

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    private var schedulers: SchedulerProvider = RxSchedulerProvider.instance

    private var collectionTitle: String = ""

    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * A null item is ignored; otherwise its refId goes through the same cache-then-network path as
     * the initial load.
     */
    fun onItemSelected(item: AbstractItem?) {
        item?.let {
            showPanel(it.refId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onViewCreated, which passes the injected fields to the
        // adapter.
        ApplicationComponentAccess.getAppComponent(requireContext()).injectMovieDetail(this)
        readArguments()
        // Created here and disposed in onDestroy, so requests outlive a view recreation but not
        // the fragment.
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_detail_movie, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        // The column count comes from a resource integer, so it can vary by device configuration.
        val layoutManager = GridLayoutManager(view.context, view.resources.getInteger(R.integer.onboarding_fav_columns))
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
                PaddingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                        resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                        resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                        0
                )
        )
        return view
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter2 = app.detail.ItemGridAdapter(dateProvider,
                LayoutInflater.from(context),
                networkManager,
                playabilityStateSelector,
                collectionTitle,
                this@MovieDetailFragment)
        setAdapter2(adapter2)

        // Each span's width is the screen width split evenly by column count; for example, 1080 px
        // over 3 columns gives 360 px.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager?
        val columnCount: Int = gridLayoutManager?.spanCount ?: 0
        (adapter2 as app.detail.ItemGridAdapter).setSpanCount(resources.displayMetrics.widthPixels / columnCount)

        recyclerView.adapter = adapter2

        // An empty panel id skips the initial load and leaves the grid empty until an item is
        // selected.
        val mPanelId = panelId ?: ""
        if (mPanelId.isNotEmpty()) showPanel(mPanelId)
    }

    /**
     * Runs the fetch on the io scheduler and prepares the items. It ends the stream when the view
     * is destroyed and takes at most one result on the ui scheduler. A failure shows a toast and
     * is logged; it is not retried.
     */
    private fun loadPanel(panelRefId: String) {
        compositeDisposable.add(networkManager.subscribeOn(schedulers.io())
                .flatMap { it.getPanelByPanelRefId(panelRefId) }
                .map { it.items }
                .toFlowable()
                .compose(ContentScreenRepository.prepareItemsTransformer())
                .compose(bindUntilEvent<Items>(LifecycleEvent.DESTROY_VIEW))
                .observeOn(schedulers.ui())
                .singleElement()
                .subscribe({ items -> loadItems(items) }) { throwable ->
                    showErrorToast()
                    Logger2.logError(throwable, "An error occurred while updating the category")
                })
    }

    private fun showPanel(panelId: String) {
        // A panel cached in the view model takes priority and avoids a network call; a found panel
        // with null items loads nothing.
        val panel = viewModel?.findPanelById(panelId)
        if (panel != null) {
            panel.items?.let { loadItems(it) }
        } else if (panelRefId != null && panelRefId!!.isNotEmpty()) {
            loadPanel(panelRefId!!)
        }
    }

    private fun showErrorToast() {
        // Guards against showing a toast after the fragment has detached, since the error can
        // arrive late.
        if (isAdded && context != null) {
            Toast.makeText(context, ResourceStrings.context.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun readArguments() {
        val arguments = arguments

        // Every missing argument falls back to an empty string, which the later isNotEmpty checks
        // treat as absent.
        panelId = arguments?.getString("ARG_PANEL_ID") ?: ""
        setCollectionId(arguments?.getString("DETAIL_ITEM_REF_ID") ?: "")
        panelRefId = arguments?.getString("ARG_PANEL_REF_ID") ?: ""
        collectionTitle = arguments?.getString(ARG_COLLECTION_TITLE) ?: ""
    }
}
