/*
 * Shows a horizontally paging showcase carousel inside a list and keeps it moving and current.
 * Construction wires a snapping RecyclerView to a CircularScrollingAdapter and a scroll listener
 * that updates the pip indicator, reports user swipes and wraps the position around at either end.
 * Nothing shows until bind receives a ShowcaseCarouselViewModel. bind then loads the items,
 * attaches the adapter, sizes the pips and starts two RxJava timers: one advances a page per
 * configured interval and one refreshes countdown items each minute. Both timers sit in the shared
 * CompositeDisposable, and restarting either one first disposes the previous one.
 */
package com.privoza.delta.home.showcase.view

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.showcase.adapter.CircularScrollingAdapter
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.ICountdownShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.view.PipIndicatorView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

/**
 * Every timer this holder starts is added to the constructor's CompositeDisposable, which is also
 * handed to the factory and the adapter, so clearing it from outside stops both autoscroll and
 * countdown refresh.
 */
@StabilityInferred(parameters = 0)
class ShowcaseCarouselViewHolder(
    itemView: View,
    private val disposable: CompositeDisposable,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    collectionItemConfiguration: CollectionItemConfiguration,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    swipeAnalyticsManager: SwipeAnalyticsManager,
    private val doesContainAutoPlayItems: Boolean = false,
    private val isLocalStation: Boolean,
    private val autoscrollConfig: ShowcaseAutoscroll?,
    frontDoor: FrontDoor,
    internal val accessibilityHelper: AccessibilityHelper,
    remindersInteractor: ProfileRemindersInteractor,
    private val schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: HomeAnalytics,
    private val sectionName: String?
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * Set by bind and null until then, so swipe analytics reports an empty refId before the first
     * bind.
     */
    internal var viewModel: ShowcaseCarouselViewModel? = null
    /**
     * Starts disposed so the first startAutoscroll passes its isDisposed check; removing it from
     * the composite disposes it, which is how resetAutoscroll stops a running timer.
     */
    private var autoScrollDisposable: Disposable = Disposables.disposed()
    /**
     * Starts disposed and outside the composite, so the first remove in setupRefreshTimer does
     * nothing.
     */
    private var updateDisposable: Disposable = Disposables.disposed()

    internal val pipIndicator: PipIndicatorView = itemView.findViewById(R.id.showcase_carousel_pip_indicator)
    private val recyclerView: AutoPlayRecyclerView
    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)
    private val showcaseViewHolderFactory: ShowcaseViewHolderFactory
    private val adapter: CircularScrollingAdapter

    init {
        itemView.findViewById<AutoPlayRecyclerView>(R.id.showcase_carousel_rv).let {
            // Snapping makes each fling settle on one page, so the first completely visible
            // position names the page shown once scrolling stops.
            PagerSnapHelper().attachToRecyclerView(it)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only user drags count here; smoothScrollToPosition from autoscroll runs in
                    // the settling state, so it neither restarts the timer nor logs a swipe. Each
                    // drag callback restarts the interval, so the next automatic advance comes a
                    // full interval after the last dragged frame.
                    if (it.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        resetAutoscroll()
                        swipeAnalyticsManager.onSwipeHorizontal(viewModel?.refId.orEmpty(), "showcase")
                    }

                    // The cast throws unless the carousel uses a LinearLayoutManager. The position
                    // is RecyclerView.NO_POSITION (-1) while no page is fully visible.
                    val layoutManager = it.layoutManager as LinearLayoutManager
                    val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // With a screen reader on, the raw position drives the pips and no wrap-around
                    // jump is made, in line with autoscroll being off in that case.
                    if (accessibilityHelper.isScreenReaderEnabled()) {
                        pipIndicator.activePipIndex = firstItemPosition
                    } else {
                        handleInfiniteScroll(recyclerView, firstItemPosition)
                    }
                }
            })
            recyclerView = it
        }
        // Tablets get a 16:9 hero image ratio and other devices get 3:2.
        showcaseViewHolderFactory = ShowcaseViewHolderFactory(
            disposable = disposable,
            inflater = layoutInflater,
            userAgentProvider = DefaultUserAgentProvider(itemView.context),
            videoCollectionItemClickListener = videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
            navControllerProvider = navControllerProvider,
            heroImageAspectRatio = if (itemView.resources.isTablet()) "H,16:9" else "H,3:2",
            lifecycle = lifecycle,
            featureFlagReader = featureFlagReader,
            remindersInteractor = remindersInteractor,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager
        )
        adapter = CircularScrollingAdapter(
            disposable = disposable,
            navControllerProvider = navControllerProvider,
            showcaseViewHolderFactory = showcaseViewHolderFactory,
            collectionItemConfiguration = collectionItemConfiguration,
            videoCollectionItemClickListener = videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
            swipeAnalyticsManager = swipeAnalyticsManager,
            lifecycle = lifecycle,
            featureFlagReader = featureFlagReader,
            autoscrollConfig = autoscrollConfig,
            frontDoor = frontDoor,
            accessibilityHelper = accessibilityHelper,
            remindersInteractor =  remindersInteractor,
            schedulerProvider = schedulerProvider,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            homeAnalytics = homeAnalytics,
            sectionName = sectionName,
        )
    }

    // The first and last adapter positions are wrap-around copies; jump back into the real range when reached.
    internal fun handleInfiniteScroll(recyclerView: RecyclerView, firstItemPosition: Int) {
        val adapterCount = adapter.itemCount
        val inFlightCount = adapterCount - 2
        // inFlightCount is the real item count. Example: 5 items give 7 positions. Position 6
        // shows pip 6 % 5 = 1 and jumps to position 1. Position 0 shows pip 0 and jumps to
        // position 5.
        pipIndicator.activePipIndex = firstItemPosition % inFlightCount
        if (firstItemPosition == adapterCount - 1) {
            // scrollToPosition jumps without animation, so the carousel lands on the matching page
            // inside the real range.
            recyclerView.scrollToPosition(1)
        } else if (firstItemPosition == 0) {
            recyclerView.scrollToPosition(inFlightCount)
        }
    }

    private fun startAutoscroll() {
        // Autoscroll runs only when the config enables it with a positive interval, the carousel
        // is not flagged as holding autoplay items, and no screen reader is on; otherwise the
        // timer removed by resetAutoscroll stays stopped.
        if (autoscrollConfig != null &&
            autoscrollConfig.autoscrollEnabled &&
            autoscrollConfig.autoscrollIntervalSeconds > 0 &&
            !doesContainAutoPlayItems &&
            !accessibilityHelper.isScreenReaderEnabled()
        ) {
            val showcaseAutoscrollDelayInSec = autoscrollConfig?.autoscrollIntervalSeconds ?: 0f
            // The isDisposed check keeps a second timer from starting while one is still running.
            if (autoScrollDisposable.isDisposed && showcaseAutoscrollDelayInSec > 0) {
                // The float interval is turned into milliseconds, so 2.5 seconds ticks every 2500
                // ms. Ticks are observed on the main thread because they touch the RecyclerView.
                autoScrollDisposable = Flowable
                    .interval((showcaseAutoscrollDelayInSec * 1000).toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                        // Each tick animates to the next position; reaching the last wrap-around
                        // copy triggers the jump in handleInfiniteScroll through the scroll
                        // listener.
                        recyclerView.smoothScrollToPosition(firstVisibleItemPosition + 1)
                    }
                // Kept in the shared composite so resetAutoscroll can remove and thereby dispose
                // it.
                disposable.add(autoScrollDisposable)
            }
        }
    }

    internal fun resetAutoscroll() {
        // CompositeDisposable.remove disposes the timer it held, so startAutoscroll builds a fresh
        // one and the interval restarts from zero.
        disposable.remove(autoScrollDisposable)
        startAutoscroll()
    }

    /**
     * Any other ViewModel type is ignored. Items are loaded before the adapter is attached. The
     * pip count uses the real item count, not the adapter count with its wrap-around copies.
     */
    override fun bind(viewModel: ViewModel) {
        if (viewModel is ShowcaseCarouselViewModel) {
            this.viewModel = viewModel
            adapter.updateViewModels(viewModel.items, isLocalStation, true)
            recyclerView.adapter = adapter
            resetAutoscroll()
            pipIndicator.setNumberOfPips(viewModel.items.size)
            setupRefreshTimer(viewModel)
        }
    }

    private fun setupRefreshTimer(viewModel: ShowcaseCarouselViewModel) {
        // Disposing the previous timer keeps repeated binds from stacking refresh timers. The new
        // timer captures this viewModel argument, not the field.
        disposable.remove(updateDisposable)
        // Ticks arrive on the io scheduler, so each adapter notification is posted through the
        // RecyclerView to the main thread.
        updateDisposable = Flowable.interval(60L, TimeUnit.SECONDS)
            .observeOn(schedulerProvider.io())
            .subscribeOn(schedulerProvider.ui())
            .subscribe {
                viewModel.items.forEachIndexed { index, showcaseItemViewModel ->
                    if (showcaseItemViewModel is ICountdownShowcaseViewModel) {
                        recyclerView.post {
                            // The adapter maps a position to the item at position % size, so the
                            // index is used as is, and items 0 and 1 are also refreshed at their
                            // wrap-around copies after the last item.
                            val realCount = viewModel.items.size
                            adapter.notifyItemChanged(index)
                            // Example: with 5 items and 7 positions, item 0 is also refreshed at
                            // position 5 and item 1 at position 6. The count check skips this when
                            // the adapter holds no extra positions.
                            if (index < 2 && adapter.itemCount == realCount + 2) {
                                adapter.notifyItemChanged(index + realCount)
                            }
                        }
                    }
                }
            }
        disposable.add(updateDisposable)
    }
}
