/*
 * Shows the items of one league panel in a single-column list inside a detail pager page.
 * Dependencies are injected in onCreate and the RecyclerView is built in onCreateView.
 * onViewCreated then reads the panel ids from the arguments and creates the adapter, so each step
 * depends on the one before it. updateLayout sizes item images to the screen width, loads the
 * panel's items and attaches the adapter; when offline video is available it first refreshes their
 * download status. newInstance builds the fragment with the argument keys that extractArgs reads.
 */
package com.privoza.delta.detailscreenredesign.content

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
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

private const val ARG_PANEL_ID = "ARG_PANEL_ID"
private const val ARG_CURRENT_VIEW_ID = "ARG_CURRENT_VIEW_ID"
private const val ARG_DETAIL_ITEM_REF_ID = "DETAIL_ITEM_REF_ID"
private const val ARG_DATA = "ARG_DATA"
private const val ARG_COLLECTION_TITLE = "ARG_COLLECTION_TITLE"
private const val ARG_COLLECTION_TYPE = "ARG_COLLECTION_TYPE"
/**
 * There is one column, so each item spans the full width and the target image width set in
 * updateLayout equals the screen width.
 */
private const val LEAGUE_SHOW_SPAN_COUNT = 1

class LeagueContentDetailFragment: ContentDetailFragment() {
    /**
     * Holds the panel whose items fill the list. It stays null when the view model is null or the
     * id lookup finds nothing, and then no items are loaded.
     */
    private var panel: DetailsScreenPanel? = null
    lateinit var currentItem: DetailsScreenPanel
    @Inject lateinit var playabilityStateSelector: PlayabilityStateSelector
    @Inject lateinit var networkManager: Single<NetworkManager>
    override var detailAdapter: DetailAdapter? = null
    private lateinit var recyclerView: RecyclerView
    @Inject lateinit var dateProvider: DateProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated builds the adapter from the injected
        // lateinit fields; reading them uninjected would throw.
        requireContext().getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detail_pages, container, false).apply {
            recyclerView = findViewById(R.id.recyclerView)
            recyclerView.layoutManager = GridLayoutManager(context, LEAGUE_SHOW_SPAN_COUNT)
            recyclerView.addItemDecoration(PaddingItemDecoration(
                    this@LeagueContentDetailFragment.resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                    this@LeagueContentDetailFragment.resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                    this@LeagueContentDetailFragment.resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                    0
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // extractArgs must run first because updateLayout, reached through initializeViews, reads
        // panel.
        extractArgs()
        initializeViews()
    }

    private fun extractArgs() {
        arguments?.let { arguments ->
            val panelId = arguments.getString(ARG_PANEL_ID) ?: ""
            val currentViewId = arguments.getString(ARG_CURRENT_VIEW_ID) ?: ""
            panel = detailScreenViewModel?.getPanelById(panelId)
            // When the current view id resolves to no panel, a placeholder panel with validFor
            // Long.MAX_VALUE stands in, so currentItem is always initialized after this runs with
            // arguments present.
            currentItem = detailScreenViewModel?.getPanelById(currentViewId) ?: DetailsScreenPanel(validFor = Long.MAX_VALUE)
            detailItemRefId = arguments.getString(ARG_DETAIL_ITEM_REF_ID) ?: ""
        }
    }

    private fun initializeViews() {
        // A new adapter is created each time the view is created, and it receives this fragment
        // along with the injected dependencies.
        detailAdapter = CategoryDetailAdapter(
                LayoutInflater.from(context),
                networkManager,
                playabilityStateSelector, this, dateProvider)
        updateLayout()
    }

    private fun updateShowGroupItems(groupItem: DetailsScreenPanel) {
        val items = groupItem.items
        if (items != null) {
            if (offlineVideoRepository.isAvailable().booleanValue()) {
                // The elvis lambda below is invoked at once only when downloadVideoViewModel is
                // null, so in that case the items are shown without a status refresh.
                downloadVideoViewModel?.run {
                    getNewEngineStatus()
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe({
                                // Download status is applied to the items before they reach the
                                // adapter. On error the items are still shown without refreshed
                                // status, and onContentLoaded runs in both paths.
                                refreshDownloadStatusOf(items, it)
                                updateAdapterItems(items)
                                onContentLoaded()
                            }, {
                                Timber.e(it)
                                updateAdapterItems(items)
                                onContentLoaded()
                            })
                } ?: {
                    updateAdapterItems(items)
                    onContentLoaded()
                }()
            } else {
                updateAdapterItems(items)
                onContentLoaded()
            }
        } else {
            // A panel whose items are null is treated as an error rather than as an empty list.
            displayGenericErrorToast()
        }
    }

    private fun displayGenericErrorToast() {
        // The toast is skipped when the fragment is not added, since its context may not be usable
        // then.
        if (isAdded) {
            Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateLayout() {
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        // Example: a screen 1080 pixels wide with span count 1 gives a target image width of 1080.
        detailAdapter?.targetImageWidth = resources.displayMetrics.widthPixels / gridLayoutManager.spanCount
        panel?.run { updateShowGroupItems(this) }
        // The adapter is attached even when panel is null, which leaves the list empty.
        recyclerView.adapter = detailAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance(panelId: String?, currentScreenId: String?,
                        detailVideoItemRefId: String?,
                        url: String?, collectionTitle: String?, collectionType: String?, seriesType: String?) =
                LeagueContentDetailFragment().apply {
                    // All seven values go into the arguments, but extractArgs here reads only the
                    // panel id, the current view id and the item ref id; seriesType is stored
                    // under the key "series type".
                    arguments = Bundle().apply {
                        putString(ARG_PANEL_ID, panelId)
                        putString(ARG_CURRENT_VIEW_ID, currentScreenId)
                        putString(ARG_DETAIL_ITEM_REF_ID, detailVideoItemRefId)
                        putString(ARG_DATA, url)
                        putString(ARG_COLLECTION_TITLE, collectionTitle)
                        putString(ARG_COLLECTION_TYPE, collectionType)
                        putString("series type", seriesType)
                    }
                }
    }
}
