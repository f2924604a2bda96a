/*
 * Feeds a vertical list of home collection rows: each item wraps a view model, resolveItemType
 * maps that view model to a CollectionLayout whose value serves as the RecyclerView view type, and
 * onCreateViewHolder turns that value back into a holder, with every layout not matched by an
 * earlier branch drawn as a generic row. Binding hands the view model to the holder through
 * StateListener.onUpdate or ShowcaseViewHolder.bind, then notifies the listeners kept by the
 * helper. Generic rows share one recycled view pool for their inner lists, and carousel holders
 * come from a ShowcaseCarouselFactory that holds most of the adapter's dependencies.
 */
package homecollection

import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.common.accessibility.AccessibilityHelper
import app.analytics3.ScreenLoadTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import showcase2.ShowcaseCarouselFactoryData
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.collection2.CollectionItemConfiguration
import app.collection2.CollectionLayout
import collectionholders.CollectionRowViewHolder
import app.collection.base.CollectionSeriesViewHolder
import app.collection.base.CollectionViewHolderFactory
import app.collection.base.NationChannelsViewHolder
import app.collection.base.StateListener
import app.collection.HomeCollectionItem
import app.collection.IndexedCollectionItem
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.recyclerview.OnBindViewHolderListener
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapter
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapterHelper
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import app.countdown.CountdownBannerViewHolder
import ui.diff.DiffCallbacks
import io.reactivex.disposables.CompositeDisposable
import home.episode.EpisodeShowcaseViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.sylanor.CollectionItemWrapper
import app.sylanor.ItemListState
import app.livenow.showcase.LiveNowItemViewModel
import app.showcase2.MovieShowcaseViewModel
import app.callback.CompletionListener
import app.callback.NavControllerProvider
import app.profile.ShowRemindersStore
import app.resources15.LayoutIds
import com.privoza.delta.common.scheduler.SchedulerProvider
import scroll.BaseScrollAdapter
import scroll.ScrollStates
import app.home.series.ShowcaseSeriesModel
import showcase.CollectionItemViewHolder
import app.showcase.ShowcaseViewHolder
import app.home.showcase2.ShowcaseCarouselFactory
import app.home.showcase2.ShowcaseViewHolderProvider
import analytics.tracking.OncePerSessionTracker

/**
 * Adapter that manages a collection item of any type in the collection list.
 */
