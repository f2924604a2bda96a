/*
 * Hosts the home screen: a pager of category pages built from nav headers supplied by
 * HomeViewModel, a tab strip bound to it, and a collapsing app bar that fades the floating
 * controls. onCreate injects the dependencies and adds lifecycle observers; onCreateView inflates
 * the layout through a deferred inflater, and only its callback binds views, sets up content and
 * starts observing. Nav header states fill the pager adapter and report screen load results to the
 * activity-scoped MainViewModel. Page changes, foreground and stop events become CollectionsAction
 * posts on the fragment's CollectionsViewModel. Since bindings exists only after deferred
 * inflation, lifecycle callbacks check it first.
 */
package com.privoza.delta.home.foundation.view.fragment

import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import coil.Coil
import coil.request.ImageRequest
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.home.foundation.viewmodel.NavHeadersState
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.DispatcherProvider
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.commonuilib.NestedScrollAppBarLayoutBehavior
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.google.android.material.appbar.AppBarLayout
import app.download.model.OfflineManager
import com.privoza.delta.mvpd.OpenMvpdLinkDialogFragment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.dcgdelta.databinding.FragmentHomeBinding
import com.privoza.delta.view.home.HomeTabBinder
import app.ui.inflate.DeferredViewInflater
import app.ui.instrumentation.ViewInstrumentation
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import com.privoza.delta.common.livedata.EventObserver
import logging.Logger
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.analytics.model.NavigationMetricsData
import app.zalvozo.PerformanceTrackers
import app.inject.provider.CollectionsAction
import app.inject.provider.CollectionsViewModel
import resources.R
import com.privoza.delta.common.model.Status
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import tv.belsario.api.RemoteButton
import tv.belsario.api.BelsarioContext
import com.privoza.delta.utilities.deeplink.HomeDeepLink
import app.util6.ConnectivityChecker

/**
 * Receives category swipe refreshes from its pages, foreground and background events from the
 * process lifecycle manager, and exposes the members a cast-enabled component needs.
 */
