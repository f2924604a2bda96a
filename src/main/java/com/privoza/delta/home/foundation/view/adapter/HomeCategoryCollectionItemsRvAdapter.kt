/*
 * Shows a home category as a vertical list in which each ViewModel gets its own row layout, and
 * applies list changes as computed differences rather than full reloads. updateViewModels diffs
 * the incoming models against the current ones, swaps the backing list and dispatches the changes.
 * RecyclerView then asks getItemViewType, which maps each model to a CollectionItemsViewType
 * index, and onCreateViewHolder builds the matching holder from that index. onBindViewHolder and
 * the attach/detach hooks bind, track and reset holders. The stored isLocalStation and
 * isInCarousel flags are set on each update and read only when holders are created.
 */
package com.privoza.delta.home.foundation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.recyclerview.OnBindViewHolderListener
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapter
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapterHelper
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.countdown.CountdownCollectionItemViewHolder
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.view.viewholder.ChannelsViewHolder
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemsViewHolder
import com.privoza.delta.home.foundation.view.viewholder.NationChannelsFactory
import com.privoza.delta.home.foundation.view.viewholder.UnknownShowcaseViewHolder
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.home.foundation.viewmodel.UnknownShowcaseViewModel
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.view.LivePlayerBannerViewHolder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.factory.ShowcaseCarouselViewHolderFactory
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.home.showcase.view.factory.entities.ShowcaseCarousalFactoryData
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.movie.MovieShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.series.SeriesShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

import io.reactivex.disposables.CompositeDisposable

/**
 * Besides serving as the adapter, it implements OnViewHolderBoundAdapter by forwarding listener
 * registration to onViewHolderBoundAdapterHelper. onChannelClickedListener, abHelper and
 * sectionName may be null; a null abHelper turns off collection-viewed tracking.
 */
