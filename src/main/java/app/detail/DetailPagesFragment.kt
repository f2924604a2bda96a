/*
 * Shows the items of one detail-screen panel as a single-column list and loads their status before
 * displaying them. onCreateView builds the RecyclerView and its padding, then onViewCreated reads
 * the arguments and only afterwards builds the adapter. readArguments must run first, because
 * updateLayout loads items only when currentPanel is already resolved. loadItems can wait for a
 * download-engine status before it hands the items on, and it falls back to a toast when the panel
 * has no item list.
 */
package app.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epg.items.Clock2
import app.resources15.DimenIds
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import javax.inject.Inject
import io.reactivex.Single

class DetailPagesFragment : AbstractCollectionFragment() {
    private var currentPanel: DetailsScreenPanel? = null

    @Inject
    lateinit var networkManager: Single<*>

    @Inject
    lateinit var dateProvider: Clock2

    /**
     * Set only by readArguments, which substitutes a placeholder panel when the lookup fails. With
     * no arguments it stays uninitialized, and reading it throws.
     */
    lateinit var panel: DetailsScreenPanel

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    private lateinit var recyclerView: RecyclerView
    override fun getAdapter() = adapter
    /**
     * Lets the base class read and replace the adapter stored in the private field below.
     */
    override fun setAdapter(adapter: ItemGridAdapter?) {
        this.adapter = adapter
    }
    private var adapter: ItemGridAdapter? = null


    companion object {
        /**
         * Argument keys pair up with readArguments: itemId becomes currentPanel, category becomes
         * panel, and returnItemId becomes collectionId. The remaining values are only stored here.
         */
        fun newInstance(
            itemId: String?,
            category: String?,
            returnItemId: String?,
            detailScreenId: String?,
            collectionTitle: String?,
            collectionType: String?,
            seriesType: String?
        ): DetailPagesFragment {
            val fragment = DetailPagesFragment()
            val args = Bundle()
            args.putString(ARG_PANEL_ID, itemId)
            args.putString(ARG_CURRENT_VIEW_ID, category)
            args.putString("DETAIL_ITEM_REF_ID", returnItemId)
            args.putString("ARG_DATA", detailScreenId)
            args.putString("ARG_COLLECTION_TITLE", collectionTitle)
            args.putString("ARG_COLLECTION_TYPE", collectionType)
            args.putString("series type", seriesType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_detail_pages, container, false)

        // Assigned here so that the later updateLayout call, which runs after this method returns,
        // can read its layout manager.
        recyclerView = view.findViewById(ViewIds.recyclerView) as RecyclerView
        // One span, so every item takes a full row.
        val layoutManager = GridLayoutManager(view.context, 1)

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            PaddingItemDecoration(
                resources.getDimensionPixelSize(DimenIds.item_padding_bottom),
                resources.getDimensionPixelSize(DimenIds.item_padding_inner_detail),
                resources.getDimensionPixelSize(DimenIds.item_padding_outer_detail),
                0
            )
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        setUpAdapter()
    }

    private fun setUpAdapter() {
        val inflater = LayoutInflater.from(context)

        this.adapter = EpisodeGridAdapter(
            inflater,
            networkManager,
            playabilityStateSelector,
            this,
            dateProvider
        )
        updateLayout()
    }

    private fun updateLayout() {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // With the single span set in onCreateView, this passes the full screen width, for example
        // 1080 / 1 = 1080.
        adapter?.setSpanCount(resources.displayMetrics.widthPixels / layoutManager.spanCount)
        currentPanel?.let {
            loadItems(it)
        }
        // Attached after loading starts, so the list never shows an adapter without its items.
        recyclerView.adapter = adapter
    }

    private fun loadItems(panel: DetailsScreenPanel) {
        val items = panel.items
        items?.let {
            // Both outcomes of the status request end here, so items load whether or not the
            // status arrives.
            val finishCallback: () -> Unit = {
                loadItems(items)
                updateLoadingState()
            }

            if (featureFlags.flagLiveData().booleanValue()) {
                downloadViewModel?.apply {
                    fetchEngineStatus()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({
                            updateItemsStatus(items, it)
                            finishCallback()
                        }, {
                            timber.log.Timber.e(it)
                            finishCallback()
                        })
                } ?: run {
                    finishCallback()
                }
            } else {
                finishCallback()
            }
        } ?: run { showErrorToast() }
    }

    private fun showErrorToast() {
        // The toast needs a context, and a fragment that is not attached has none.
        if (isAdded) {
            Toast.makeText(context, ResourceStrings.getString(StringResources.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun readArguments() {
        arguments?.let {
            // A missing ID is still looked up, as an empty string, rather than being skipped.
            val currentPanelId = it.getString(ARG_PANEL_ID)
                ?: ""
            val panelId = it.getString(ARG_CURRENT_VIEW_ID)
                ?: ""

            // Find the current panel
            currentPanel = viewModel?.findPanelById(currentPanelId)

            // The fallback panel has the largest possible sortOrder, so panel always holds a value
            // after this line.
            panel = viewModel?.findPanelById(panelId) ?: DetailsScreenPanel(sortOrder = Long.MAX_VALUE)

            val id = it.getString("DETAIL_ITEM_REF_ID") ?: ""
            collectionId = id
        }
    }
}
