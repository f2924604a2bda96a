/*
 * Binds one collection row of the home screen: a title shown as text or as a remote image, an
 * optional call-to-action link, and a nested AutoPlayRecyclerView of items. Construction
 * configures the nested list once: it picks a layout manager by view type, adds width and spacing
 * decorations, attaches the adapter, and reports horizontal swipes. Each bind stores the view
 * model in a lateinit field and fills the title, CTA and adapter. It then resizes the stacked grid
 * and restores the saved scroll position. The CTA click handler, the scroll listener and the two
 * public getters all read that stored view model, so they need bind to have run first.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.commonuilib.CustomSnapHelper
import com.privoza.delta.commonuilib.extension.ScrollMetrics
import com.privoza.delta.commonuilib.extension.clearItemDecorations
import com.privoza.delta.commonuilib.extension.getScrollMetrics
import com.privoza.delta.commonuilib.view.itemdecoration.SpaceItemDecoration
import com.privoza.delta.commonuilib.view.itemdecoration.ViewSizeItemDecoration
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import com.privoza.delta.home.episode.EpisodeCollectionViewModel
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.adapter.CollectionItemsRvAdapter
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.movie.MovieCollectionItemViewModel
import com.privoza.delta.home.series.SeriesCollectionViewModel
import com.privoza.delta.home.special.SpecialCollectionItemViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.videoclip.VideoClipViewModel
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.utilities.deeplink.CtaInfo
import com.squareup.picasso.Callback
import timber.log.Timber

/**
 * The default of one span is the GRID column count when none is passed, the starting stacked-grid
 * row count, and the span of every non-full-width stacked item; the stacked constants set its row
 * count from the number of supported items.
 */
private const val DEFAULT_GRID_SPAN_COUNT = 1
private const val STACKED_GRID_MIN_SPAN_COUNT = 1
private const val STACKED_GRID_MIN_COLLECTION_ITEM_COUNT = 6
private const val STACKED_GRID_MAX_SPAN_COUNT = 2

/**
 * Holds one collection row and keeps its nested list configured across rebinds with different view
 * models.
 */
