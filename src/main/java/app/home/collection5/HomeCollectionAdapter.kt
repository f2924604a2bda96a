/*
 * Fills the home screen's vertical list of sections: showcase modules, carousels, countdown
 * banners, channel rows and collection rows. A submitted list and its compact and highlighted
 * flags go to an AsyncListDiffer. Each item's class picks a CollectionLayout, and for a collection
 * item so do its items type and display template. That layout's int value is the view type, and
 * onCreateViewHolder switches on it to build the holder. Binding dispatches on the holder's kind,
 * then calls the scroll-aware base and the registered bind listeners. Attach and detach drive
 * showcase holders and clear state listeners.
 */
package app.home.collection5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.common.accessibility.AccessibilityHelper
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import app.callback.CompletionListener
import app.callback.NavControllerProvider
import app.collection.HomeCollectionItem
import app.collection.IndexedCollectionItem
import app.collection.base.CollectionItemViewHolder2
import app.collection.base.CollectionSeriesViewHolder
import app.collection.base.CollectionViewHolderFactory
import app.collection.base.NationChannelsViewHolder
import app.collection.base.StateListener
import app.collection2.CollectionItemConfiguration
import app.collection2.CollectionLayout
import app.countdown.CountdownBannerViewHolder
import com.privoza.delta.common.scheduler.SchedulerProvider
import home.episode.EpisodeShowcaseViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.home.series.ShowcaseSeriesModel
import app.home.showcase2.ShowcaseCarouselFactory
import showcase2.ShowcaseCarousalFactoryData as ShowcaseCarouselFactoryData
import app.home.showcase2.ShowcaseViewHolderProvider
import app.livenow.showcase.LiveNowItemViewModel
import app.profile.ShowRemindersStore
import app.resources15.LayoutIds
import scroll.ScrollAwareAdapter
import scroll.ScrollStates
import app.showcase.CollectionItemViewHolder
import app.showcase.ShowcaseViewHolder
import app.showcase2.MovieShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.common.Network2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.recyclerview.OnBindViewHolderListener
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapter
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapterHelper
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener
import app.sylanor.ItemListState
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import io.reactivex.disposables.CompositeDisposable
import ui.diff.DiffCallbacks

/**
 * Adapter class to display collection items in recycler view.
 */
