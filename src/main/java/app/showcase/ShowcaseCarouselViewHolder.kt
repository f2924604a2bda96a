/*
 * Runs a horizontal showcase carousel inside a list row: it attaches an InfiniteShowcaseAdapter,
 * which wraps a ShowcaseViewHolderProvider, to an AutoPlayRecyclerView and keeps a pip indicator
 * in step with the visible page. Each onUpdate with an ItemListState loads the items, resets the
 * pip count, restarts a lifecycle-bound auto-scroll coroutine and replaces a 60-second RxJava
 * timer that refreshes countdown rows. The scroll listener ties these together: a user drag
 * restarts auto-scroll and is tracked, and every scroll moves the pip and, without a screen
 * reader, wraps the carousel at its ends.
 */
package app.showcase

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.common.accessibility.AccessibilityHelper
import app.analytics3.ScreenLoadTracker
import analytics.tracking.OncePerSessionTracker
import app.callback.CompletionListener
import app.callback.NavControllerProvider
import app.collection.base.StateListener
import app.collection2.CollectionItemConfiguration
import app.component.getAppComponent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.home.showcase2.ShowcaseViewHolderProvider
import app.home.showcase3.InfiniteShowcaseAdapter
import app.sylanor.ItemListState
import app.network3.UserAgentProvider
import app.profile.ShowRemindersStore
import app.recycler.LayoutManagerProvider
import app.resources15.ViewIds
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.Network2
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.view.PipIndicatorView
import countdown.CountdownItem
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewHolder for the showcase video carousel.
 */
