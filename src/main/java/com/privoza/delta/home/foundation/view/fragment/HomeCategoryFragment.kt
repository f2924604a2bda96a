/*
 * Shows one home section as a vertical list of collection rows, refreshed by pull-to-refresh and
 * driven by events from a view model shared with sibling sections. onAttach resolves two required
 * parent listeners, onCreate injects the dependencies and reads the section index, name and
 * content URL from the arguments, and onCreateView builds the binding, the shared view model and
 * the recycler before onViewCreated attaches the observers. The section view model supplies the
 * collections, the loading flag and the error state. Shared events are handled only when their
 * position equals this section's index. Resumes, scroll stops and loads report the visible range,
 * and a pending deep-link id is scrolled to once its collection appears.
 */
package com.privoza.delta.home.foundation.view.fragment

import kotlinx.coroutines.rx2.asFlow
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemsViewHolder
import com.privoza.delta.home.foundation.view.adapter.HomeCategoryCollectionItemsRvAdapter
import com.privoza.delta.home.foundation.view.adapter.HomeCollectionAdapter
import com.privoza.delta.home.foundation.view.CollectionItemsAdapterCallbacks
import com.privoza.delta.videoplayer.googlecast.repository.CastGatewayCastConnectionProvider
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.showcase.view.factory.ShowcaseViewHolderFactory
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.extension.clearItemDecorations
import com.privoza.delta.commonuilib.extension.getViewHolders
import com.privoza.delta.commonuilib.view.itemdecoration.TopBottomPaddingItemDecoration
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.network.model.shared.item.VideoItem
import app.callback.CompletionListener
import com.privoza.delta.home.countdown.CountdownCollectionItemViewHolder
import com.privoza.delta.eventhandler.LoadingFinishedEventHandler
import com.privoza.delta.analytics.HomeAnalytics
import app.ui.binding.HomeCategoryBinding
import app.home.collections.CategoryRecyclerBinder
import app.home.collection2.DaiCallback
import homeres.R
import app.collection.HomeScreenViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.zenralix.entitlement.MvpdEntitlementErrorDialog
import app.zalvozo.PerformanceTrackers
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import app.detail.preview.PreviewsBottomSheetFragment
import com.privoza.delta.home.previews.PreviewsConfiguration
import com.privoza.delta.home.previews.PreviewCollectionItemClickListener
import com.privoza.delta.view.home.HomeLoaderBinder
import com.privoza.delta.common.model.Status
import app.inject.provider.CollectionsViewModel
import app.inject.provider.CollectionsAction
import com.privoza.delta.home.showcase.view.ShowcaseCarouselViewHolder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsFacade
import timing.ElapsedTimer
import com.privoza.delta.common.util.isTablet
import app.util6.addFragment
import app.util6.ScrollTracker
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.foundation.view.fragment.HomeFragment.OnHomeCategoryFragmentListener
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade

/**
 * Passed to setItemViewCacheSize, so up to ten rows that scroll off screen keep their bound views
 * and are not rebound when scrolled back.
 */
private const val MAX_ITEM_CACHE_SIZE = 10

/**
 * Besides showing the section, it receives video clicks (starts playback), preview clicks (opens a
 * bottom sheet) and completion (shows the entitlement error dialog).
 */
