/*
 * Shows the items of one panel from the view model in a single-column grid and switches to another
 * panel when one is selected. onViewCreated reads the arguments first, resolving panel and
 * currentItem through the view model. It then builds an EpisodeGridAdapter and loads the items of
 * panel. When downloads are enabled, the download engine status is fetched and applied to the
 * items before they are handed to loadItems. showPanel and onPanelSelected change currentItem and
 * record its id in the arguments. The adapter lives in this class's own field, reached through the
 * getAdapter and setAdapter2 overrides.
 */
package app.detail.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.AbstractCollectionFragment
import app.download.model.ManagerStatus
import app.epg.items.Clock2
import com.privoza.delta.network.NetworkManager
import app.resources15.R
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.Items
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * [AbstractCollectionFragment] implementation for displaying panels for the view.
 */
class PanelDetailFragment : app.detail.AbstractCollectionFragment() {

    companion object {
        /**
         * Every value is stored as a string; this class's readArguments only reads the panel,
         * current-view and item ref id keys.
         */
        fun newInstance(panelId: String?, currentViewId: String?, detailItemRefId: String?, data: String?, collectionTitle: String?, collectionType: String?): app.detail.pages.PanelDetailFragment {
            return app.detail.pages.PanelDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_PANEL_ID", panelId)
                    putString("ARG_CURRENT_VIEW_ID", currentViewId)
                    putString("DETAIL_ITEM_REF_ID", detailItemRefId)
                    putString("ARG_DATA", data)
                    putString("ARG_COLLECTION_TITLE", collectionTitle)
                    putString("ARG_COLLECTION_TYPE", collectionType)
                }
            }
        }
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Resolved from ARG_PANEL_ID; when it stays null, configureRecycler loads nothing.
     */
    private var panel: DetailsScreenPanel? = null

    /**
     * The panel currently shown, which onPanelSelected compares against; a placeholder panel with
     * expiration Long.MAX_VALUE stands in when no match is found.
     */
    lateinit var currentItem: DetailsScreenPanel

    /**
     * Set and returned only through the overrides at the end of the class.
     */
    private var adapter2: app.detail.ItemGridAdapter? = null

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var dateProvider: Clock2

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the injected fields are ready when setupAdapter builds the
        // adapter in onViewCreated.
        ApplicationComponentAccess.getAppComponent(requireContext()).injectPanelDetail(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_detail_pages, container, false)
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        // With one span, each item gets the full screen width, for example 1080 / 1 = 1080 px.
        val layoutManager = GridLayoutManager(view.context, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(PaddingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                0))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must come before setupAdapter, because configureRecycler loads the panel
        // that readArguments fills in.
        readArguments()
        setupAdapter()
    }

    private fun setupAdapter() {
        setAdapter2(app.detail.EpisodeGridAdapter(LayoutInflater.from(context), networkManager, playabilityStateSelector, this@PanelDetailFragment, dateProvider))
        configureRecycler()
    }

    private fun configureRecycler() {
        // Divides the screen width by the span count to get the width of one item.
        val columnCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
        getAdapter()?.setSpanCount(resources.displayMetrics.widthPixels / columnCount)
        // Items are loaded into the adapter before it is attached to the RecyclerView.
        panel?.let { loadPanelItems(it) }
        recyclerView.adapter = getAdapter()
    }

    private fun loadPanelItems(panel: DetailsScreenPanel) {
        val items: Items? = panel.items
        if (items != null) {
            // This shared final step runs loadItems and then updateLoadingState; every branch
            // below ends by calling it exactly once.
            val inValidateObserver = {
                loadItems(items)
                updateLoadingState()
            }
            // With downloads enabled the items get their download status before they are shown
            if (downloadRepository.isDownloadsEnabled().booleanValue()) {
                // The status request is bound to the lifecycle. A failed status request still
                // shows the items, just without their download status.
                val downloadsDisposable: Disposable? = downloadViewModel?.let { downloadModel ->
                    downloadModel.fetchEngineStatus()
                            .subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle<ManagerStatus>())
                            .subscribe({ status ->
                                downloadModel.updateItemsStatus(items, status)
                                inValidateObserver()
                            }) { throwable ->
                                Logger2.logThrowable(throwable)
                                inValidateObserver()
                            }
                }

                // With no download view model there is no request to wait for, so the items are
                // shown at once.
                if (downloadsDisposable == null) inValidateObserver()
            } else inValidateObserver()
        } else {
            // A panel without items shows only the generic error toast.
            showErrorToast()
        }
    }

    private fun showErrorToast() {
        // The toast is only shown while the fragment is attached.
        if (isAdded) {
            Toast.makeText(context, ResourceStrings.context.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun readArguments() {

        arguments?.let {
            val panelId: String? = it.getString("ARG_PANEL_ID")
            val currentViewId: String? = it.getString("ARG_CURRENT_VIEW_ID")

            // Both lookups go through the view model; a null view model leaves panel null and
            // gives currentItem the placeholder.
            panel = viewModel?.findPanelById(panelId)
            currentItem = viewModel?.findPanelById(currentViewId) ?: DetailsScreenPanel(expiration = Long.MAX_VALUE)

            setCollectionId(it.getString("DETAIL_ITEM_REF_ID"))
        }
    }

    /**
     * Writes the panel id into the arguments so that a later readArguments resolves currentItem to
     * this panel, then loads its items.
     */
    fun showPanel(panel: DetailsScreenPanel) {
        currentItem = panel
        arguments?.apply {
            putString("ARG_CURRENT_VIEW_ID", panel.id)
        }
        loadPanelItems(panel)
    }

    fun onPanelSelected(panel: DetailsScreenPanel) {
        // Selecting the panel that is already shown only refreshes the loading state, without
        // reloading its items.
        if (panel == currentItem) updateLoadingState()
        else showPanel(panel)
    }

    /**
     * Returns the adapter stored by setAdapter2, or null before setupAdapter has run.
     */
    protected override fun getAdapter(): app.detail.ItemGridAdapter? {
        return adapter2
    }

    protected override fun setAdapter2(adapter: app.detail.ItemGridAdapter?) {
        this.adapter2 = adapter
    }
}