class ShowcaseCarouselViewHolder(
    itemView: View,
    private val disposable: io.reactivex.disposables.CompositeDisposable,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    showEntitlementErrorListener: CompletionListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    collectionItemConfiguration: CollectionItemConfiguration,
    private val lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    swipeAnalyticsManager: OncePerSessionTracker,
    private val isAutoscrollSuppressed: Boolean,
    private val isAutoplayEnabled: Boolean,
    private val autoscrollConfig: ShowcaseAutoscroll?,
    frontDoor: Network2,
    private val accessibilityHelper: AccessibilityHelper,
    remindersInteractor: ShowRemindersStore,
    private val schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    @Suppress("UnusedPrivateProperty") private val homeAnalytics: ScreenLoadTracker,
    private val sectionId: String?,
) : RecyclerView.ViewHolder(itemView), StateListener, LayoutManagerProvider {

    /**
     * Holds the outer auto-scroll coroutine; its isActive flag stops startAutoScroll from
     * launching a second loop.
     */
    private var autoScrollJob: Job? = null
    /**
     * Last state given to onUpdate; the scroll listener reads its refId for swipe tracking,
     * falling back when no state has arrived yet.
     */
    private var currentViewModel: ItemListState? = null
    /**
     * Starts out already disposed, so the first dispose call in setupRefreshTimer does nothing.
     */
    private var refreshDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    private val pipIndicator: PipIndicatorView = itemView.findViewById(
        ViewIds.showcase_carousel_pip_indicator,
    )

    private val recyclerView = itemView.findViewById<AutoPlayRecyclerView>(
        ViewIds.showcase_carousel_rv,
    ).apply {
        androidx.recyclerview.widget.y_2().attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // State 1 is RecyclerView's dragging state, so only user swipes restart the
                // auto-scroll timer and count as a swipe; programmatic smooth scrolls do not.
                if (this@apply.scrollState == 1) {
                    restartAutoScroll()
                    swipeAnalyticsManager.trackCollection(currentViewModel?.refId ?: "", "showcase")
                }
                val lm = this@apply.layoutManager as LinearLayoutManager
                val completelyVisibleItem = lm.findFirstCompletelyVisibleItemPosition()
                // With a screen reader on, the raw position drives the pip and there is no
                // wrap-around jump; auto-scroll is also off in that case.
                if (accessibilityHelper.isScreenReaderEnabled()) {
                    pipIndicator.setActivePipIndex(completelyVisibleItem)
                } else {
                    handleInfinitePageChanged(recyclerView, completelyVisibleItem)
                }
            }
        })
    }

    private val layoutInflater = LayoutInflater.from(itemView.context)

    private val innerAdapter = ShowcaseViewHolderProvider(
        disposable = disposable,
        layoutInflater = layoutInflater,
        userAgentProvider = UserAgentProvider(itemView.context),
        videoCollectionItemClickListener = videoCollectionItemClickListener,
        collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
        navControllerProvider = navControllerProvider,
        homeHeroImageAspectRatio = if (itemView.resources.isTablet()) "H,16:9" else "H,3:2",
        lifecycle = lifecycle,
        featureFlagReader = featureFlagReader,
        remindersInteractor = remindersInteractor,
        stringProvider = stringProvider,
        homeRedesignABTestManager = homeRedesignABTestManager,
        homeAnalytics = itemView.context.applicationContext.getAppComponent().homeAnalyticsTracker(),
    )

    /**
     * Exposes the carousel's own layout manager through LayoutManagerProvider.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager

    private val showcaseAdapter = InfiniteShowcaseAdapter(
        disposable,
        navControllerProvider,
        innerAdapter,
        collectionItemConfiguration,
        videoCollectionItemClickListener,
        showEntitlementErrorListener,
        collectionItemsAdapterCallbacks,
        swipeAnalyticsManager,
        lifecycle,
        featureFlagReader,
        autoscrollConfig,
        frontDoor,
        accessibilityHelper,
        remindersInteractor,
        schedulerProvider,
        stringProvider,
        homeRedesignABTestManager,
        homeAnalytics,
        sectionId,
    ).apply {
        // Defers restoring saved scroll state until the adapter has items, so a restored position
        // is not applied to an empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Other ViewModel types are ignored.
     */
    override fun onUpdate(viewModel: ViewModel) {
        if (viewModel is ItemListState) {
            currentViewModel = viewModel
            // Items are set before the adapter is attached, so the RecyclerView binds against the
            // new list.
            showcaseAdapter.setItems(viewModel.items, isAutoplayEnabled, true)
            recyclerView.adapter = showcaseAdapter
            restartAutoScroll()
            // The pip count is the real item count, not the adapter count used for wrapping.
            pipIndicator.setNumberOfPips(viewModel.items.size)
            setupRefreshTimer(viewModel)
        }
    }

    /**
     * Starts the auto-scroll timer using coroutines.
     * Launches a coroutine within a lifecycle-aware scope that automatically cancels
     * when the lifecycle is no longer RESUMED.
     */
    private fun startAutoScroll() {
        // Auto-scroll needs an enabled config with a positive interval and is off when suppressed or in accessibility mode
        if (autoscrollConfig?.autoscrollEnabled != true ||
            (autoscrollConfig?.autoscrollIntervalSeconds ?: 0f) <= 0f ||
            isAutoscrollSuppressed ||
            accessibilityHelper.isScreenReaderEnabled()
        ) {
            return
        }

        val autoscrollInterval = autoscrollConfig?.autoscrollIntervalSeconds ?: 0f
        // Checking isActive keeps repeated calls from starting parallel loops; restartAutoScroll
        // cancels first, so its call passes this check.
        if (autoScrollJob?.isActive == true || autoscrollInterval <= 0f) {
            return
        }

        // For example, an interval of 2.5 seconds gives 2500 ms.
        val intervalMillis = (autoscrollInterval * 1000).toLong()

        autoScrollJob?.cancel()
        val job = lifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels the loop when the lifecycle drops below RESUMED and starts
            // it again on resume, while the outer job stays active.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(intervalMillis)
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val completelyVisibleItem = lm.findFirstCompletelyVisibleItemPosition()
                    // Advances one page from the first fully visible item; the wrap logic in the
                    // scroll listener turns overshooting the end into a loop.
                    recyclerView.smoothScrollToPosition(completelyVisibleItem + 1)
                }
            }
        }
        autoScrollJob = job
    }

    /**
     * Cancels the existing auto-scroll job and starts a new one.
     * Used when the user manually scrolls to reset the auto-scroll timer.
     */
    private fun restartAutoScroll() {
        // Cancelling first makes startAutoScroll see no active job, so the delay starts from zero
        // after a manual swipe.
        autoScrollJob?.cancel()
        startAutoScroll()
    }

    private fun handleInfinitePageChanged(recyclerView: RecyclerView, position: Int) {
        val itemCount = showcaseAdapter.getItemCount()
        // The adapter count is treated as the real items plus two edge positions. With 5 adapter
        // items, position 1 gives pip 1 and position 3 gives pip 0.
        pipIndicator.setActivePipIndex(position % (itemCount - 2))
        // Jump from the edge positions back into the middle so the carousel loops
        when (position) {
            // With 5 adapter items, reaching position 4 jumps to 1, and reaching position 0 jumps
            // to 3, both without animation.
            itemCount - 1 -> {
                recyclerView.scrollToPosition(1)
            }

            0 -> {
                recyclerView.scrollToPosition(itemCount - 2)
            }

            else -> return
        }
    }

    // Redraws countdown items every 60 seconds
    private fun setupRefreshTimer(viewModel: ItemListState) {
        // Drops the previous timer, so each onUpdate leaves only one running for the latest items.
        refreshDisposable.dispose()
        refreshDisposable = io.reactivex.Flowable
            .interval(60L, TimeUnit.SECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())
            .subscribe { time ->
                viewModel.items.forEachIndexed { index, item ->
                    if (item is CountdownItem) {
                        // Posting puts the change notification after the current layout pass.
                        recyclerView.post {
                            showcaseAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        // Adding it to the shared CompositeDisposable means the timer is also disposed when that
        // container is cleared.
        disposable.add(refreshDisposable)
    }
}