open class HomeCollectionAdapter(private val disposable: CompositeDisposable,
                                 private val navControllerProvider: NavControllerProvider,
                                 private val showcaseViewHolderFactory: ShowcaseViewHolderProvider,
                                 private val collectionItemConfiguration: CollectionItemConfiguration,
                                 private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
                                 private val showEntitlementErrorListener: CompletionListener,
                                 private val fragment: PageSelectionListener? = null,
                                 private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
                                 private val swipeAnalyticsManager: OncePerSessionTracker,
                                 private val lifecycle: Lifecycle,
                                 private val sourceId: String? = null,
                                 private val featureFlagReader: FeatureFlagReader,
                                 private val showcaseAutoscroll: ShowcaseAutoscroll?,
                                 private val onViewHolderBoundAdapterHelper: OnViewHolderBoundAdapterHelper = OnViewHolderBoundAdapterHelper(),
                                 private val frontDoor: Network2,
                                 private val accessibilityHelper: AccessibilityHelper,
                                 private val remindersInteractor: ShowRemindersStore,
                                 private val schedulerProvider: SchedulerProvider,
                                 private val stringProvider: StringProvider,
                                 private val homeRedesignABTestManager: HomeRedesignABTestManager, private val homeAnalytics: ScreenLoadTracker,
                                 scrollStates: ScrollStates) : ScrollAwareAdapter(scrollStates), OnViewHolderBoundAdapter {
    // Assigned once in init from the constructor's dependencies and used only for
    // SHOWCASE_CAROUSEL holders.
    private lateinit var carouselViewHolderFactory: ShowcaseCarouselFactory
    // Created on first use; the playlist item callback is cast so the differ can hold an untyped
    // List<Any>.
    private val mDiffer by lazy { AsyncListDiffer<Any>(this, DiffCallbacks.getPlaylistItemCallback() as DiffUtil.ItemCallback<Any>) }
    // isCompact and isHighlighted are read only when a holder is created, so a later submitList
    // with other flags changes newly created holders only. Holders that are already built or
    // recycled keep the look they were created with.
    private var isCompact = false
    private var isHighlighted = false

    // One carousel factory serves every carousel holder this adapter creates, so all of them share
    // the disposable, lifecycle, analytics trackers and sourceId.
    init {
        this.carouselViewHolderFactory = ShowcaseCarouselFactory(
            disposable,
            navControllerProvider,
            videoCollectionItemClickListener,
            showEntitlementErrorListener,
            collectionItemsAdapterCallbacks,
            collectionItemConfiguration,
            lifecycle,
            featureFlagReader,
            swipeAnalyticsManager,
            showcaseAutoscroll,
            frontDoor,
            accessibilityHelper,
            remindersInteractor,
            schedulerProvider,
            stringProvider,
            homeRedesignABTestManager, homeAnalytics, sourceId)
    }

    // Reflects the differ's current list, so it lags a submitted list until that list's diff has
    // been applied.
    protected val items: List<Any>
        get() = mDiffer.currentList

    // Listeners are stored in the helper and called after every completed bind in
    // onBindViewHolder.
    override fun addOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        onViewHolderBoundAdapterHelper.addOnBindViewHolderListener(listener)
    }

    override fun getItemCount() = items.size

    // The id is the item's own hash, so items with equal hashes share an id.
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    // Each item must be a ViewModel, otherwise the cast throws. The view type is the int value of
    // the layout that resolveViewType picks.
    override fun getItemViewType(position: Int) = resolveViewType(items[position] as ViewModel).value

    /**
     * Updates view with items.
     *
     * @param list          List of items to be displayed
     */
    fun submitList(list: List<Any>, isCompact: Boolean, isHighlighted: Boolean = false) {
        // The flags are set before the list is handed to the differ, so holders created for this
        // list read the new values.
        this.isCompact = isCompact
        this.isHighlighted = isHighlighted
        mDiffer.submitList(list)
    }

    /**
     * This function is used to resolve the view type from the model.
     */
    private fun resolveViewType(mediaEvent: ViewModel): CollectionLayout {
        // The first matching branch wins. For a HomeCollectionItem the items-type checks come
        // before the template checks, so a COUNTDOWN items type with a STACKED template gives
        // COUNTDOWN, not GRID_STACKED. A LiveNowItemViewModel becomes LIVE_PLAYER_BANNER only when
        // the MVPD_SUBSCRIPTION flag is on and the model reports isPlayerBanner; otherwise it
        // becomes SHOWCASE_LIVE_NOW.
        when (mediaEvent) {
            is HomeCollectionItem -> {
                val displayTemplate = mediaEvent.getDisplayTemplate()
                val collectionItemsType = mediaEvent.getCollectionItemsType()
                when {
                    // PROMOS and GENRE always give a grid, whatever the display template is.
                    CollectionItemsType.PROMOS == collectionItemsType || CollectionItemsType.GENRE == collectionItemsType -> return CollectionLayout.GRID
                    CollectionItemsType.COUNTDOWN == collectionItemsType -> return CollectionLayout.COUNTDOWN
                    CollectionItemsType.TRAILER == collectionItemsType -> return CollectionLayout.PREVIEW_BUBBLES
                    CollectionItemsType.LOCAL_CLIPS == collectionItemsType -> return CollectionLayout.LOCAL_CLIPS
                    DisplayTemplate.FEATURED == displayTemplate -> return CollectionLayout.HORIZONTAL_LIST_FEATURED
                    DisplayTemplate.FEATURED_POSTER == displayTemplate -> return CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER
                    DisplayTemplate.STACKED == displayTemplate -> return CollectionLayout.GRID_STACKED
                    DisplayTemplate.EPISODIC_SINGLE_SERIES == displayTemplate -> return CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
                    DisplayTemplate.EPISODIC_MULTI_SERIES == displayTemplate -> return CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
                    DisplayTemplate.NATION_CHANNELS == displayTemplate -> return CollectionLayout.NATION_CHANNELS
                    DisplayTemplate.NATION_CHANNELS_STACKED == displayTemplate -> return CollectionLayout.NATION_CHANNELS_STACKED
                    // COUNTDOWN can be reached through the items type or the template, and both
                    // lead to the same layout and holder.
                    DisplayTemplate.COUNTDOWN == displayTemplate -> return CollectionLayout.COUNTDOWN
                    else -> return CollectionLayout.HORIZONTAL_LIST
                }
            }
            is ShowcaseSeriesModel -> return CollectionLayout.SHOWCASE_SERIES
            is EpisodeShowcaseViewModel -> return CollectionLayout.SHOWCASE_EPISODE
            is LiveNowItemViewModel -> return if (featureFlagReader.isFeatureEnabled(com.privoza.delta.featureflag.FeatureFlagKey.MVPD_SUBSCRIPTION) && mediaEvent.isPlayerBanner) CollectionLayout.LIVE_PLAYER_BANNER else CollectionLayout.SHOWCASE_LIVE_NOW
            is MovieShowcaseViewModel -> return CollectionLayout.SHOWCASE_MOVIE
            is ItemListState -> return CollectionLayout.SHOWCASE_CAROUSEL
            is IndexedCollectionItem -> return CollectionLayout.SHOWCASE_UNKNOWN
            is ShowcaseViewModel -> return CollectionLayout.SHOWCASE
            else -> return CollectionLayout.UNKNOWN
        }
    }

    // A position past the current list returns early, so neither the base class nor the bind
    // listeners hear about it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= items.size) return

        // StateListener is tested first, so a holder that is also a ShowcaseViewHolder gets only
        // onUpdate.
        when (holder) {
            is StateListener -> holder.onUpdate(items[position] as ViewModel)
            is ShowcaseViewHolder -> holder.bind(items[position] as ShowcaseViewModel)
        }

        // The base scroll-aware bind runs after the content is bound, and the bind listeners are
        // told last.
        super.onBindViewHolder(holder, position)
        onViewHolderBoundAdapterHelper.onBindViewHolder(holder, position)
    }

    // Every view type that resolveViewType can return must land in a matching branch here. Any
    // value not listed falls to the generic collection row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The showcase factory gets the current compact and highlighted flags.
            CollectionLayout.SHOWCASE.value -> showcaseViewHolderFactory.createViewHolder(parent, isCompact, isHighlighted)
            CollectionLayout.LIVE_PLAYER_BANNER.value -> {
                val inflater = LayoutInflater.from(parent.context)
                val liveNowView = inflater.inflate(LayoutIds.item_mvpd_live_now, parent, false)
                // The live banner holder takes the player state from the nav controller provider.
                CollectionItemViewHolder(liveNowView, navControllerProvider.playerState, videoCollectionItemClickListener, showEntitlementErrorListener, collectionItemsAdapterCallbacks)
            }
            // The carousel factory gets the whole current item list and the compact flag, not just
            // the item at one position.
            CollectionLayout.SHOWCASE_CAROUSEL.value ->
                carouselViewHolderFactory.createViewHolder(ShowcaseCarouselFactoryData(parent, items, isCompact))

            // SHOWCASE_UNKNOWN, used for IndexedCollectionItem models, gets a
            // CollectionSeriesViewHolder on the unknown showcase layout.
            CollectionLayout.SHOWCASE_UNKNOWN.value -> {
                val inflater = LayoutInflater.from(parent.context)
                val showcaseLiveNowAirPlayerView = inflater.inflate(LayoutIds.item_unknown_showcase, parent, false)
                CollectionSeriesViewHolder(showcaseLiveNowAirPlayerView, navControllerProvider.playerState)
            }

            // fragment may be null; it is passed on unchanged to both channel holders.
            CollectionLayout.NATION_CHANNELS.value -> NationChannelsViewHolder.create(parent, fragment, navControllerProvider)
            CollectionLayout.NATION_CHANNELS_STACKED.value -> CollectionViewHolderFactory.createViewHolder(parent, fragment, navControllerProvider)

            // The countdown holder shares this adapter's disposable and reminder store and takes
            // its placeholder and fallback images from the configuration.
            CollectionLayout.COUNTDOWN.value -> {
                val inflater = LayoutInflater.from(parent.context)
                val countdownView = inflater.inflate(LayoutIds.item_collection_countdown, parent, false)
                CountdownBannerViewHolder(
                    countdownView,
                    disposable, remindersInteractor,
                    navControllerProvider,
                    collectionItemConfiguration.placeholderDrawable, collectionItemConfiguration.fallbackDrawable
                )
            }

            else -> {
                // Covers every remaining layout: the horizontal lists, GRID, GRID_STACKED,
                // PREVIEW_BUBBLES, LOCAL_CLIPS, the SHOWCASE_SERIES, SHOWCASE_EPISODE,
                // SHOWCASE_LIVE_NOW and SHOWCASE_MOVIE layouts, and UNKNOWN. fromValue turns the
                // int back into its layout, so a GRID_STACKED view type builds a
                // CollectionItemViewHolder2 configured for GRID_STACKED.
                val inflater = LayoutInflater.from(parent.context)
                val collectionView = inflater.inflate(LayoutIds.item_collection_items_tab_home, parent, false)
                CollectionItemViewHolder2(collectionView,
                    CollectionLayout.fromValue(viewType),
                    navControllerProvider = navControllerProvider,
                    collectionItemConfiguration = collectionItemConfiguration,
                    collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                    swipeAnalyticsManager = swipeAnalyticsManager,
                    videoCollectionItemClickListener = videoCollectionItemClickListener,
                    frontDoor = frontDoor)
            }
        }
    }

    // The base class handles the attach first, and then a showcase holder gets onStop.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ShowcaseViewHolder) {
            holder.onStop()
        }
    }

    // A StateListener is cleared, pairing with its onUpdate in binding; a showcase holder instead
    // gets onStart2.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is StateListener -> holder.onClear()
            is ShowcaseViewHolder -> holder.onStart2()
        }
    }

    // Removes a listener through the same helper that registered it, so that listener gets no
    // further bind calls.
    override fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        onViewHolderBoundAdapterHelper.removeOnBindViewHolderListener(listener)
    }
}