open class ShowcaseCollectionAdapter(
    private val disposable: CompositeDisposable,
    private val navControllerProvider: NavControllerProvider,
    private val showcaseViewHolderFactory: ShowcaseViewHolderProvider,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val showEntitlementErrorListener: CompletionListener,
    private val homeFragment: PageSelectionListener? = null,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val swipeAnalyticsManager: OncePerSessionTracker,
    private val lifecycle: Lifecycle,
    private val sourceName: String? = null,
    private val featureFlagReader: FeatureFlagReader,
    private val autoscroll: ShowcaseAutoscroll?,
    private val onViewHolderBoundAdapterHelper: OnViewHolderBoundAdapterHelper = OnViewHolderBoundAdapterHelper(),
    private val frontDoor: FrontDoor,
    private val accessibilityHelper: AccessibilityHelper,
    private val remindersInteractor: ShowRemindersStore,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: ScreenLoadTracker,
    scrollStates: ScrollStates
) : BaseScrollAdapter(DiffCallbacks.rowCallback, scrollStates), OnViewHolderBoundAdapter {

    /**
     * Passed to the showcase and carousel holder factories when a holder is created, so a change
     * reaches only holders created afterwards.
     */
    private var isCompact = false

    /**
     * Passed only to the showcase holder factory and read at creation time, like isCompact.
     */
    private var isExpanded = false

    /**
     * Recomputed from snapshot() on every read, dropping null entries, so each access builds a new
     * list.
     */
    private val nonNullItems: List<UiCollectionItemModel>
        get() = snapshot().filterNotNull()

    /**
     * Builds holders only for SHOWCASE_CAROUSEL rows, using the same navigation, click, lifecycle
     * and analytics objects as the rest of the list.
     */
    private val showcaseAdapter = ShowcaseCarouselFactory(
        disposable,
        navControllerProvider,
        videoCollectionItemClickListener,
        showEntitlementErrorListener,
        collectionItemsAdapterCallbacks,
        collectionItemConfiguration,
        lifecycle,
        featureFlagReader,
        swipeAnalyticsManager,
        autoscroll,
        frontDoor,
        accessibilityHelper,
        remindersInteractor,
        schedulerProvider,
        stringProvider,
        homeRedesignABTestManager,
        homeAnalytics,
        sourceName)

    // pool shared by the inner recyclerviews of the collection rows
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        // Raises the pool's per-type limit from RecyclerView's default of five to ten for these
        // three view types, so inner lists keep more views of these types for reuse.
        recycledViewPool.setMaxRecycledViews(26, 10)
        recycledViewPool.setMaxRecycledViews(34, 10)
        recycledViewPool.setMaxRecycledViews(33, 10)
    }

    /**
     * Resolves the collection layout used to display the given view model.
     */
    private fun resolveItemType(item: ViewModel): CollectionLayout {
        // Checks run top to bottom and the first match wins: the items type is tested before the
        // display template, so type PROMOS with template FEATURED gives GRID, and an item matching
        // neither, including both null, falls back to HORIZONTAL_LIST.
        return if (item is HomeCollectionItem) {
            val displayTemplate: DisplayTemplate? = item.getDisplayTemplate()
            val collectionItemsType: CollectionItemsType? = item.getCollectionItemsType()
            if (CollectionItemsType.PROMOS == collectionItemsType
                || CollectionItemsType.GENRE == collectionItemsType
            ) {
                CollectionLayout.GRID
            } else if (CollectionItemsType.COUNTDOWN == collectionItemsType) {
                CollectionLayout.COUNTDOWN
            } else if (CollectionItemsType.TRAILER == collectionItemsType) {
                CollectionLayout.PREVIEW_BUBBLES
            } else if (CollectionItemsType.LOCAL_CLIPS == collectionItemsType) {
                CollectionLayout.LOCAL_CLIPS
            } else if (DisplayTemplate.FEATURED == displayTemplate) {
                CollectionLayout.HORIZONTAL_LIST_FEATURED
            } else if (DisplayTemplate.FEATURED_POSTER == displayTemplate) {
                CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER
            } else if (DisplayTemplate.STACKED == displayTemplate) {
                CollectionLayout.GRID_STACKED
            } else if (DisplayTemplate.EPISODIC_SINGLE_SERIES == displayTemplate) {
                CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
            } else if (DisplayTemplate.EPISODIC_MULTI_SERIES == displayTemplate) {
                CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
            } else if (DisplayTemplate.NATION_CHANNELS == displayTemplate) {
                CollectionLayout.NATION_CHANNELS
            } else if (DisplayTemplate.NATION_CHANNELS_STACKED == displayTemplate) {
                CollectionLayout.NATION_CHANNELS_STACKED
            } else if (DisplayTemplate.COUNTDOWN == displayTemplate) {
                CollectionLayout.COUNTDOWN
            } else {
                CollectionLayout.HORIZONTAL_LIST
            }
        } else if (item is ShowcaseSeriesModel) {
            CollectionLayout.SHOWCASE_SERIES
        } else if (item is EpisodeShowcaseViewModel) {
            CollectionLayout.SHOWCASE_EPISODE
        } else if (item is LiveNowItemViewModel) {
            // The flag is read on every call, so a player banner item gets LIVE_PLAYER_BANNER only
            // while MVPD_SUBSCRIPTION is enabled and SHOWCASE_LIVE_NOW otherwise.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION) && item.isPlayerBanner) {
                CollectionLayout.LIVE_PLAYER_BANNER
            } else {
                CollectionLayout.SHOWCASE_LIVE_NOW
            }
        } else if (item is MovieShowcaseViewModel) {
            CollectionLayout.SHOWCASE_MOVIE
        } else if (item is ItemListState) {
            CollectionLayout.SHOWCASE_CAROUSEL
        } else if (item is IndexedCollectionItem) {
            // The order of the is-checks settles objects matching several types: a view model that
            // is both an IndexedCollectionItem and a CollectionItemWrapper resolves to
            // SHOWCASE_UNKNOWN, not SHOWCASE.
            CollectionLayout.SHOWCASE_UNKNOWN
        } else if (item is CollectionItemWrapper) {
            CollectionLayout.SHOWCASE
        } else {
            // UNKNOWN is matched by no earlier branch of onCreateViewHolder, so it is drawn by the
            // generic row holder.
            CollectionLayout.UNKNOWN
        }
    }

    override fun addOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        // Listeners are kept by the helper, which onBindViewHolder calls after the holder has been
        // bound.
        onViewHolderBoundAdapterHelper.addOnBindViewHolderListener(listener)
    }

    override fun getItemViewType(position: Int): Int {
        // The !! makes a null item at this position throw NullPointerException, so a view type
        // exists only for loaded items; the returned layout value is what onCreateViewHolder maps
        // back.
        val item = getItem(position)!! as UiCollectionItemModel
        return resolveItemType(item.viewModel).value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry or view model skips the whole bind, including super and the bound
        // listeners, so the holder is not updated here.
        val viewModel: ViewModel? = (peek(position) as UiCollectionItemModel?)?.viewModel
        if (viewModel != null) {
            // StateListener is tested first, so a holder implementing both gets only onUpdate; the
            // cast below holds for holders from the SHOWCASE branch, whose items resolve from
            // CollectionItemWrapper, and throws ClassCastException for any other view model.
            if (holder is StateListener) {
                holder.onUpdate(viewModel)
            } else if (holder is ShowcaseViewHolder) {
                holder.bind((viewModel as CollectionItemWrapper))
            }
            // super runs before the helper, so listeners see a holder that has already received
            // its view model.
            super.onBindViewHolder(holder, position)
            onViewHolderBoundAdapterHelper.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch matches one value produced by getItemViewType; every layout not listed falls
        // to the generic row at the end.
        if (viewType == CollectionLayout.SHOWCASE.value) {
            return showcaseViewHolderFactory.createViewHolder(parent, isCompact, isExpanded)
        } else if (viewType == CollectionLayout.LIVE_PLAYER_BANNER.value) {
            val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.item_mvpd_live_now, parent, false)
            // The player state is read from navControllerProvider once, when the holder is
            // created.
            return CollectionItemViewHolder(view, navControllerProvider.playerState,
                videoCollectionItemClickListener, showEntitlementErrorListener, collectionItemsAdapterCallbacks)
        } else if (viewType == CollectionLayout.SHOWCASE_CAROUSEL.value) {
            // The carousel receives the view models of all non-null rows in the current snapshot,
            // not just this row's, as they stand at creation time.
            val models: List<ViewModel> = nonNullItems.map { it.viewModel}
            return showcaseAdapter.createViewHolder(ShowcaseCarouselFactoryData(parent, models, isCompact))
        } else if (viewType == CollectionLayout.SHOWCASE_UNKNOWN.value) {
            val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.item_unknown_showcase, parent, false)
            return CollectionSeriesViewHolder(view, navControllerProvider.playerState)
        } else if (viewType == CollectionLayout.NATION_CHANNELS.value) {
            return NationChannelsViewHolder.createViewHolder(parent, homeFragment, navControllerProvider)
        } else if (viewType == CollectionLayout.NATION_CHANNELS_STACKED.value) {
            return CollectionViewHolderFactory.createViewHolder(parent, homeFragment, navControllerProvider)
        } else if (viewType == CollectionLayout.COUNTDOWN.value) {
            val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.item_collection_countdown, parent, false)
            // Passes the adapter's own CompositeDisposable, plus the placeholder and fallback
            // drawables from the item configuration.
            return CountdownBannerViewHolder(
                view, disposable, remindersInteractor, navControllerProvider,
                collectionItemConfiguration.placeholderDrawable,
                collectionItemConfiguration.fallbackDrawable
            )
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.item_collection_items_tab_home, parent, false)
            // Turning the view type back into a CollectionLayout lets one row holder class lay out
            // GRID, PREVIEW_BUBBLES, LOCAL_CLIPS, GRID_STACKED, the horizontal list variants, the
            // series, episode, live and movie showcase layouts, and UNKNOWN.
            val layoutType = CollectionLayout.fromValue(viewType)
            val holder: CollectionRowViewHolder = CollectionRowViewHolder(
                view, layoutType,
                navControllerProvider = navControllerProvider,
                collectionItemConfiguration = collectionItemConfiguration,
                collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                swipeAnalyticsManager = swipeAnalyticsManager,
                videoCollectionItemClickListener = videoCollectionItemClickListener,
                frontDoor = frontDoor
            )
            // all inner recyclerviews share the same recycled view pool
            holder.recyclerView?.setRecycledViewPool(recycledViewPool)

            return holder
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ShowcaseViewHolder) {
            holder.onStop()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is StateListener) {
            (holder as StateListener).onClear()
        } else if (holder is ShowcaseViewHolder) {
            (holder as ShowcaseViewHolder).onStart()
        }
    }

    /**
     * Removes a listener added through addOnBindViewHolderListener, so later binds no longer reach
     * it.
     */
    override fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        onViewHolderBoundAdapterHelper.removeOnBindViewHolderListener(listener)
    }
}
