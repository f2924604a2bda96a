/*
 * Shows the items of one panel as a grid on a content detail screen. The items come from the
 * detail screen's view model by panel id. If the view model has no such panel, they are fetched
 * over the network by the panel reference id. Both paths end in updateAdapterItems. Arguments are
 * read in onCreate, the adapter is built and the first load runs in onViewCreated, and
 * setCurrentItem can reload later. Network subscriptions sit in one CompositeDisposable that is
 * disposed in onDestroy, and each is also ended when the view is destroyed.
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
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.ContentDetailFragment
import com.privoza.delta.detailscreenredesign.content.DetailAdapter
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class DetailMovieFragment : ContentDetailFragment() {

    @Inject
    lateinit var dateProvider: DateProvider
    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager
    @Inject
    lateinit var networkManager: Single<NetworkManager>
    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    lateinit var recyclerView: RecyclerView

    private lateinit var compositeDisposable: CompositeDisposable

    private var panelId: String? = null
    private var panelRefId: String? = null

    /**
     * Passed to the adapter; stays empty when the argument is missing.
     */
    private var collectionTitle: String = ""

    /**
     * io() runs the network work and ui() delivers results to the adapter.
     */
    private var scheduler: SchedulerProvider = AppSchedulerProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getAppComponent().inject(this)
        extractArgs()
        // Created in onCreate rather than per view, so it lives across view recreations until
        // onDestroy.
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_detail_movie, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        // The column count comes from a resource and is reused below to size images.
        val layoutManager = GridLayoutManager(view.context, view.resources.getInteger(R.integer.onboarding_fav_columns))
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            PaddingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.item_padding_bottom),
                resources.getDimensionPixelSize(R.dimen.item_padding_inner_detail),
                resources.getDimensionPixelSize(R.dimen.item_padding_outer_detail),
                0
            )
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutInflater = LayoutInflater.from(context)
        val adapter =
            DetailAdapter(
                dateProvider,
                layoutInflater,
                networkManager,
                playabilityStateSelector,
                collectionTitle,
                this
            )

        this.detailAdapter = adapter
        // For example, a 1080 px wide screen with 3 columns gives each image a target width of 360
        // px.
        val spanCount = (recyclerView.layoutManager as GridLayoutManager?)?.spanCount ?: 0
        adapter.targetImageWidth = resources.displayMetrics.widthPixels / spanCount
        recyclerView.adapter = adapter

        // extractArgs turns a missing panel id into an empty string, so this check skips loading
        // when no id was given.
        panelId?.apply {
            if (isNotEmpty()) {
                updateItems(this)
            }
        }
    }

    /**
     * The item's refId is used as the panel id; a null item is ignored.
     */
    fun setCurrentItem(item: AbstractItem?) {
        item?.let { updateItems(it.refId) }
    }

    /**
     * A panel found in the view model wins even if its items are null, in which case nothing is
     * loaded and there is no network fallback. The network is used only when the panel is absent
     * and a non-empty panelRefId exists; otherwise nothing happens.
     */
    private fun updateItems(panelId: String) {
        val panelItems = detailScreenViewModel?.getPanelById(panelId)
        when {
            panelItems != null -> panelItems.items?.run { updateAdapterItems(this) }
            panelRefId?.isNotEmpty() == true -> getItemsList(panelRefId!!)
        }
    }

    /**
     * Resolves the NetworkManager on io and fetches the panel. It then updates video custom fields
     * on its items and stops when the view is destroyed. Results are switched to the UI thread,
     * and only the first emission is taken.
     */
    private fun getItemsList(panelRefId: String) {
        compositeDisposable.add(
            networkManager.subscribeOn(scheduler.io())
                .flatMap { it.getPanelFromUrl(panelRefId) }
                .map { panel -> panel.items }
                .toObservable()
                .compose(DataManagerImpl.updateVideoCustomFieldsForItems())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(scheduler.ui())
                .singleElement()
                .subscribe(
                    {
                        this.updateAdapterItems(it)
                    }, { error ->
                        displayGenericErrorToast()
                        // Failures show a toast and are logged; the adapter keeps its current
                        // items.
                        Timber.e(error, "An error occurred while updating the category")
                    })
        )
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun displayGenericErrorToast() {
        // The callback can run after the fragment is detached, so the toast is shown only while
        // attached with a context.
        if (isAdded && context != null) {
            Toast.makeText(context, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        }
    }

    private fun extractArgs() {
        val args = arguments
        // Missing arguments become empty strings, not null, which the emptiness checks rely on.
        panelId = args?.getString(ARG_PANEL_ID) ?: ""
        detailItemRefId = args?.getString(ARG_DETAIL_ITEM_REF_ID) ?: ""
        panelRefId = args?.getString(ARG_PANEL_REF_ID) ?: ""
        collectionTitle = args?.getString(ARG_COLLECTION_TITLE_ANALYTICS) ?: ""
    }

    companion object {
        @JvmStatic
        fun newInstance(panelId: String?, detailItemRefId: String?, panelRefId: String?,
                        collectionTitle: String
        ): DetailMovieFragment {
            // Values go into the arguments bundle so they survive fragment recreation; extractArgs
            // reads the same keys.
            return DetailMovieFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PANEL_ID, panelId)
                    putString(ARG_DETAIL_ITEM_REF_ID, detailItemRefId)
                    putString(ARG_PANEL_REF_ID, panelRefId)
                    putString(ARG_COLLECTION_TITLE_ANALYTICS, collectionTitle)
                }
            }
        }
    }
}