open class HomeCategoryCollectionItemsRvAdapter(
    private val disposable: CompositeDisposable,
    private val navControllerProvider: NavControllerProvider,
    private val showcaseViewHolderFactory: ShowcaseViewHolderFactory,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener? = null,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val swipeAnalyticsManager: SwipeAnalyticsManager,
    private val lifecycle: Lifecycle,
    private val abHelper: ABHelper? = null,
    private val sectionName: String? = null,
    private val featureFlagReader: FeatureFlagReader,
    private val autoscrollConfig: ShowcaseAutoscroll?,
    private val onViewHolderBoundAdapterHelper: OnViewHolderBoundAdapterHelper = OnViewHolderBoundAdapterHelper(),
    private val frontDoor: FrontDoor,
    private val accessibilityHelper: AccessibilityHelper,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: HomeAnalytics
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnViewHolderBoundAdapter {

    /**
     * Built once from the adapter's own dependencies and reused for every SHOWCASE_CAROUSEL row.
     */
    private val showcaseCarouselViewHolderFactory = ShowcaseCarouselViewHolderFactory(disposable,
            navControllerProvider,
            videoCollectionItemClickListener, collectionItemsAdapterCallbacks, collectionItemConfiguration,
            lifecycle, featureFlagReader = featureFlagReader, swipeAnalyticsManager = swipeAnalyticsManager,
            autoscrollConfig = autoscrollConfig, frontDoor = frontDoor, accessibilityHelper = accessibilityHelper,
            remindersInteractor = remindersInteractor, schedulerProvider = schedulerProvider,
            stringProvider = stringProvider, homeRedesignABTestManager = homeRedesignABTestManager,
            homeAnalytics = homeAnalytics, sectionName = sectionName)

    /**
     * Backing list for every position lookup. It is replaced in place, never reassigned, so
     * anything holding this reference, such as the carousel factory data, sees each later update.
     */
    protected val viewModels: MutableList<ViewModel> = mutableListOf()
    /**
     * Read only in onCreateViewHolder, so a new value reaches only holders created after the
     * update that set it.
     */
    private var isLocalStation: Boolean = false
    private var isInCarousel: Boolean = false

    /**
     * Callers must pass the full new list each time. Omitting isInCarousel resets it to false.
     */
    fun updateViewModels(newViewModels: List<ViewModel>, isLocalStation: Boolean,
                         isInCarousel: Boolean = false) {
        // The callback receives the live viewModels list, not a copy. calculateDiff runs
        // synchronously here, so it must finish before the clear below, or the diff would compare
        // an empty old list.
        val diffUtilCallbacks = DiffUtilCallbacks(viewModels, newViewModels)
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallbacks)
        this.isLocalStation = isLocalStation
        this.isInCarousel = isInCarousel
        viewModels.clear()
        viewModels.addAll(newViewModels)
        // Dispatching after the swap means any rebinds triggered by the change notifications read
        // the new models.
        diffUtilResult.dispatchUpdatesTo(this)
    }

    /**
     * viewType is the index returned by getItemViewType. Any index not matched by a branch above
     * the else falls through to the generic CollectionItemsViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CollectionItemsViewType.SHOWCASE.index -> {
                // Passes the flags from the most recent updateViewModels call.
                showcaseViewHolderFactory.createViewHolder(parent, this.isLocalStation, isInCarousel)
            }
            CollectionItemsViewType.LIVE_PLAYER_BANNER.index -> {


                // Inflated with attachToRoot false, since RecyclerView attaches holder views
                // itself. The nav controller is looked up once, when the holder is created.
                LivePlayerBannerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_mvpd_live_now, parent, false),
                    navControllerProvider.findNavController(),
                    videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks
                )
            }
            CollectionItemsViewType.SHOWCASE_CAROUSEL.index -> {
                // The carousel receives the whole viewModels list reference together with the
                // local-station flag.
                showcaseCarouselViewHolderFactory.createViewHolder(
                    ShowcaseCarousalFactoryData(parent,
                        viewModels, isLocalStation))
            }

            CollectionItemsViewType.SHOWCASE_UNKNOWN.index -> UnknownShowcaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_unknown_showcase, parent, false),
                navControllerProvider.findNavController()
            )

            CollectionItemsViewType.NATION_CHANNELS.index -> ChannelsViewHolder.factory(
                parent,
                onChannelClickedListener,
                navControllerProvider
            )
            CollectionItemsViewType.NATION_CHANNELS_STACKED.index -> NationChannelsFactory.create(
                parent,
                onChannelClickedListener,
                navControllerProvider)
            CollectionItemsViewType.COUNTDOWN.index -> CountdownCollectionItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_collection_countdown, parent, false),
                disposable,
                remindersInteractor,
                navControllerProvider,
                collectionItemConfiguration.placeholderDrawable,
                collectionItemConfiguration.fallbackDrawable
            )
            else -> {
                // getViewType turns the index back into the enum, so this one holder class can lay
                // out every list style without a dedicated branch.
                CollectionItemsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_collection_items_tab_home, parent, false),
                    CollectionItemsViewType.getViewType(viewType),
                    navControllerProvider = navControllerProvider,
                    collectionItemConfiguration = collectionItemConfiguration,
                    collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                    swipeAnalyticsManager = swipeAnalyticsManager,
                    videoCollectionItemClickListener = videoCollectionItemClickListener,
                    frontDoor = frontDoor
                )
            }
        }
    }

    override fun getItemCount(): Int = viewModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions return early, skipping both binding and the bound-listener
        // notification.
        if (position >= viewModels.size) return

        // The bindable interface is tested first, so a holder that is both kinds uses bind. The
        // ShowcaseViewHolder branch relies on getItemViewType having sent only ShowcaseViewModel
        // positions to such holders; otherwise the cast throws. Holders of neither kind are not
        // bound here but are still reported to listeners.
        when (holder) {
            is ViewHolderViewModelBindable -> holder.bind(viewModels[position])
            is ShowcaseViewHolder -> holder.onBind(viewModels[position] as ShowcaseViewModel)
        }

        // Listeners run after the holder has its model, so they observe the bound state.
        onViewHolderBoundAdapterHelper.onBindViewHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The modulo keeps the index inside the list. For example, adapterPosition 7 with 5 models
        // reads index 2.
        val viewModel = viewModels[holder.adapterPosition % viewModels.size]
        val title = (viewModel as? CollectionItemsViewModel)?.title
        // layoutPosition is reported instead of adapterPosition; the two can differ while updates
        // are still pending.
        val position = holder.layoutPosition
        // Only CollectionItemsViewModel rows with a non-blank title are tracked. Showcase rows and
        // untitled collections send nothing.
        if (!title.isNullOrBlank()) {
            abHelper?.trackCollectionViewedEvent(title, position, sectionName)
        }
    }

    /**
     * Lets holders stop or clear per-item work when they scroll off, through reset or the
     * showcase's own detach hook.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ViewHolderViewModelBindable -> holder.reset()
            is ShowcaseViewHolder -> holder.onViewDetachedFromWindow()
        }
    }

    override fun getItemViewType(position: Int): Int = getScreenPanelViewType(viewModels[position]).index

    /**
     * The id comes from the model's hashCode, so two models with equal hashes share an id, and a
     * model whose hash changes gets a new id.
     */
    override fun getItemId(position: Int): Long = viewModels[position].hashCode().toLong()

    /**
     * Order matters. Collection type is checked before display template, so a PROMOS collection
     * with a FEATURED template becomes GRID. COUNTDOWN is reachable through either its type or its
     * template. Among showcases, the general ShowcaseViewModel check comes after the specific
     * ones, so a model matching an earlier branch takes that branch's type. Models of any other
     * class become UNKNOWN.
     */
    private fun getScreenPanelViewType(viewModel: ViewModel): CollectionItemsViewType {
        return when (viewModel) {
            is CollectionItemsViewModel -> {
                val displayTemplate = viewModel.getDisplayTemplate()
                val collectionItemsType = viewModel.collectionItemsType

                when {
                    CollectionItemsType.PROMOS == collectionItemsType || CollectionItemsType.GENRE == collectionItemsType -> CollectionItemsViewType.GRID
                    CollectionItemsType.COUNTDOWN == collectionItemsType -> CollectionItemsViewType.COUNTDOWN
                    CollectionItemsType.TRAILER == collectionItemsType -> CollectionItemsViewType.PREVIEW_BUBBLES
                    CollectionItemsType.LOCAL_CLIPS == collectionItemsType -> CollectionItemsViewType.LOCAL_CLIPS
                    DisplayTemplate.FEATURED == displayTemplate -> CollectionItemsViewType.HORIZONTAL_LIST_FEATURED
                    DisplayTemplate.FEATURED_POSTER == displayTemplate -> CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER
                    DisplayTemplate.STACKED == displayTemplate -> CollectionItemsViewType.GRID_STACKED
                    DisplayTemplate.EPISODIC_SINGLE_SERIES == displayTemplate -> CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES
                    DisplayTemplate.EPISODIC_MULTI_SERIES == displayTemplate -> CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
                    DisplayTemplate.NATION_CHANNELS == displayTemplate -> CollectionItemsViewType.NATION_CHANNELS
                    DisplayTemplate.NATION_CHANNELS_STACKED == displayTemplate -> CollectionItemsViewType.NATION_CHANNELS_STACKED
                    DisplayTemplate.COUNTDOWN == displayTemplate -> CollectionItemsViewType.COUNTDOWN
                    else -> CollectionItemsViewType.HORIZONTAL_LIST
                }
            }
            is SeriesShowcaseViewModel -> CollectionItemsViewType.SHOWCASE_SERIES
            is EpisodeShowcaseViewModel -> CollectionItemsViewType.SHOWCASE_EPISODE
            is LiveNowShowcaseViewModel -> if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION) && viewModel.isPlayerBanner()) CollectionItemsViewType.LIVE_PLAYER_BANNER else CollectionItemsViewType.SHOWCASE_LIVE_NOW
            is MovieShowcaseViewModel -> CollectionItemsViewType.SHOWCASE_MOVIE
            is ShowcaseCarouselViewModel -> CollectionItemsViewType.SHOWCASE_CAROUSEL
            is UnknownShowcaseViewModel -> CollectionItemsViewType.SHOWCASE_UNKNOWN
            is ShowcaseViewModel -> CollectionItemsViewType.SHOWCASE
            else -> CollectionItemsViewType.UNKNOWN
        }
    }

    /**
     * Both registration methods only delegate to the helper, which is also notified on every bind.
     */
    override fun addOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        onViewHolderBoundAdapterHelper.addOnBindViewHolderListener(listener)
    }

    override fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        onViewHolderBoundAdapterHelper.removeOnBindViewHolderListener(listener)
    }

    /**
     * Items count as the same only when both are ViewModelDiffable with equal contentId. Any
     * non-diffable model never matches, so an update removes and reinserts it instead of moving
     * it. getOrNull makes out-of-range positions compare as different instead of throwing.
     */
    class DiffUtilCallbacks(
        private val oldList: List<ViewModel>,
        private val newList: List<ViewModel>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return if (oldItem != null && newItem != null) {
                (oldItem is ViewModelDiffable && newItem is ViewModelDiffable)
                        && oldItem.contentId == newItem.contentId
            } else {
                false
            }
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted. A false result marks
         * the row as changed, so it is rebound without being moved.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return if (oldItem != null && newItem != null) {
                (oldItem is ViewModelDiffable && newItem is ViewModelDiffable)
                        && oldItem.areVisualRepresentationsTheSame(newItem)
            } else {
                false
            }
        }
    }
}