class HomeFragment :
    Fragment(),
    HomeCategoryFragment.OnCategorySwipeRefreshListener,
    ProcessLifecycleManager.ForegroundListener,
    CastEnabledComponent {

    /**
     * Assigned only inside the deferred inflation callback; reading it earlier throws, so
     * onForeground and onStop check isInitialized first.
     */
    private lateinit var bindings: FragmentHomeBinding

    /**
     * Created in setupViewPager, which runs only when HOME_TAB_ENABLED is on; updateNavHeaderItems
     * and handleNavHeaderSelection read it.
     */
    private lateinit var navHeaderPagerAdapter: NavHeaderPagerAdapter
    /**
     * Set from the host context in onAttach; receives category parameters from onCategoryResumed.
     */
    private var onHomeFragmentListener: OnHomeCategoryFragmentListener? = null

    /**
     * Read from the fragment arguments in setupContent; its tabId selects a tab after items load,
     * and its collectionId travels with every tab selection.
     */
    private var homeDeepLink: HomeDeepLink? = null

    @Inject
    lateinit var homeViewModel: HomeViewModel

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var reviewPromptPresenter: ReviewPromptPresenter

    @Inject
    lateinit var reviewPromptInteractor: ReviewPromptInteractor

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade

    /**
     * Taken from a singleton provider rather than injected, so it is usable before injection; it
     * moves work onto the default dispatcher.
     */
    private val dispatcher: CoroutineDispatchers = DispatcherProvider.INSTANCE

    @Inject
    lateinit var maxLifecycleHelper: MaxLifecycleHelper

    @Inject
    lateinit var homeRedesignABTestManager: HomeRedesignABTestManager

    /**
     * Scoped to the activity, so it is shared with the host; it is created on first access, which
     * onCreateView forces.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Scoped to this fragment and built by a factory that passes featureFlagReader, so the first
     * access must come after injection in onCreate.
     */
    val homeActionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { CollectionsViewModel(featureFlagReader) } }).get(CollectionsViewModel::class.java)
    }

    /**
     * Built with a callback that posts the current page as visible and a supplier of the current
     * activity; it is registered with the application in onStart and removed in onStop.
     */
    private val activityLifecycleCallbacks = ActivityDestroyCallback(
        { sendCurrentPageVisible() },
        { activity }
    )

    /**
     * Turns pager events into CollectionsAction posts on homeActionViewModel.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // The flag is read once on first use and then kept for the listener's lifetime.
        private val autoPlayEnabled: Boolean by lazy { featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY) }

        // Resets swiping analytics for the new page, then tracks the tab and sends collections
        // analytics.
        override fun onPageSelected(position: Int) {
            homeActionViewModel.postState(CollectionsAction.ResetSwipingAnalytics(position))
            handleNavHeaderSelection(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Fires only when the pager rests exactly on a page. While moving from page 0 to 1,
            // position 0 is reported with offsets between 0 and 1; the update is posted only when
            // position 1 arrives with offset 0.
            if (isAutoPlayEnabled() && positionOffset == 0f && positionOffsetPixels == 0) {
                homeActionViewModel.postState(CollectionsAction.UpdateAutoPlay(position))
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Once scrolling stops, the page the pager settled on is refreshed.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                homeActionViewModel.postState(CollectionsAction.RefreshVisibleCategory(bindings.homeCategoryViewPager.currentItem))
            }
        }

        fun isAutoPlayEnabled() = autoPlayEnabled
    }

    /**
     * Assigned in onCreate, after injection.
     */
    override var castViewModel: CastViewModel? = null

    /**
     * Looked up in the current view on every read, so it is null before the view exists or after
     * it is destroyed.
     */
    override val mediaRouteButton: MediaRouteButton?
        get() = view?.findViewById(R.id.media_route_button_home)

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * A pull-to-refresh in any category reloads the nav headers; the result comes back through the
     * getNavHeaders observer.
     */
    override fun onCategorySwipeRefresh() {
        homeViewModel.loadNavHeaders()
    }

    override fun onCategoryResumed(sectionName: String, itemCount: Int) {
        onHomeFragmentListener?.onSetHomeCategoryParameters(sectionName, itemCount)
    }

    fun updateHomeDeepLink(homeDeepLink: HomeDeepLink?) {
        this.homeDeepLink = homeDeepLink
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnHomeCategoryFragmentListener; any other host fails at attach
        // with a clearer message.
        try {
            onHomeFragmentListener = context as OnHomeCategoryFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("OnHomeFragmentListener must be implemented by a parent of HomeFragment")
        }
    }

    override fun onBackground() {
        // When the app goes to the background, the viewed-seconds counter for the review prompt is
        // reset to 0.
        reviewPromptInteractor.setSecondsContentViewed(0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-attaches the tabs to the pager after a configuration change.
        attachTabMediator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs inside both measured blocks, so its time counts toward the injection
        // timing.
        PerformanceTrackers.homeScreenTracker.measure("TotalOnCreate") {
            PerformanceTrackers.homeScreenTracker.measure("Inject") {
                super.onCreate(savedInstanceState)
                val componentAccess = requireContext()
                val injector = ApplicationComponentAccess.getAppComponent(componentAccess)

                // The component is created with an ErrorRetryModule keyed to the pager id and with
                // this fragment; inject fills every @Inject field, and everything after it depends
                // on that.
                val deps = injector.homeFragmentComponent.create(ErrorRetryModule(R.id.homeCategoryViewPager), this)
                deps.inject(this)
                castViewModel = createCastViewModel()
                lifecycleScope.launch {
                    // The observer list is built on the default dispatcher; the observers are then
                    // added back in lifecycleScope's main context, because adding lifecycle
                    // observers must happen on the main thread.
                    withContext(dispatcher.defaultDispatcher()) { deps.getLifecycleObservers() }.forEach {
                        lifecycle.addObserver(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PerformanceTrackers.homeScreenTracker.measure("onCreateView") {
            PerformanceTrackers.homeScreenTracker.measure("recordScreen") {
                // Screen telemetry is launched asynchronously and does not wait for inflation.
                logScreenVerbose()
            }
            // Create the activity-scoped view model up front
            this::mainViewModel.get()
            // The callback receives the inflated root. Binding comes first, and setupContent
            // installs the adapter before observeViewModel, because the nav header observers push
            // items into that adapter.
            val view = DeferredViewInflater(requireContext(), R.layout.fragment_home, container) {
                PerformanceTrackers.homeScreenTracker.measure("onLayoutInflated") {
                    bindings = FragmentHomeBinding.bind(it)
                    setupContent()
                    setupAccountButton()
                    observeViewModel()
                    // On home open Trigger InApp review Prompt
                    launchPlaybackPrompt()

                    // Runs only while the fragment is attached to an activity.
                    activity?.let { activity ->
                        BelsarioContext.getInstance().smartHelp(activity)
                    }
                }
            }.inflate()
            // The root returned by inflate() becomes the fragment's view.
            view
        }
    }

    /**
     * Reports the current page with the fragment's visibility; if the views are not bound yet, a
     * handled exception is recorded instead, with the visibility as an attribute.
     */
    override fun onForeground() {
        if (this::bindings.isInitialized) {
            val item = bindings.homeCategoryViewPager.currentItem
            homeActionViewModel.postState(
                CollectionsAction.UserVisibleHunt(item, isVisible)
            )
        } else {
            telemetryProvider.recordHandledException(
                exception = Exception("homeCategoryViewPager property is not initialized"),
                siteLocation = "Home Screen",
                attributes = mapOf("isFragmentVisible" to isVisible)
            )
        }
    }

    override fun onStart() {
        // Instrumentation is notified before super.onStart.
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        // Registration lasts only between onStart and onStop.
        activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        super.onStop()
        // The reset is posted only once the deferred layout has bound the views.
        if (this::bindings.isInitialized) {
            homeActionViewModel.postState(
                CollectionsAction.ResetSwipingAnalytics(bindings.homeCategoryViewPager.currentItem)
            )
        }
        // Unregisters the callback registered in onStart.
        activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error UI needs requireView, so it is set up here rather than in the inflation
        // callback.
        setupErrorInteractor()
    }

    private fun initBackNavigation() {
        bindings.navigateBack.let {
            // The back arrow shows only in channels mode.
            it.visibility = if (homeViewModel.isChannelsMode()) VISIBLE else GONE
            it.setOnClickListener { view ->
                ViewInstrumentation.onViewClick(view)
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupViewPager() {
        // Pages are children of this fragment through childFragmentManager; the adapter also
        // receives the channels-mode flag.
        navHeaderPagerAdapter = NavHeaderPagerAdapter(childFragmentManager, homeViewModel.isChannelsMode())
        bindings.homeCategoryViewPager.adapter = navHeaderPagerAdapter
        // NoSwipeViewPager takes no swipes; pages change only through the tabs or setCurrentItem.
        // One page is kept on each side of the current page.
        bindings.homeCategoryViewPager.offscreenPageLimit = 1
        bindings.homeCategoryViewPager.addOnPageChangeListener(pageChangeListener)
        // Tabs are attached only after the adapter is set, because their labels come from the
        // adapter.
        attachTabMediator()
    }

    private fun setupContent() {
        val hometabBinder = HomeTabBinder.newInstance(bindings.root)
        // The deep link is read before any nav header state arrives, so updateNavHeaderItems can
        // apply its tab.
        readDeepLinkArguments()
        initBackNavigation()
        // The pager, app bar fading, cast controls and logo setup run only when HOME_TAB_ENABLED
        // is on.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) {
            setupViewPager()
            // Alpha falls twice as fast as the app bar collapses. With a scroll range of 300 and
            // an offset of -75, alpha is 1 - 75/300*2 = 0.5; at -150 it reaches 0.
            bindings.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val calculatedAlphaFloat = 1f - abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat() * 2
                // The logo is clickable only while alpha is at least 0.5, that is while the bar
                // has collapsed by no more than a quarter of its range.
                updateFloatingLogoClick(calculatedAlphaFloat >= 0.5)
                bindings.floatingAuthProviderLogoIv.alpha = calculatedAlphaFloat
                bindings.mediaRouteButtonHome.alpha = calculatedAlphaFloat
                bindings.navigateBack.alpha = calculatedAlphaFloat
            })
            (bindings.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = NestedScrollAppBarLayoutBehavior()
            bindings.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself on the first layout pass, so the cast control
                    // choice is made once.
                    v.removeOnLayoutChangeListener(this)
                    // With Belsario on, the media route button is hidden; otherwise the Belsario
                    // remote button is hidden, so only one cast control shows at a time.
                    if (BelsarioFeatureFlag.isBelsarioEnabled(bindings.root.context)) {
                        mediaRouteButton?.visibility = GONE
                    } else {
                        initMediaRouteButton()
                        v.findViewById<RemoteButton>(R.id.belsario_remote_button_home)?.visibility = GONE
                    }
                }
            })

            // Tabs are hidden in channels mode.
            bindings.homeNavHeaderTabs.visibility = if (homeViewModel.isChannelsMode()) GONE else VISIBLE
            hometabBinder.bind(homeRedesignABTestManager)
            // Observed with the view lifecycle; each emitted URL is loaded into the toolbar logo
            // with Coil.
            homeViewModel.getAppLogoUrl().observe(viewLifecycleOwner) {
                val request = ImageRequest
                    .Builder(requireContext())
                    .data(it)
                    .target(bindings.homeToolbarLogo)
                    .build()
                Coil.imageLoader(bindings.homeToolbarLogo.context).enqueue(request)
            }
        }
    }

    /**
     * Control the clickability of the button when it is not visible.
     */
    private fun updateFloatingLogoClick(isVisible: Boolean) {
        // Read on every offset change.
        val visibleMvpdUrl = homeViewModel.getInteractiveProviderLogoDestination()
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.FLOATING_MVPD_LOGO_IS_CLICKABLE) && isVisible) {
            // A listener is added only when none exists and the URL is non-empty, so repeated
            // offset callbacks do not replace it. The dialog opens with the URL captured when the
            // listener was set.
            if (!bindings.floatingAuthProviderLogoIv.hasOnClickListeners() && visibleMvpdUrl.isNotEmpty()) {
                bindings.floatingAuthProviderLogoIv.setOnClickListener {
                    ViewInstrumentation.onViewClick(it)
                    // Launch the new screen to change the selected MVPD
                    OpenMvpdLinkDialogFragment.newInstance(visibleMvpdUrl).show(parentFragmentManager, "OpenMvpdLinkDialogFragment")
                }
            }
        } else {
            // Clearing the listener makes hasOnClickListeners false, so the next visible state
            // installs a listener with the current URL.
            bindings.floatingAuthProviderLogoIv.setOnClickListener(null)
        }
    }

    private fun attachTabMediator() {
        val tab1 = bindings.homeNavHeaderTabs
        val view_pager1 = bindings.homeCategoryViewPager
        // Tab labels come from the adapter's page titles, so the adapter must be set before the
        // tabs are attached.
        tab1.setupWithViewPager(view_pager1)
    }

    private fun showAccountBottomSheet() {
        val navController = findNavController()
        val currentDest = navController.currentDestination
        // Skips navigation when the account sheet is already the current destination, so repeated
        // taps do not stack another copy.
        if (currentDest?.id == R.id.accountBottomSheet) {
            return
        }
        navController.navigate(R.id.accountBottomSheet)
    }

    private fun setupErrorInteractor() {
        // Error UI is bound over the pager content; retry goes to homeViewModel.onRetry.
        val errorInteractor = ErrorAware.withLayout(viewLifecycleOwner.lifecycle, requireView())
            .setContentLayoutId(R.id.homeCategoryViewPager)
            .setRetryActionListener(homeViewModel::onRetry)
            .build()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed. Any status other than Status.Error is passed on as null.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.state.asFlow().collect {
                    val status = it as? Status.Error
                    errorInteractor.handleErrorAsync(status?.error)
                }
            }
        }
    }

    /**
     * Reads bindings, so it depends on the deferred layout having been bound.
     */
    private fun sendCurrentPageVisible() {
        homeActionViewModel.postState(
            CollectionsAction.UserVisibleHunt(bindings.homeCategoryViewPager.currentItem, true)
        )
    }

    private fun handleNavHeaderSelection(position: Int, isFirstLoad: Boolean = false) {
        // A null or empty page title means no upper-tab event is tracked.
        val refId = navHeaderPagerAdapter.getPageTitle(position)?.toString().orEmpty()
        if (refId.isNotEmpty()) {
            navigationMetricsFacade.trackEventUpperTabSelected(
                NavigationMetricsData(
                    refId
                )
            )
        }
        // The initial selection after a successful load passes isFirstLoad true, so it sends no
        // collections analytics.
        if (!isFirstLoad) {
            homeActionViewModel.postState(CollectionsAction.SendCollectionsAnalytics(position))
        }
    }

    /**
     * An empty string stands in when there is no deep link or collection id.
     */
    private fun dispatchTabSelected(position: Int) {
        homeActionViewModel.postState(
            CollectionsAction.ScrollToPendingLink(position, homeDeepLink?.collectionId.orEmpty())
        )
    }

    private fun dispatchCurrentItem() {
        // Uses position 0 when the position LiveData has no value yet.
        homeActionViewModel.postState(
            CollectionsAction.SendCollectionsAnalytics(homeViewModel.getNavHeaderPosition().value ?: 0)
        )
    }

    private fun showLoadingIndicator(show: Boolean) {
        // Every toggle is logged under the "InfiniteSpinner" tag.
        Logger.withTag("InfiniteSpinner").logWarn("Show Loading: $show")
        bindings.homeLoadingIndicator.visibility = if (show) VISIBLE else GONE
    }

    private fun launchPlaybackPrompt() {
        lifecycleScope.launch {
            // The presenter is read on the default dispatcher; the prompt is then shown back in
            // lifecycleScope's main context with the current, possibly null, activity.
            val presenter = withContext(dispatcher.defaultDispatcher()) {
                reviewPromptPresenter
            }
            presenter.showReviewPrompt(activity)
        }
    }

    private fun updateNavHeaderItems(items: List<NavHeader>, cascadeRefresh: Boolean) {
        // The adapter takes the new items at once, so count and currentItem reflect them below;
        // with cascadeRefresh it also refreshes the category pages it holds.
        navHeaderPagerAdapter.setItems(items, cascadeRefresh)
        // Without a deep link, the watch screen load completes here, cached when at least one tab
        // exists.
        if (homeDeepLink == null) {
            mainViewModel.onTrackedScreenComplete(ScreenLoadTracker.SelectedScreen.WATCH, navHeaderPagerAdapter.count > 0)
        }
        // The deep link tab is re-applied on every item update while homeDeepLink is set; the
        // position observer then moves the pager.
        homeDeepLink?.tabId?.let { homeViewModel.setNavHeaderPosition(it) }
    }

    private fun observeViewModel() {
        homeViewModel.getNavHeaders().observe(viewLifecycleOwner) {
            // peekContent reads the state without consuming the event, so a recreated view renders
            // the latest state again.
            when (val navState = it.peekContent()) {
                is NavHeadersState.Loading -> showLoadingIndicator(true)
                is NavHeadersState.Success -> {
                    updateNavHeaderItems(navState.navHeaders, false)
                    // Tracks the first tab as selected without posting collections analytics.
                    handleNavHeaderSelection(0, true)
                    showLoadingIndicator(false)
                }
                is NavHeadersState.Refreshing -> {}
                null -> {}
                is NavHeadersState.Refreshed -> {
                    // Refreshed items are pushed with cascade refresh, and the current position's
                    // analytics is sent again.
                    val refreshed = it.peekContent() as? NavHeadersState.Refreshed
                    refreshed?.let { refresh ->
                        updateNavHeaderItems(refresh.navHeaders, true)
                        dispatchCurrentItem()
                    }
                    showLoadingIndicator(false)
                }
                is NavHeadersState.Error -> {
                    showLoadingIndicator(false)
                    // Autoplay is switched off whenever nav headers fail to load.
                    homeActionViewModel.setAutoPlayState(false)
                    // Headers carried by an error are still shown, and the watch screen load is
                    // reported failed as cached.
                    navState.navHeaders?.let { list ->
                        mainViewModel.onTrackedScreenFailure(ScreenLoadTracker.SelectedScreen.WATCH, true)
                        updateNavHeaderItems(list, false)
                    }
                    // The load is also reported failed as not cached unless the device is offline
                    // and has offline content.
                    if (!(!ConnectivityChecker.hasNetwork(requireContext()) && OfflineManager.getInstance().getDownloadList().isNotEmpty())) {
                        mainViewModel.onTrackedScreenFailure(ScreenLoadTracker.SelectedScreen.WATCH, false)
                    }
                }
            }
        }

        homeViewModel.getNavHeaderPosition().observe(viewLifecycleOwner) { index ->
            bindings.homeCategoryViewPager.setCurrentItem(index, true)
            dispatchTabSelected(index)
        }
        homeViewModel.onScrollToCategoryContentTop().observe(
            viewLifecycleOwner,
            EventObserver { tabIndex ->
                homeActionViewModel.postState(CollectionsAction.ScrollToContentTop(tabIndex))
                // A one-shot event scrolls the tab's content to the top and expands the app bar so
                // the header shows in full.
                bindings.appBar.setExpanded(true)
            }
        )

        homeViewModel.getProviderLogo().observe(viewLifecycleOwner) {
            // A blank URL skips loading, but visibility is still applied below.
            if (it.url.isNotBlank()) {
                // The URL is built for the fixed logo height and in WebP form; a null result loads
                // nothing.
                ImageUrl.FixedHeightImage(
                    it.url,
                    resources.getDimensionPixelSize(R.dimen.mvpd_logo_height)
                ).asWebP().url?.let { url ->
                    val request = ImageRequest
                        .Builder(requireContext())
                        .data(url)
                        .target(bindings.floatingAuthProviderLogoIv)
                        .transformations(
                            AlphaTransformation(
                                resources.getFloatDimen(R.dimen.home_mvpd_logo_alpha)
                            )
                        )
                        .build()
                    Coil.imageLoader(bindings.floatingAuthProviderLogoIv.context).enqueue(request)
                }
            }
            // Visibility follows the state whether or not an image was loaded.
            bindings.floatingAuthProviderLogoIv.visibility = if (it.isVisible) VISIBLE else GONE
        }
    }

    private fun logScreenVerbose() {
        // Telemetry is recorded on the default dispatcher, off the main thread.
        lifecycleScope.launch(dispatcher.defaultDispatcher()) {
            telemetryProvider.recordScreen(
                verbosity = VelsaVioVerbosity.VERBOSE,
                siteLocation = "Home Screen",
                attributes = emptyMap()
            )
        }
    }

    private fun setupAccountButton() {
        bindings.myAccountIcon.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            showAccountBottomSheet()
        }

        // The account icon is hidden in channels mode; its click listener is set either way.
        bindings.myAccountIcon.visibility = if (homeViewModel.isChannelsMode()) GONE else VISIBLE
    }

    private fun readDeepLinkArguments() {
        // The parcelable is read under the "HomeDeepLinkArgs" key; missing arguments leave
        // homeDeepLink null.
        updateHomeDeepLink(arguments?.getParcelable<HomeDeepLink>("HomeDeepLinkArgs"))
    }

    /**
     * Implemented by the host activity: home categories and channel rows report here.
     */
    interface OnHomeCategoryFragmentListener {
        fun onChannelsScreenSelected(header: com.privoza.delta.home.foundation.viewmodel.NavHeader)

        /**
         * Called from onCategoryResumed with the section name and the item count.
         */
        fun onSetHomeCategoryParameters(categoryType: String, pillItemPosition: Int)
    }

    companion object
}
