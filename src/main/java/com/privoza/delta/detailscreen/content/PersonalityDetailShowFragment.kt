/*
 * Shows the items of a show panel as a one-column list inside a detail screen. newInstance packs
 * the ids into the fragment arguments, and onViewCreated reads them back. It uses them to find the
 * panel and the current item in the detail screen view model, then builds a CategoryDetailAdapter
 * and attaches it. Later, setCurrentShowPanel or refreshItem replace the current item and send its
 * items to the adapter. If offline video is available, the download state of those items is
 * refreshed first. The calls must run in this order: injection in onCreate, the RecyclerView in
 * onCreateView, then arguments and adapter in onViewCreated.
 */
package com.privoza.delta.detailscreen.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.CategoryDetailAdapter
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment
import com.privoza.delta.detailscreenredesign.content.DetailAdapter
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

private const val ARG_COLLECTION_TITLE = "ARG_COLLECTION_TITLE"
private const val ARG_COLLECTION_TYPE = "ARG_COLLECTION_TYPE"
private const val ARG_CURRENT_VIEW_ID = "ARG_CURRENT_VIEW_ID"
private const val ARG_DATA = "ARG_DATA"
private const val PERSONALITY_SHOW_SPAN_COUNT = 1

class PersonalityDetailShowFragment : ContentDetailFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            panelId: String?,
            currentScreenId: String?,
            detailVideoItemRefId: String?,
            url: String?,
            collectionTitle: String?,
            collectionType: String?
        ): PersonalityDetailShowFragment {
            // All six values are stored as nullable strings, so a missing id only shows up later
            // as a failed panel lookup.
            val fragment = PersonalityDetailShowFragment()
            val args = Bundle()
            args.putString(ARG_PANEL_ID, panelId)
            args.putString(ARG_CURRENT_VIEW_ID, currentScreenId)
            args.putString(ARG_DETAIL_ITEM_REF_ID, detailVideoItemRefId)
            args.putString(ARG_DATA, url)
            args.putString(ARG_COLLECTION_TITLE, collectionTitle)
            args.putString(ARG_COLLECTION_TYPE, collectionType)
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    @Inject
    lateinit var dateProvider: DateProvider

    override var detailAdapter: DetailAdapter? = null

    lateinit var currentItem: DetailsScreenPanel
    private var panel: DetailsScreenPanel? = null

    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because initializeViews passes the injected fields to the
        // adapter.
        getAppComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_detail_pages, container, false)

        recyclerView = view.findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.let {
            // With a span count of 1, each grid row holds one item, so the grid acts as a vertical
            // list.
            val layoutManager = GridLayoutManager(view.context, PERSONALITY_SHOW_SPAN_COUNT)
            it.layoutManager = layoutManager

            val gridBottomPadding = resources.getDimensionPixelSize(R.dimen.item_padding_bottom)
            val gridInnerPadding = resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail)
            val gridOuterPadding = resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail)
            it.addItemDecoration(
                PaddingItemDecoration(
                    gridBottomPadding,
                    gridInnerPadding,
                    gridOuterPadding,
                    0
                )
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // extractArgs must run before initializeViews, because updateLayout reads the panel it
        // sets.
        extractArgs()
        initializeViews()
    }

    private fun extractArgs() {
        arguments?.let { args ->
            val containerId = args.getString(ARG_PANEL_ID)
            val feedUrl = args.getString(ARG_CURRENT_VIEW_ID)

            // This stays null if the view model is absent or has no panel for the id; updateLayout
            // then loads no items.
            panel = detailScreenViewModel?.getPanelById(containerId)
            // When the view model is missing or has no panel for the stored id, a placeholder
            // panel with validFor Long.MAX_VALUE is used so currentItem is always initialized
            // after arguments are read.
            currentItem =
                detailScreenViewModel?.getPanelById(feedUrl) ?: DetailsScreenPanel(validFor = Long.MAX_VALUE)

            // If there are no arguments, currentItem is never assigned, so setCurrentShowPanel can
            // only be called after arguments were read.
            detailItemRefId = args.getString(ARG_DETAIL_ITEM_REF_ID)
        }
    }

    private fun initializeViews() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // This runs on every view creation, so a recreated view gets a new adapter.
        detailAdapter = CategoryDetailAdapter(inflater, networkManager, playabilityStateSelector, this, dateProvider)

        updateLayout()
    }

    fun setCurrentShowPanel(panel: DetailsScreenPanel) {
        // The check uses equals, so an equal panel only re-triggers onContentLoaded and leaves the
        // adapter items unchanged.
        if (panel == currentItem) {
            // forcing update
            onContentLoaded()
        } else {
            refreshItem(panel)
        }
    }

    fun refreshItem(panel: DetailsScreenPanel) {
        currentItem = panel
        // Writing the id back means that when the view is recreated, extractArgs looks up this
        // panel as the current item.
        arguments?.putString(ARG_CURRENT_VIEW_ID, panel.id)

        updateShowGroupItems(panel)
    }

    private fun updateShowGroupItems(currentScreenPanel: DetailsScreenPanel) {
        // A panel with null items skips the update and shows the generic error toast instead.
        currentScreenPanel.items?.let { items ->
            val updateText: () -> Unit = {
                updateAdapterItems(items)
                onContentLoaded()
            }

            if (offlineVideoRepository.isAvailable().booleanValue()) {
                val downloadVideoViewModel: DownloadVideoViewModel? = downloadVideoViewModel
                // Without a download view model the items are shown right away
                val subscription = downloadVideoViewModel?.let {
                    // Every status emission refreshes the download state of the items and then
                    // shows them again. An error still shows the items, so the list is never left
                    // blank.
                    it.getNewEngineStatus().observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({ status ->
                            it.refreshDownloadStatusOf(items, status)
                            updateText()
                        }, { e ->
                            Timber.e(e)
                            updateText()
                        })
                }

                // A null subscription means there was no download view model, so nothing else will
                // call updateText.
                if (subscription == null) {
                    updateText()
                }
            } else {
                updateText()
            }
        } ?: displayGenericErrorToast()
    }

    private fun displayGenericErrorToast() {
        // The isAdded check stops a toast from being built when the fragment is detached and
        // context may be null.
        if (isAdded) {
            Toast
                .makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun updateLayout() {
        val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        // Each image is given one span's share of the screen width; for example, 1080 px divided
        // by 1 span gives 1080 px.
        detailAdapter?.targetImageWidth = resources.displayMetrics.widthPixels / layoutManager.spanCount

        if (panel != null) {
            // The items are loaded into the adapter before it is attached, so the first layout
            // already shows them.
            updateShowGroupItems(currentScreenPanel = panel!!)
        }

        recyclerView.adapter = detailAdapter
    }
}
