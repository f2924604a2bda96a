/*
 * Binds one home-screen collection row: a header that shows the title as text or as a header image
 * that replaces it, an optional call-to-action label, and a horizontal or grid RecyclerView of
 * items fed through CollectionItemsAdapter2. The constructor builds the adapter, sets up the inner
 * RecyclerView's layout manager, decorations and scroll listener, and looks up the header views.
 * onUpdate stores the HomeCollectionItem, binds the header and CTA, submits items, sizes grid
 * spans and restores scroll position, in that order. The CTA click handler, the scroll listener,
 * getCollectionItemId and getScrollState all read the stored item, so they need a successful
 * onUpdate to have run first.
 */
package app.collection.base

import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.NavControllerProvider
import app.collection.CollectionItemModel
import app.collection.HomeCollectionItem
import app.collection.nested.NestedRecyclerViewOwner
import app.collection.view.CategoryItemModel
import app.collection2.CollectionItemConfiguration
import app.collection2.CollectionLayout
import com.privoza.delta.utilities.deeplink.CtaInfo as NavigationTarget
import app.home.collection2.CollectionTypeMapper
import app.home.collection5.CollectionItemsAdapter2
import app.home.collection6.SpecialCollectionItemViewModel
import app.home.views.ClipTileViewModel
import logging.Logger2
import app.resources15.DimenIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui.collection.MovieItemViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.instrumentation.ViewInstrumentation
import app.ui.seriescollection.SeriesItemModel
import ui.episode.EpisodeViewModel as EpisodeItem
import analytics.tracking.OncePerSessionTracker
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.Network2
import com.privoza.delta.commonuilib.CustomSnapHelper
import com.privoza.delta.commonuilib.extension.clearItemDecorations
import com.privoza.delta.commonuilib.extension.getScrollMetrics
import com.privoza.delta.commonuilib.view.itemdecoration.SpaceItemDecoration
import com.privoza.delta.commonuilib.view.itemdecoration.ViewSizeItemDecoration
import com.privoza.delta.inject.appComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import app.collection.base.StateListener