class CollectionItemsViewHolder(
    itemView: View,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val gridSpanCount: Int = DEFAULT_GRID_SPAN_COUNT,
    private val navControllerProvider: NavControllerProvider,
    collectionItemConfiguration: CollectionItemConfiguration,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val swipeAnalyticsManager: SwipeAnalyticsManager,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    frontDoor: FrontDoor
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * Stays null when the layout has no AutoPlayRecyclerView with the expected id; every list step
     * below is then skipped.
     */
    private var recyclerView: AutoPlayRecyclerView? = null

    /**
     * Created as a property initializer declared above the init block, so it already exists when
     * initRecyclerView attaches it and when the span lookup queries it.
     */
    val collectionItemsRvAdapter = CollectionItemsRvAdapter(
        collectionItemsViewType,
        collectionItemConfiguration,
        collectionItemsAdapterCallbacks,
        navControllerProvider,
        videoCollectionItemClickListener,
        frontDoor
    )

    /**
     * These `= null` initializers run before the init block at the end of the class; that order
     * keeps them from overwriting the lookups done there.
     */
    private var titleView: TextView? = null
    private var titleCtaView: TextView? = null
    private var titleImageView: ImageView? = null

    /**
     * Accessing this before the first successful bind throws UninitializedPropertyAccessException.
     */
    private lateinit var collectionItemsViewModel: CollectionItemsViewModel

    /**
     * The span count is updated after the adapter receives the new items, and the scroll position
     * is restored last, once the layout manager has its final span count.
     */
    override fun bind(viewModel: ViewModel) {
        if (viewModel is CollectionItemsViewModel) {
            collectionItemsViewModel = viewModel
            bindTitle(viewModel)
            bindTitleCta(viewModel)
            val collectionItemViewModels = viewModel.collectionItemViewModels
            bindRecyclerViewAdapter(collectionItemViewModels)
            updateStackedGridSpanCount(collectionItemViewModels)
            restoreScrollPosition()
            recyclerView?.run {
                tag = viewModel.title
            }
        } else {
            // This logs the class of the argument actually received. Nothing is rebound in this
            // case, so the holder keeps whatever it showed before.
            Timber.w(
                "Unrecognized viewModel type. Expected: ${CollectionItemsViewModel::class.java.name}" +
                    ", but received: ${viewModel::class.java.name}"
            )
        }
    }

    /**
     * The text title is always shown first, so the row has a title while any image loads or if it
     * fails.
     */
    private fun bindTitle(viewModel: CollectionItemsViewModel) {
        val titleImageUri = viewModel.titleAsImage
        val titleText = viewModel.title
        displayTitle(titleText)
        if (titleImageUri != null) {
            displayTitleImage(titleImageUri, titleText)
        } else {
            // A title image still loading from an earlier bind would otherwise replace this title.
            titleImageView?.let { PicassoProvider.getPicasso(it.context).cancelRequest(it) }
        }
    }

    private fun bindTitleCta(viewModel: CollectionItemsViewModel) {
        val showTitleCta = viewModel.shouldShowTitleCta()
        displayTitleCta(viewModel.titleCta, showTitleCta)
    }

    /**
     * INVISIBLE, rather than GONE, keeps the image view's space in the layout.
     */
    private fun displayTitle(titleText: String?) {
        titleView?.let { titleTextView ->
            titleTextView.text = titleText
            titleTextView.visibility = View.VISIBLE
        }
        titleImageView?.let { titleImageView ->
            titleImageView.visibility = View.INVISIBLE
        }
    }

    /**
     * The listener is set again on each bind, and it reads the view model only when clicked, so it
     * always acts on the latest bound row. GONE removes the link's space when it is hidden.
     */
    private fun displayTitleCta(titleCtaText: String?, showTitleCta: Boolean) {
        titleCtaView?.let { titleCtaTextView ->
            titleCtaTextView.visibility = if (showTitleCta) View.VISIBLE else View.GONE
            titleCtaTextView.text = titleCtaText
            titleCtaTextView.setOnClickListener {
                navigateToTitleCtaDestination()
            }
        }
    }

    /**
     * A null CTA does nothing; CtaInfo kinds other than the two handled here are ignored as well.
     */
    private fun navigateToTitleCtaDestination() {
        val navigationCta: CtaInfo = collectionItemsViewModel.navigationCta ?: return
        if (navigationCta is CtaInfo.NavigationCtaInfo) {
            // Starts an explicit activity, putting the panel argument in an extra whose key comes
            // from a string resource resolved through the app component.
            val intent = Intent(itemView.context, navigationCta.activityClass)
            intent.putExtra(
                itemView.context.getAppComponent().stringProvider.getString(R.string.ARG_PANEL),
                navigationCta.panelArg
            )
            itemView.context.startActivity(intent)
        } else if (navigationCta is CtaInfo.AlphaNavigationCtaInfo) {
            // -42 marks an action that plays the attached video item instead of navigating
            if (navigationCta.navigationAction == -42) {
                val item = navigationCta.videoItem
                // A -42 action with no video item does nothing.
                item?.run {
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(
                        item,
                        collectionItemsViewModel.collectionItemsType.type
                    )
                }
            } else {
                // Any other action id is a navigation destination, passed with its arguments to
                // the provided nav controller.
                navControllerProvider.findNavController()
                    .navigate(navigationCta.navigationAction, navigationCta.arguments)
            }
        }
    }

    /**
     * The callback swaps visibility only after the image loads: the image is shown and the text
     * hidden.
     */
    private fun displayTitleImage(imageUri: Uri, fallbackTitle: String?) {
        val picassoCallback = object : Callback {
            override fun onSuccess() {
                titleImageView?.visibility = View.VISIBLE
                titleView?.visibility = View.INVISIBLE
            }

            // The text was made visible before the load, so the fallback runs only if something
            // later hid it.
            override fun onError(e: Exception) {
                // A missing title view counts as text already shown, so nothing is redisplayed.
                val isTextDisplayed = titleView?.let { it.visibility == View.VISIBLE } ?: true
                if (!isTextDisplayed) {
                    displayTitle(fallbackTitle)
                }
            }
        }

        titleImageView?.run {
            val picassoProvider = PicassoProvider.with(context)
            picassoProvider.load(imageUri.toString())
                .into(this, picassoCallback)
        }
    }

    /**
     * Runs once from init; the values chosen here stay fixed for the holder's lifetime, except the
     * stacked grid's span count.
     */
    private fun initRecyclerView() = with(itemView) {
        recyclerView = findViewById<View>(R.id.home_category_collection_items_rv) as? AutoPlayRecyclerView
        recyclerView?.run {
            CustomSnapHelper().attachToRecyclerView(this)

            // GRID is a vertical grid with gridSpanCount columns. GRID_STACKED is a horizontal
            // grid whose span count is the number of rows and starts at one. Every other view type
            // is a horizontal single-row list.
            layoutManager = when (collectionItemsViewType) {
                CollectionItemsViewType.GRID -> GridLayoutManager(itemView.context, gridSpanCount)
                CollectionItemsViewType.GRID_STACKED ->
                    GridLayoutManager(itemView.context, DEFAULT_GRID_SPAN_COUNT, GridLayoutManager.HORIZONTAL, false).apply {
                        // The lookup reads spanCount on each call, so after bind raises it to 2, a
                        // full-span item takes both rows and each other item takes one.
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (collectionItemsRvAdapter.useFullGridSpanCount(position)) {
                                    spanCount
                                } else {
                                    DEFAULT_GRID_SPAN_COUNT
                                }
                            }
                        }
                    }
                else -> LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // Removes any decorations already on the found list, so only the two added below
            // apply.
            clearItemDecorations()

            val singleItemWidth = itemView.resources.getDimensionPixelSize(R.dimen.home_category_collection_item_width)
            val posterItemWidth = itemView.resources.getDimensionPixelSize(R.dimen.home_category_collection_poster_item_width)

            addItemDecoration(
                ViewSizeItemDecoration({ position ->
                    val width: Int = when (position) {
                        // Preview maps to width 0; SeeMore and any unlisted value get the single
                        // item width.
                        CollectionItemType.Preview().index -> 0

                        CollectionItemType.SeeMore().index -> singleItemWidth

                        CollectionItemType.Category().index,
                        CollectionItemType.Episode().index,
                        CollectionItemType.Series().index,
                        CollectionItemType.Upcoming().index,
                        CollectionItemType.Live().index,
                        CollectionItemType.Clip().index,
                        CollectionItemType.Movie().index,
                        CollectionItemType.Special().index -> {
                            // Among the content types, only the two featured view types use the
                            // poster width; every other view type gets the single width.
                            when (collectionItemsViewType) {
                                CollectionItemsViewType.HORIZONTAL_LIST_FEATURED,
                                CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> posterItemWidth

                                CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> singleItemWidth

                                CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> singleItemWidth

                                CollectionItemsViewType.GRID_STACKED -> singleItemWidth

                                CollectionItemsViewType.LOCAL_CLIPS -> singleItemWidth

                                else -> singleItemWidth
                            }
                        }
                        else -> singleItemWidth
                    }

                    // The height component is always 0.
                    Point(width, 0)
                })
            )

            addItemDecoration(
                SpaceItemDecoration(
                    itemView.resources.getDimensionPixelSize(R.dimen.home_category_collection_items_item_margin)
                )
            )

            adapter = collectionItemsRvAdapter

            // Fires on every scroll state change, so one swipe can report more than once. A row
            // scrolled back to its start (offset 0) reports nothing.
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        val hOffset = recyclerView.computeHorizontalScrollOffset()
                        val isHScrolled = hOffset > 0

                        if (isHScrolled) {
                            swipeAnalyticsManager.onSwipeHorizontal(
                                collectionItemsViewModel.id,
                                collectionItemsViewModel.title
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Five supported items give one row and six give two, since six meets
     * STACKED_GRID_MIN_COLLECTION_ITEM_COUNT.
     */
    private fun getStackedGridSpanCount(itemViewModels: List<CollectionItemViewModel>): Int {
        return if (itemViewModels.size >= STACKED_GRID_MIN_COLLECTION_ITEM_COUNT) {
            STACKED_GRID_MAX_SPAN_COUNT
        } else {
            STACKED_GRID_MIN_SPAN_COUNT
        }
    }

    /**
     * Only GRID_STACKED changes its span count here; other view types keep the layout manager set
     * in initRecyclerView.
     */
    private fun updateStackedGridSpanCount(itemViewModels: List<CollectionItemViewModel>) {
        if (CollectionItemsViewType.GRID_STACKED == collectionItemsViewType) {
            (recyclerView?.layoutManager as? GridLayoutManager)?.run {
                // Only the listed view model kinds count toward the threshold, so a row of six
                // items with one unsupported kind stays at one row.
                val supportedItems = itemViewModels.filter { model ->
                    model.isStackedGridSupported()
                }
                spanCount = getStackedGridSpanCount(supportedItems)
            }
        }
    }

    private fun CollectionItemViewModel.isStackedGridSupported(): Boolean {
        return (this is SeriesCollectionViewModel) ||
            (this is CategoryCollectionItemViewModel) ||
            (this is EpisodeCollectionViewModel) ||
            (this is SpecialCollectionItemViewModel) ||
            (this is MovieCollectionItemViewModel) ||
            (this is VideoClipViewModel)
    }

    private fun bindRecyclerViewAdapter(itemViewModels: List<CollectionItemViewModel>) {
        collectionItemsRvAdapter.updateViewModels(itemViewModels)
    }

    /**
     * Requires a prior bind, as it reads the lateinit view model.
     */
    fun getCollectionId(): String = collectionItemsViewModel.id

    /**
     * Pairs the row's content id with the nested list's current metrics; the metrics part is null
     * when no list was found.
     */
    fun getScrollMetrics(): CollectionItemsScrollMetrics = CollectionItemsScrollMetrics(
        collectionItemsViewModel.contentId,
        recyclerView?.getScrollMetrics()
    )

    private fun restoreScrollPosition() {
        val scrollMetrics: ScrollMetrics? = collectionItemsViewModel.scrollMetrics
        scrollMetrics?.run {
            // GridLayoutManager extends LinearLayoutManager, so this cast works for all three
            // layouts. With no saved metrics the list keeps its current position.
            val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(position, offset)
        }
    }

    /**
     * Placed after all property declarations so the fields above are initialized before the list
     * setup and view lookups run.
     */
    init {
        initRecyclerView()
        super.itemView.run {
            titleView = this.findViewById(R.id.home_category_collection_title_network_tv)
            titleCtaView = this.findViewById(R.id.home_category_collection_cta)
            titleImageView = this.findViewById(R.id.home_category_collection_title_image)
        }
    }
}