class HomeCategoryFragment : Fragment(), VideoCollectionItemClickListener,
    CompletionListener, PreviewCollectionItemClickListener {
    /**
     * Lateinit and read only in onPreviewCollectionItemClicked, to reach the activity's fragment
     * manager; it must be set before a preview item can be clicked.
     */
    lateinit var viewTreeNode: ViewTreeNode
    /**
     * Handed to the adapter and the showcase view holder factory; onDestroyView calls clear rather
     * than dispose, so the same container can take subscriptions again when a new view is created.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Filled in onCreate. Shared events are matched against it, and the value 0 alone enables
     * startup loading metrics and the preview channel sync. It stays -1 only when there are no
     * arguments, since Bundle.getInt returns 0 for a missing key.
     */
    private var sectionIndex = -1

    /**
     * Empty until onCreate reads the arguments; while it is empty the load timer reports nothing.
     */
    private var sectionName = ""

    /**
     * Public and writable so it can be set from outside before refreshContents copies it into the
     * arguments and the view model.
     */
    var contentUrl = ""

    /**
     * Holds the collection id from a ScrollToPendingLink event, and empty means nothing is
     * pending. It is cleared only once a position is found and scrolling starts, so the id waits
     * through reloads until its collection is in the cached list.
     */
    private var pendingScrollId: String = ""

    /**
     * Scoped to the parent fragment in initSharedViewModel, so every section under the same parent
     * gets one instance and one event stream.
     */
    private lateinit var sharedHomeViewModel: CollectionsViewModel

    /**
     * Read once per view in initViews; it decides how the recycler's autoplay is configured and
     * whether a non-empty load calls tryAutoPlay.
     */
    private var autoPlayEnabled = false

    /**
     * Makes trackHomeSectionLanding fire at most once per start: loadCategory sets it and onStop
     * clears it.
     */
    private var categoryLoaded = false

    /**
     * Lazy, so it is created on first use by the adapter factory or by the first vertical scroll.
     */
    private val swipingMetricsTracker by lazy {
        SwipeAnalyticsManager("Playlist Swipe", SwipingMetricsFacade())
    }

    private lateinit var homeCategoryListener: OnHomeCategoryFragmentListener

    private lateinit var categoryRecyclerViewHandler: DaiCallback

    /**
     * One lazily created instance, so the listener added in setUpRecyclerView is the same object
     * removed in onDestroyView.
     */
    private val scrollTracker by lazy {
        ScrollTracker()
    }

    /**
     * The callback gets the elapsed time and reports it only while the fragment is resumed and has
     * a section name, so a page that is not resumed or was not given a name reports nothing.
     * setLoading and setMenuVisibility start it, and setLoading stops it.
     */
    private val loadTimer = ElapsedTimer.createRepeating { elapsed ->
        if (!isResumed || sectionName.isEmpty()) return@createRepeating
        homeAnalytics.trackMemoryUsage(this, "screen_loaded", sectionName)
        homeAnalytics.onTabLoaded(sectionName, elapsed)
        homeCategoryViewModel.trackScreenView()
    }

    /**
     * Assigned in onCreateView; every method that reaches a view through it must run after that.
     */
    private lateinit var binding: HomeCategoryBinding

    /**
     * Resolved in onAttach; it is told about pull-to-refresh and, on each resume, the section name
     * and current item count.
     */
    private lateinit var onCategorySwipeRefreshListener: OnCategorySwipeRefreshListener

    /**
     * This and the lateinit fields below are filled by component.inject in onCreate; reading one
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var homeCategoryViewModel: HomeScreenViewModel
    lateinit var torleRioFacade: TorleRioFacade
    lateinit var navigationMetricsFacade: NavigationMetricsFacade
    lateinit var startupMetricsFacade: StartupMetricsFacade
    lateinit var stringProvider: StringProvider
    lateinit var dateFormatter: DateFormatter
    lateinit var streamMediaAdapter: StreamMediaAdapter
    lateinit var abHelper: ABHelper
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var featureFlagReader: FeatureFlagReader
    lateinit var dorraNexManager: DorraNexManager
    lateinit var dcgConfigRepository: DcgConfigRepository
    lateinit var videoSessionInteractor: VideoSessionInteractor
    lateinit var frontDoorPlugin: FrontDoorPlugin
    lateinit var accessibilityHelper: AccessibilityHelper
    lateinit var remindersInteractor: ProfileRemindersInteractor
    lateinit var bannerMetricsFacade: BannerMetricsFacade
    lateinit var homeAnalytics: HomeAnalytics
    lateinit var homeRedesignABTestManager: HomeRedesignABTestManager

    /**
     * onAttach throws IllegalArgumentException unless FragmentUtils.getParent finds an
     * implementation of this interface for the fragment.
     */
    interface OnCategorySwipeRefreshListener {
        /**
         * Called when the category is swiped to be refreshed.
         */
        fun onCategorySwipeRefresh()

        /**
         * Called when the category is resumed, with its section name and item count.
         */
        fun onCategoryResumed(sectionName: String, itemCount: Int)
    }

    /**
     * A pull only notifies the parent listener; this method starts no reload of its own.
     */
    private fun initSwipeRefresh() {
        binding.categorySwipeRefreshLayout.setOnRefreshListener {
            onCategorySwipeRefreshListener.onCategorySwipeRefresh()
        }
        HomeLoaderBinder.newInstance(binding.root).bind(homeRedesignABTestManager)
    }

    /**
     * The adapter factory is passed as a function reference, and the visibility hint and range
     * report as lambdas, so the binder reads current values when it calls them. This must run
     * before setUpRecyclerView, which calls onBegin on the handler created here.
     */
    private fun initCategoryList() {
        categoryRecyclerViewHandler = CategoryRecyclerBinder(
            ::createCollectionsAdapter,
            createHomeCollectionAdapter(),
            this,
            binding.categoryRecyclerView,
            homeCategoryViewModel,
            sectionName,
            { userVisibleHint },
            { reportVisibleRange() },
            onCategorySwipeRefreshListener
        )
    }

    /**
     * Turns the view model's collections into row and showcase view models; the widths are read
     * from the resources once per view.
     */
    private fun createHomeCollectionAdapter(): HomeCollectionAdapter {
        // The dimension lookups and the display profile run on every call, which happens once per
        // view through initCategoryList.
        return HomeCollectionAdapter(
            stringProvider,
            dateFormatter,
            resources.getDimensionPixelSize(R.dimen.showcase_logo_width),
            resources.getDimensionPixelSize(R.dimen.home_category_collection_item_width),
            DeviceDisplayProfileFactoryImpl(resources).create(),
            featureFlagReader,
            abHelper,
            dorraNexManager,
            bannerMetricsFacade,
            homeRedesignABTestManager
        )
    }

    /**
     * Builds the recycler adapter with the injected objects; the fragment is both click listener
     * and the navigation source.
     */
    private fun createCollectionsAdapter(): HomeCategoryCollectionItemsRvAdapter {
        // requireContext throws IllegalStateException if the binder calls this while the fragment
        // is detached.
        val context = requireContext()
        val navControllerProvider = NavControllerProvider.forFragment(this)
        val adapterCallbacks = CollectionItemsAdapterCallbacks(
            CastGatewayCastConnectionProvider(CastGateway.getInstance(context.applicationContext)),
            torleRioFacade,
            navigationMetricsFacade
        )
        // "H,16:9" is in the ConstraintLayout ratio form, where the height is derived from the
        // width; for example a 1600 px wide showcase would be 900 px high.
        val showcaseViewHolderFactory = ShowcaseViewHolderFactory(
            disposables,
            LayoutInflater.from(context),
            DefaultUserAgentProvider(context),
            this,
            adapterCallbacks,
            navControllerProvider,
            "H,16:9",
            lifecycle,
            featureFlagReader,
            remindersInteractor,
            stringProvider,
            homeRedesignABTestManager
        )
        // The three drawables are resolved from the context when the adapter is built, and
        // ContextCompat.getDrawable may return null for each of them.
        val collectionItemConfiguration = CollectionItemConfiguration(
            this,
            this,
            ContextCompat.getDrawable(context, R.drawable.collection_item_thumbnail_placeholder),
            ContextCompat.getDrawable(context, R.drawable.fallback_layer_collection_item),
            ContextCompat.getDrawable(context, R.drawable.collection_item_thumbnail_fallback)
        )
        return HomeCategoryCollectionItemsRvAdapter(
            disposables,
            navControllerProvider,
            showcaseViewHolderFactory,
            collectionItemConfiguration,
            this,
            homeCategoryListener,
            adapterCallbacks,
            swipingMetricsTracker,
            lifecycle,
            abHelper,
            sectionName,
            featureFlagReader,
            dcgConfigRepository.configSync.showcaseAutoscroll,
            frontDoor = frontDoorPlugin.frontDoor,
            accessibilityHelper = accessibilityHelper,
            remindersInteractor = remindersInteractor,
            schedulerProvider = schedulerProvider,
            stringProvider = stringProvider,
            homeRedesignABTestManager = homeRedesignABTestManager,
            homeAnalytics = homeAnalytics
        ).apply {
            // With PREVENT_WHEN_EMPTY the RecyclerView holds a saved scroll position until the
            // adapter has items, so the position is not lost when the list is restored before the
            // data arrives.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * The factory ignores modelClass and always builds a CollectionsViewModel; it is used only
     * when the parent's store has no instance yet. requireParentFragment throws if this fragment
     * is hosted directly by an activity.
     */
    private fun initSharedViewModel() {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                CollectionsViewModel(featureFlagReader) as T
        }
        sharedHomeViewModel =
            ViewModelProvider(requireParentFragment(), factory)[CollectionsViewModel::class.java]
    }

    /**
     * The order matters: setUpRecyclerView reads autoPlayEnabled and calls onBegin on the handler,
     * so both must be set first.
     */
    private fun initViews() {
        autoPlayEnabled = sharedHomeViewModel.isAutoPlayEnabled()
        initCategoryList()
        initSwipeRefresh()
        setUpRecyclerView()
        // The tag combines the section name, so a section named "News" gets the tag
        // "watchScreen_NewsPanel".
        binding.root.tag = "watchScreen_${sectionName}Panel"
    }

    private fun setUpObservers() {
        // This closes the onBegin call made in setUpRecyclerView during onCreateView, so the
        // handler is bracketed across view creation.
        categoryRecyclerViewHandler.onEnd()
        observeViewModel()
        observeSharedViewModel()
        homeCategoryViewModel.setApplicationPackageName(requireContext().packageName)
    }

    private fun observeViewModel() {
        val viewModel = homeCategoryViewModel
        // With lazy loading on, the cached list is not observed, so onCategoriesLoaded never runs
        // and the autoplay, scroll metrics and pending scroll it triggers come only from the
        // resume path.
        if (!viewModel.isLazyLoadingEnabled()) {
            homeCategoryViewModel.cacheCollectionsLiveData.observe(viewLifecycleOwner) {
                onCategoriesLoaded(it)
            }
        }
        homeCategoryViewModel.getRefreshingLiveData().observe(viewLifecycleOwner) {
            setLoading(it)
        }
        // A second observer on the same refreshing data, added only for the first section, so
        // startup loading-finished metrics come from section 0 alone.
        if (sectionIndex == 0) {
            homeCategoryViewModel.getRefreshingLiveData()
                .observe(viewLifecycleOwner, LoadingFinishedEventHandler(startupMetricsFacade, sectionName))
        }
        homeCategoryViewModel.getRefreshRequiredLiveData().observe(viewLifecycleOwner) {
            reportVisibleRange()
        }
        // Builds the error layout that replaces the swipe refresh content; retry goes straight to
        // the view model's onRetry.
        val layoutInteractor = ErrorAware.withLayout(viewLifecycleOwner.lifecycle, requireView())
            .setContentLayoutId(R.id.categorySwipeRefreshLayout)
            .setRetryActionListener(homeCategoryViewModel::onRetry)
            .build()
        viewLifecycleOwner.lifecycleScope.launch {
            // At CREATED the collector runs for the whole view lifetime, even while stopped.
            // collectLatest cancels the handling of an older state as soon as a newer one arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeCategoryViewModel.state.asFlow().collectLatest { state ->
                    binding.categorySwipeRefreshLayout.isVisible = state !is Status.Error
                    // States other than Status.Error pass null to the handler, while the content
                    // is made visible again by the line above.
                    layoutInteractor.handleErrorAsync((state as? Status.Error)?.error)
                }
            }
        }
    }

    private fun observeSharedViewModel() {
        val sharedViewModel = sharedHomeViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the page is resumed, so events emitted while it is paused
            // are not seen by this collector.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sharedViewModel.state.collect { event ->
                    // Only events addressed to this section are handled.
                    if (event.position == sectionIndex && event != CollectionsAction.Idle) {
                        when (event) {
                            is CollectionsAction.ResetSwipingAnalytics -> resetSwipingMetrics()
                            is CollectionsAction.SendCollectionsAnalytics -> reportVisibleRange()
                            is CollectionsAction.UpdateAutoPlay -> releaseAutoPlay()
                            is CollectionsAction.UserVisibleHunt -> userVisibleHint = event.visible
                            is CollectionsAction.ScrollToContentTop -> scrollToTop()
                            is CollectionsAction.ScrollToPendingLink -> pendingScrollId = event.collectionIdDeepLink
                            is CollectionsAction.RefreshVisibleCategory -> setUpCategory()
                            is CollectionsAction.RefreshContent -> {
                                homeCategoryViewModel.loadCollections()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * The block runs again each time the view reaches RESUMED and is cancelled when it drops
     * below. On every resume it reports the current item count, tracks the landing (once per
     * start), reports the visible range, schedules the pending scroll and resumes autoplay.
     */
    private fun observeResumedState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onCategorySwipeRefreshListener.onCategoryResumed(
                    sectionName,
                    categoryRecyclerViewHandler.count
                )
                loadCategory()
                reportVisibleRange()
                postWhenLaidOut {
                    scrollToPendingCollection()
                }
                binding.categoryRecyclerView.resumeAutoPlay()
            }
        }
    }

    /**
     * Called by the pager after it set a new contentUrl: the url is kept in the arguments the
     * view model factory reads, handed to the view model, and the category is loaded from it.
     */
    fun refreshContents() {
        // Before the fragment is added nothing happens, and the new URL is not put into the
        // arguments either. Writing it into the arguments keeps it when the fragment is recreated
        // and onCreate reads ARG_CONTENT_URL again.
        if (isAdded) {
            arguments?.putString(ARG_CONTENT_URL, contentUrl)
            homeCategoryViewModel.setContentUrl(contentUrl)
            homeCategoryViewModel.loadCollections()
        }
    }

    private fun resetSwipingMetrics() {
        swipingMetricsTracker.resetSwipeTracking()
    }

    /**
     * An empty list skips autoplay, scroll metrics and the channel sync, but a resumed page still
     * records its landing and tries the pending scroll.
     */
    private fun onCategoriesLoaded(itemList: List<*>) {
        if (itemList.isNotEmpty()) {
            if (autoPlayEnabled) {
                releaseAutoPlay()
            }
            updateCollectionStates()
            // The preview channel sync is scheduled only from the first section.
            if (sectionIndex == 0) {
                homeCategoryViewModel.scheduleGooglePreviewChannelSync()
            }
        }
        if (isResumed) {
            loadCategory()
            postWhenLaidOut {
                scrollToPendingCollection()
            }
        }
    }

    /**
     * onBegin is paired with the onEnd in setUpObservers. Clearing the decorations first means a
     * repeated call cannot stack duplicate spacing.
     */
    private fun setUpRecyclerView() {
        binding.categoryRecyclerView.run {
            categoryRecyclerViewHandler.onBegin()
            setItemViewCacheSize(MAX_ITEM_CACHE_SIZE)
            clearItemDecorations()
            val interItemSpacing =
                resources.getDimensionPixelSize(R.dimen.home_category_collection_items_item_vertical_margin)
            val lastItemSpacing =
                resources.getDimensionPixelSize(R.dimen.home_category_collection_last_item_vertical_margin)
            addItemDecoration(
                TopBottomPaddingItemDecoration(
                    interItemSpacing,
                    0,
                    interItemSpacing,
                    interItemSpacing,
                    0,
                    lastItemSpacing,
                    listOf(
                        ShowcaseCarouselViewHolder::class,
                        ShowcaseViewHolder::class,
                        CollectionItemsViewHolder::class,
                        CountdownCollectionItemViewHolder::class,
                    )
                )
            )
            // The range and metrics listener is added first and scrollTracker last; onDestroyView
            // removes only scrollTracker.
            addOnScrollListener(createScrollListener())
            setAutoPlayEnabled(autoPlayEnabled)
            if (autoPlayEnabled) {
                // The second and third settings are applied only when autoplay is on; the tablet
                // flag from resources is passed straight through.
                setOnlyFirstItemEnabled(resources.isTablet())
                setDebugModeEnabled(homeCategoryViewModel.isAutoPlayDebugMode())
            }
            addOnScrollListener(scrollTracker)
        }
    }

    /**
     * Work is done only when scrolling settles to SCROLL_STATE_IDLE, once per scroll gesture
     * rather than once per frame.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleRange()
                updateCollectionStates()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A positive offset means the list is no longer at its top. Every onScrolled call in
            // that case notifies the tracker, and any deduplication is left to
            // SwipeAnalyticsManager.
            if (recyclerView.computeVerticalScrollOffset() > 0) {
                swipingMetricsTracker.onSwipeVertical(sectionName)
            }
        }
    }

    fun reportVisibleRange() {
        // The method returns silently when the layout manager is not a LinearLayoutManager.
        val layoutManager = binding.categoryRecyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // For example, with rows 2 to 5 on screen the view model gets (2, 5). Either value is
        // NO_POSITION when nothing is laid out yet.
        if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
            homeCategoryViewModel.updateVisibleCollectionsRefresh(firstVisible, lastVisible)
        } else {
            // The list is not laid out yet, so try again before the next draw.
            postWhenLaidOut {
                reportVisibleRange()
            }
        }
    }

    /**
     * The coroutine runs on the fragment's lifecycleScope, not the view's. It maps each visible
     * row's collection id to its horizontal position, with 0 when there are no metrics; for
     * example row "a" at 3 and row "b" without metrics give {a=3, b=0}.
     */
    private fun updateCollectionStates() {
        lifecycleScope.launch {
            val collectionStates = binding.categoryRecyclerView.getViewHolders(true)
                .filterIsInstance<CollectionItemsViewHolder>()
                .map { it.getScrollMetrics() }
                .associateBy({ it.id }, { it.scrollMetrics?.position ?: 0 })
            // Recording adapts the collections again, which calls this again: only a change is recorded.
            if (collectionStates != homeCategoryViewModel.getScrollMetrics()) {
                homeCategoryViewModel.recordScrollMetrics(collectionStates)
            }
        }
    }

    private fun scrollToTop() {
        if (isAdded) {
            binding.categoryRecyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Called from postWhenLaidOut so the list has bound rows before the position is looked up.
     */
    private fun scrollToPendingCollection() {
        if (pendingScrollId.isNotEmpty()) {
            val position = findCollectionPosition(pendingScrollId)
            if (position != RecyclerView.NO_POSITION && isAdded) {
                binding.categoryRecyclerView.smoothScrollToPosition(position)
                pendingScrollId = ""
            }
        }
    }

    /**
     * The isAdded guard keeps a late refreshing value from touching the timer or the binding once
     * the fragment is no longer added.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isAdded) {
            if (isLoading) loadTimer.start() else loadTimer.stop()
            binding.categorySwipeRefreshLayout.isRefreshing = isLoading
        }
    }

    private fun loadCategory() {
        if (!categoryLoaded) {
            homeCategoryViewModel.trackHomeSectionLanding(sectionName)
            categoryLoaded = true
        }
    }

    private fun releaseAutoPlay() {
        binding.categoryRecyclerView.tryAutoPlay()
    }

    /**
     * doOnPreDraw runs the action once, just before the recycler's next draw, after layout has
     * placed the rows.
     */
    private fun postWhenLaidOut(onUpdate: () -> Unit) {
        binding.categoryRecyclerView.doOnPreDraw { onUpdate() }
    }

    /**
     * A null or blank id gives NO_POSITION. If ids repeat, the last match wins. The index comes
     * from the cached collections list and is used directly as an adapter position.
     */
    private fun findCollectionPosition(id: String?): Int {
        var position = RecyclerView.NO_POSITION
        if (!id.isNullOrBlank()) {
            homeCategoryViewModel.cacheCollectionsLiveData.value?.forEachIndexed { index, item ->
                if (id == (item as? HomeScreenCollection)?.id) {
                    position = index
                }
            }
        }
        return position
    }

    /**
     * Removing itself inside onChanged makes the observer one-shot, so only the first list
     * delivered, possibly the current value at once, triggers refreshCollectionItems.
     */
    private fun setUpCategory() {
        // Loads the collection items once, then stops observing.
        homeCategoryViewModel.getCollectionsLiveDataState().observe(
            viewLifecycleOwner,
            object : Observer<List<HomeScreenCollection>> {
                override fun onChanged(collections: List<HomeScreenCollection>) {
                    val idList = collections.map { it.id }
                    homeCategoryViewModel.refreshCollectionItems(idList)
                    homeCategoryViewModel.getCollectionsLiveDataState().removeObserver(this)
                }
            }
        )
    }

    /**
     * Both listeners are resolved before super.onAttach, and a missing one fails the attach with
     * the message shown.
     */
    override fun onAttach(context: Context) {
        this.onCategorySwipeRefreshListener = requireNotNull(
            FragmentUtils.getParent(this, OnCategorySwipeRefreshListener::class.java)
        ) {
            "OnCategorySwipeRefreshListener must be implemented by a parent of HomeCategoryFragment"
        }
        this.homeCategoryListener = requireNotNull(
            FragmentUtils.getParent(this, OnHomeCategoryFragmentListener::class.java)
        ) {
            "OnHomeCategoryFragmentListener must be implemented by a parent of HomeCategoryFragment"
        }
        super.onAttach(context)
    }

    /**
     * The tag includes hashCode to tell instances apart. sectionName is still empty here, so it
     * reads "onCreate-<hash>-". Injection and the lifecycle observers come before super.onCreate,
     * so the dependencies are ready for all later callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val pm = PerformanceTrackers.homeCategoryScreenTracker
        val tag: String = "onCreate-${hashCode()}-$sectionName"
        pm.start(tag)
        val component = requireContext().getAppComponent()
            .homeCategoryFragmentComponent
            .create(ErrorRetryModule(R.id.categorySwipeRefreshLayout), this)
        component.inject(this)
        component.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
        super.onCreate(savedInstanceState)
        // The values come from the arguments set in newInstance; missing values fall back to -1,
        // "" and "".
        sectionIndex = arguments?.getInt(ARG_SECTION_INDEX) ?: -1
        sectionName = arguments?.getString(ARG_SECTION_NAME) ?: ""
        contentUrl = arguments?.getString(ARG_CONTENT_URL) ?: ""
        homeAnalytics.trackMemoryUsage(this, "entering_page", sectionName)
        pm.stop(tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val pm = PerformanceTrackers.homeCategoryScreenTracker
        val tag: String = "onCreateView-${hashCode()}-$sectionName"
        pm.start(tag)
        binding = HomeCategoryBinding.inflate(inflater, container, false)
        initSharedViewModel()
        initViews()
        observeResumedState()
        val view = binding.root
        pm.stop(tag)
        return view
    }

    /**
     * Clears the shared subscriptions and detaches the adapter before the view goes; the fragment
     * can outlive its view and get a new one.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding.categoryRecyclerView.adapter = null
        binding.categoryRecyclerView.removeOnScrollListener(scrollTracker)
        super.onDestroyView()
        homeAnalytics.trackMemoryUsage(this, "exiting_page", sectionName)
    }

    /**
     * Autoplay and screen tracking both stop on pause; the RESUMED block restarts autoplay on the
     * next resume.
     */
    override fun onPause() {
        super.onPause()
        binding.categoryRecyclerView.pauseAutoPlay()
        homeCategoryViewModel.stopTrackingScreen()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag lets the next start track the section landing again.
        categoryLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpObservers needs viewLifecycleOwner, requireView and the handler from onCreateView,
        // so it runs only here.
        setUpObservers()
    }

    /**
     * Starts the load timer when the page becomes menu-visible, but only if the arguments hold a
     * section name, so a fragment created without newInstance does not start it.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        val arguments = arguments
        if (arguments != null && arguments.containsKey(ARG_SECTION_NAME) && menuVisible) {
            loadTimer.start()
        }
    }

    /**
     * The clip flag is true only when the collection type maps to LOCAL_CLIPS; a null type gives
     * false.
     */
    override fun onVideoCollectionItemClicked(videoItem: VideoItem, collectionType: String?) {
        val interactor = videoSessionInteractor
        val isClip = collectionType?.let {
            CollectionItemsType.getCollectionType(it)
        } == CollectionItemsType.LOCAL_CLIPS
        interactor.requestPlayback(videoItem, PlaybackOptions(isFoxLocalChannelContent = isClip))
    }

    /**
     * Shows the entitlement error dialog through the activity's fragment manager; without a
     * FragmentActivity nothing is shown.
     */
    override fun onComplete() {
        (activity as? FragmentActivity)?.let {
            addFragment(
                it.supportFragmentManager,
                MvpdEntitlementErrorDialog.newInstance(false), "MyErrorFragment", true
            )
        }
    }

    /**
     * The sheet is shown on the activity's fragment manager, not this fragment's child manager.
     */
    override fun onPreviewCollectionItemClicked(previewsConfiguration: PreviewsConfiguration) {
        PreviewsBottomSheetFragment.newInstance(previewsConfiguration)
            .show(viewTreeNode.activity.supportFragmentManager, "PreviewsFragmentTag")
    }

    /**
     * Argument keys shared by newInstance, onCreate, setMenuVisibility and refreshContents;
     * newInstance stores all five values in one Bundle.
     */
    companion object {
        private const val ARG_CONTENT_CACHE_ID = "ARG_CONTENT_CACHE_ID"
        private const val ARG_CONTENT_URL = "ARG_CONTENT_URL"
        private const val ARG_SECTION_INDEX = "ARG_SECTION_INDEX"
        private const val ARG_SECTION_NAME = "ARG_SECTION_NAME"
        private const val ARG_IS_CHANNEL = "ARG_IS_CHANNEL"

        fun newInstance(
            cacheId: String,
            contentUrl: String,
            sectionIndex: Int,
            sectionName: String,
            isChannel: Boolean
        ): HomeCategoryFragment = HomeCategoryFragment().apply {
            val args = Bundle()
            args.putString(ARG_CONTENT_CACHE_ID, cacheId)
            args.putString(ARG_CONTENT_URL, contentUrl)
            args.putInt(ARG_SECTION_INDEX, sectionIndex)
            args.putString(ARG_SECTION_NAME, sectionName)
            args.putBoolean(ARG_IS_CHANNEL, isChannel)
            arguments = args
        }
    }
}