@Suppress("MagicNumber")
class CollectionItemViewHolder2(
    itemView: View,
    private val collectionItemsViewType: CollectionLayout,
    private val spanCount: Int = 1,
    private val navControllerProvider: NavControllerProvider,
    collectionItemConfiguration: CollectionItemConfiguration,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val swipeAnalyticsManager: OncePerSessionTracker,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    frontDoor: Network2
) : RecyclerView.ViewHolder(itemView), StateListener, NestedRecyclerViewOwner {

    /**
     * Set only by onUpdate. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collectionItemsViewModel: HomeCollectionItem

    /**
     * Created once per holder and reused across binds; each onUpdate only submits a new item list
     * into it.
     */
    private val collectionItemsAdapter: CollectionItemsAdapter2 = CollectionItemsAdapter2(
        collectionItemsViewType,
        collectionItemConfiguration,
        collectionItemsAdapterCallbacks,
        navControllerProvider,
        videoCollectionItemClickListener,
        frontDoor
    )

    private var autoPlayRecyclerView: AutoPlayRecyclerView? = null
    private var titleTextView: TextView? = null
    private var ctaTextView: TextView? = null
    private var titleImageView: ImageView? = null
    /**
     * Handle for the in-flight header image load, kept so the next bind can dispose of it.
     */
    private var titleImageRequest: Disposable? = null

    init {
        // PREVENT_WHEN_EMPTY holds back RecyclerView's own state restoration until the adapter has
        // items, so it is not applied to an empty list.
        collectionItemsAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The RecyclerView is wired once here. If the layout has no AutoPlayRecyclerView at that
        // id, the field stays null and every later RecyclerView step does nothing.
        setupRecyclerView()
        titleTextView = itemView.findViewById(ViewIds.home_category_collection_title_network_tv)
        ctaTextView = itemView.findViewById(ViewIds.home_category_collection_cta)
        titleImageView = itemView.findViewById(ViewIds.home_category_collection_title_image)
    }

    override fun onUpdate(viewModel: ViewModel) {
        // Any other model type is only logged, and the holder keeps whatever it showed before.
        val homeCollectionItem = viewModel as? HomeCollectionItem

        if (homeCollectionItem != null) {
            collectionItemsViewModel = homeCollectionItem

            bindHeader(collectionItemsViewModel)
            bindCta(collectionItemsViewModel)

            // Items are submitted before the span count is recomputed and the saved scroll
            // position is applied, so both act on this row's data.
            val viewItems: List<CollectionItemModel> = collectionItemsViewModel.getViewItems()
            submitItems(viewItems)
            updateGridSpan(viewItems)
            restoreScrollPosition()

            autoPlayRecyclerView?.tag = collectionItemsViewModel.title
        } else {
            // The message prints the type actually received.
            Logger2.appLogger.log(
                "Unrecognized viewModel type. Expected: ${HomeCollectionItem::class.java.name}, but received: ${viewModel::class.java.name}"
            )
        }
    }

    private fun bindCta(collectionItem: HomeCollectionItem) {
        bindCtaText(collectionItem.titleCtaLabel,
            collectionItem.hasTitleCtaLabel
        )
    }

    /**
     * The previous request is cancelled first so that a slow image load for the item this recycled
     * holder showed before cannot reach onSuccess and replace this row's header. The text title is
     * then shown by default, and the image replaces it only if a headerImageUri exists and loads.
     */
    private fun bindHeader(collectionItem: HomeCollectionItem) {
        titleImageRequest?.dispose()
        titleImageRequest = null
        showTitle(collectionItem.title)
        collectionItem.headerImageUri?.let { loadTitleImage(it,
            collectionItem.title
        ) }
    }

    private fun submitItems(list: List<CollectionItemModel>) {
        collectionItemsAdapter.submitCollectionItems(list)
    }

    /**
     * The image view is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun showTitle(title: String?) {
        titleTextView?.run {
            ViewInstrumentation.setTextCharSequence(this, title)
            visibility = View.VISIBLE
        }
        titleImageView?.run {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Visibility follows isValid alone, not whether text is null. Text and click listener are
     * still set when the view is GONE, and each bind replaces the previous listener.
     */
    private fun bindCtaText(text: String?, isValid: Boolean) {
        ctaTextView?.run {
            visibility = if (isValid) View.VISIBLE else View.GONE

            ViewInstrumentation.setTextCharSequence(this, text)
            setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                onCtaClicked()
            }
        }
    }

    private fun onCtaClicked() {
        // A null lazyCtaValue makes the click do nothing. The when has no else branch, so any
        // CtaInfo type other than the two handled here is ignored.
        when (val cta = collectionItemsViewModel.lazyCtaValue ?: return) {
            is NavigationTarget.NavigationCtaInfo -> {
                // Starts the target activity with panelArg as an extra, keyed by the ARG_PANEL
                // string resource.
                itemView.context.startActivity(Intent(
                    itemView.context,
                    cta.activityClass
                ).also { it.putExtra(
                    itemView.context.appComponent.androidResources.getString(StringResources.ARG_PANEL),
                    cta.panelArg
                ) })
            }
            is NavigationTarget.AlphaNavigationCtaInfo -> {
                // When navigationAction is -42, no navigation happens: the video item goes to the
                // click listener with the collection's type, and a null videoItem makes the click
                // a no-op.
                if (cta.navigationAction == -42) {
                    cta.videoItem?.let {
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(
                            it,
                            collectionItemsViewModel.getCollectionItemsType()?.type
                        )
                    }
                } else {
                    navControllerProvider.playerState.navigate(
                        cta.navigationAction,
                        cta.arguments
                    )
                }
            }
        }
    }

    private fun loadTitleImage(uri: Uri, title: String?) {
        // Without a title image view, no request is made and the text title stays shown.
        titleImageView?.let { target ->

            val request = ImageRequest.Builder(target.context)
                .data(uri)
                .target(object : Target {
                    // On failure, the text title is shown again only if its view is not currently
                    // visible.
                    override fun onError(error: Drawable?) {
                        val titleView = titleTextView
                        if (titleView != null && titleView.visibility != View.VISIBLE) {
                            showTitle(title)
                        }
                    }

                    override fun onStart(placeholder: Drawable?) {}

                    // On success, the drawable is set and the two header views swap visibility.
                    override fun onSuccess(result: Drawable) {
                        target.setImageDrawable(result)
                        titleImageView?.visibility = View.VISIBLE
                        titleTextView?.visibility = View.INVISIBLE
                    }
                })
                .build()

            titleImageRequest = Coil.imageLoader(target.context).enqueue(request)
        }
    }

    private fun setupRecyclerView() {
        autoPlayRecyclerView =
            itemView.findViewById<View>(ViewIds.home_category_collection_items_rv) as? AutoPlayRecyclerView

        autoPlayRecyclerView?.let { recycler ->
            CustomSnapHelper().also { it.attachToRecyclerView(recycler) }

            // GRID_STACKED uses a horizontal grid that starts with one span and is resized later
            // by updateGridSpan. GRID uses a vertical grid with the constructor's spanCount
            // (default 1). Every other layout uses a horizontal linear list.
            recycler.layoutManager = when (collectionItemsViewType) {
                CollectionLayout.GRID_STACKED -> {
                    GridLayoutManager(itemView.context, 1, RecyclerView.HORIZONTAL, false).also {
                        it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // it.spanCount is read on each call, so the "See More" cell follows
                            // later span changes. For example, with 2 spans in this horizontal
                            // grid, it fills both rows while each other item takes one.
                            override fun getSpanSize(position: Int): Int = when (collectionItemsAdapter.isSeeMoreAt(
                                position
                            )) {
                                true -> it.spanCount // Full width for "See More"
                                else -> 1     // Normal grid span for other items
                            }
                        }
                    }
                }
                CollectionLayout.GRID ->
                    GridLayoutManager(itemView.context, spanCount)
                else -> LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            }

            // Decorations are cleared first, so only the two added below apply.
            recycler.clearItemDecorations()

            val cardWidth = itemView.resources.getDimensionPixelSize(DimenIds.home_category_collection_item_width)
            val posterCardWidth = itemView.resources.getDimensionPixelSize(DimenIds.home_category_collection_poster_item_width)

            // Each cell's size comes from ItemSizeProvider, which is given this holder so it can
            // read the row's layout type.
            recycler.addItemDecoration(ViewSizeItemDecoration(ItemSizeProvider(cardWidth, this, posterCardWidth)))
            recycler.addItemDecoration(SpaceItemDecoration(itemView.resources.getDimensionPixelSize(DimenIds.home_category_collection_items_item_margin)))
            recycler.adapter = collectionItemsAdapter

            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Fires on every scroll state change while the list is scrolled away from its
                // start (horizontal offset above 0). The id is passed as an empty string when
                // null. How repeated calls are handled is left to the tracker.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(
                        recyclerView,
                        newState
                    )
                    if (recyclerView.computeHorizontalScrollOffset() > 0) {
                        swipeAnalyticsManager.trackCollection(
                            collectionItemsViewModel.getId().orEmpty(),
                            collectionItemsViewModel.title
                        )
                    }
                }
            })
        }
    }

    private fun restoreScrollPosition() {
        // Does nothing when the model has no saved metrics. GridLayoutManager extends
        // LinearLayoutManager, so grid rows are restored too, and the is check also rejects a null
        // manager.
        collectionItemsViewModel.scrollMetrics?.let { scrollMetrics ->
            autoPlayRecyclerView?.layoutManager.let { layoutManager ->
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(
                        scrollMetrics.position,
                        scrollMetrics.offset
                    )
                }
            }
        }
    }

    private fun updateGridSpan(list: List<CollectionItemModel>) {
        // Only GRID_STACKED changes its span count per bind. Other layouts keep the span count set
        // in setupRecyclerView.
        if (CollectionLayout.GRID_STACKED == collectionItemsViewType) {
            val layoutManager = autoPlayRecyclerView?.layoutManager
            (layoutManager as? GridLayoutManager)?.spanCount = spanCountFor(list.filterSupported())
        }
    }

    /**
     * Counts only supported items, so a trailing "See More" or other model types do not count. For
     * example, 6 supported items give 2 rows, while 5 supported items plus a "See More" give 1.
     */
    private fun spanCountFor(list: List<CollectionItemModel>) =
        when (list.size >= 6) {
            true -> 2
            else -> 1
        }

    /**
     * Returns an empty string when the model has no id.
     */
    fun getCollectionItemId(): String = collectionItemsViewModel.getId().orEmpty()

    /**
     * Pairs the model's contentId with the RecyclerView's current scroll metrics, or null metrics
     * when there is no RecyclerView.
     */
    fun getScrollState(): CollectionItemsScrollMetrics = CollectionItemsScrollMetrics(collectionItemsViewModel.contentId,
        autoPlayRecyclerView?.getScrollMetrics()
    )

    fun getAdapter(): CollectionItemsAdapter2 = collectionItemsAdapter

    override fun getRecyclerView(): RecyclerView? = autoPlayRecyclerView

    override fun getLayoutManager(): RecyclerView.LayoutManager? = autoPlayRecyclerView?.layoutManager

    /**
     * Maps the int passed in by ViewSizeItemDecoration to a cell size with height 0. That int goes
     * through CollectionTypeMapper.getIndexByCode to get a type index. Preview gets width 0.
     * Category, Episode, Series, Upcoming, Live, Clip, Movie and Special get posterWidth in the
     * two HORIZONTAL_LIST_FEATURED layouts. Every other case gets itemWidth. For example, a Movie
     * in HORIZONTAL_LIST_FEATURED_POSTER is posterWidth wide, and the same Movie in GRID_STACKED
     * is itemWidth wide.
     */
    private class ItemSizeProvider(private val itemWidth: Int,
                                   private val holder: CollectionItemViewHolder2,
                                   private val posterWidth: Int) : (Int) -> Point {
        override fun invoke(position: Int): Point {
            val typeIndex = CollectionTypeMapper.getIndexByCode(position)
            val size = Point(itemWidth, 0)

            if (typeIndex == CollectionItemType.Preview().index) {
                size.x = 0
            } else if (typeIndex == CollectionItemType.SeeMore().index) {
                size.x = itemWidth
            } else if (typeIndex == CollectionItemType.Category().index
                || typeIndex == CollectionItemType.Episode().index
                || typeIndex == CollectionItemType.Series().index
                || typeIndex == CollectionItemType.Upcoming().index
                || typeIndex == CollectionItemType.Live().index
                || typeIndex == CollectionItemType.Clip().index
                || typeIndex == CollectionItemType.Movie().index
                || typeIndex == CollectionItemType.Special().index) {
                when (holder.collectionItemsViewType) {

                    CollectionLayout.HORIZONTAL_LIST_FEATURED,
                    CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> {
                        size.x = posterWidth
                    }

                    CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES,
                    CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> {
                        size.x = itemWidth
                    }

                    CollectionLayout.GRID_STACKED -> {
                        size.x = itemWidth
                    }

                    CollectionLayout.LOCAL_CLIPS -> {
                        size.x = itemWidth
                    }

                    else -> {
                        size.x = itemWidth
                    }
                }
            } else {
                size.x = itemWidth
            }

            return size
        }
    }

    private fun List<CollectionItemModel>.filterSupported(): List<CollectionItemModel> =
        filter { it.isSupportedItem() }

    /**
     * Only these six model types count toward the GRID_STACKED span threshold.
     */
    private fun CollectionItemModel.isSupportedItem(): Boolean = when (this) {
        is SeriesItemModel,
        is CategoryItemModel,
        is EpisodeItem,
        is SpecialCollectionItemViewModel,
        is MovieItemViewModel,
        is ClipTileViewModel -> true
        else -> false
    }
}
