/*
 * Shows a content detail screen: a header image with a showcase header fragment, a tab strip and a
 * pager of content panels, with a toolbar menu whose items are forwarded to that header. onCreate
 * injects dependencies and reads the arguments that the nav-graph-scoped DetailScreenViewModel's
 * factory needs. onCreateView binds views and the toolbar, and onViewCreated subscribes to the
 * view model's LiveData streams, which drive the rest. Each detail model emission builds a new
 * pager adapter, and the pager is only revealed once it has pages and the key art has loaded or
 * failed. Selection, favorites and page views are reported through the injected trackers.
 */
package app.detailscreen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import coil.imageLoader
import coil.request.ImageRequest
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarMenuAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.applyMutations
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.getMenuItemIds
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Season
import com.privoza.delta.videoplayer.mpf.AssetRequester
import com.privoza.delta.view.CenterAlignedTabLayoutWithCompoundDrawables
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.valroto.android.video.player.cast.FoxMediaRouteActionProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import tv.belsario.api.RemoteButton

import app.detail.actionbar.ActionBarAdapterImpl
import actions.DetailActionListener
import app.click.CompositeAnalyticsReporter
import app.resources13.AuthManager
import app.lifecycle2.BaseFragment
import app.cast.viewmodel.CastConnectionViewModel
import castconfig.BelsarioHelper
import app.epg.items.Clock2
import config.mapping.ConfigRepository
import app.content2.ContentService
import app.content2.DataManager
import app.detail.DetailsPagerAdapter
import app.detail.SeriesDetailPagerAdapter
import app.detail.SeriesPagesAdapter
import app.detail.VideoPagesAdapter
import detailui.R
import commonui.R as CommonR
import app.di6.AppComponent2
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import extensions.applyActionBarModel
import extensions.isCastEnabled
import app.onboarding4.FavoritesRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import handler.BackPressHandler
import app.detail.showcase.CtaHeaderFragment
import app.detail.showcase.CtaShowcaseHeaderFragment
import app.detail.showcase.LeagueHeaderFragment
import app.detail.showcase.LiveMessageHeaderFragment
import app.detail.showcase.PersonalityHeaderFragment
import app.detail.showcase.UpcomingHeaderFragment
import app.analytics3.DetailScreenTelemetry
import app.analytics3.ImageLoadTracker
import app.interceptor.InterceptorHub
import logging.AppLogger
import loglevel.LogLevel
import app.metrics.DetailPageContentSectionMetricsData
import app.metrics.FavoritesData
import app.detail2.DetailScreenMetadata
import mvpd.OpenMvpdLinkDialogFragment
import app.zenralix.entitlement.SsoRedirect
import app.navigation3.NavigationViewModel
import app.navigation3.ViewStatus
import app.network6.NetworkManagerHolder
import app.mpf.di.MpfWatchFragment
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import promo.DetailPromoResourceFactory
import io.reactivex.Single
import detailscreen2.DetailScreenConfigRepository
import detailscreen2.DetailScreenRepository
import app.ui.utils.ViewUtils
import app.result.Status2
import app.coroutine.RxSchedulerProvider
import scroll.ToolbarScroller
import session.VideoSessionInteractor
import showcase.ShowcaseViewModel
import timing.ElapsedTimer
import app.network.TimingInterceptor
import com.privoza.delta.common.jwt.AccessTokenInteractor
import app.tracking3.DetailScreenTracker
import app.transform.VignetteProvider
import app.videodetail.ItemViewData
import app.reminders.DetailScreenViewModel

/**
 * Besides being a screen, it receives the pager adapter's item-selection and panel-loaded
 * callbacks, foreground/background events from the process lifecycle manager, and back-press
 * handling.
 */
class DetailScreenFragment : BaseFragment(), DetailScreenView, DetailsPagerAdapter.ItemSelectionListener,
    ProcessLifecycleManager.Listener, DetailsPagerAdapter.PanelCallback, BackPressHandler {

    /**
     * Activity-scoped navigation state, fetched in onCreate; it is only used by onDestroy to post
     * a Pending status.
     */
    private var sharedViewModel: NavigationViewModel? = null
    private var navController: NavController? = null
    /**
     * Width used to request key art sized to the screen. It is 0 when display metrics are null,
     * and it is also refreshed when the view model factory is built.
     */
    private var screenWidthPixels: Int = 0

    private var detailHeaderImageView: ImageView? = null
    private var toolbar: Toolbar? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbarTextView: TextView? = null
    private var miniCastContainer: FrameLayout? = null
    /**
     * Null until onCreate reads it, with a default of true. Only an explicit false argument makes
     * onDestroy post ViewStatus.Pending.
     */
    private var isKeyboardExplicitlyClosed: Boolean? = null
    private var detailHeaderContainer: FrameLayout? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    /**
     * Read from "season_number" (default 0) and handed to SeriesDetailPagerAdapter.setData when a
     * GenericDetailsModel is bound.
     */
    private var seasonNumber: Int = 0
    private var loadingSpinner: LoaderImageView? = null
    private var seriesType: String = ""
    private var refId: String = ""
    /**
     * One of the two gates in updateTabPagerVisibility. It becomes true when the image fails, when
     * there is no URL or image view, or in animateHeaderLayout's pre-draw pass after a successful
     * load. onConfigurationChanged also checks it before re-laying out the header.
     */
    private var keyArtLoaded: Boolean = false
    private var dividerView: View? = null

    lateinit var detailScreenEventHandler: DetailScreenTracker

    /**
     * Null until the first detail model is bound, and replaced on every later emission. That is
     * why the methods here bail out, or fall back to 0 or -1, when it is missing.
     */
    private var pagerAdapter: DetailsPagerAdapter? = null

    lateinit var dcgConfigRepository: ConfigRepository

    /**
     * Filled from ARG_DATA, which fromIntent sets to the intent's data URI string. It identifies
     * the content for the repository and for every adapter.
     */
    private var dataArg: String = ""

    private var viewPager: ViewPager? = null

    /**
     * Expected to be set by the inject call in onCreate, as are the other lateinit fields. It is
     * passed straight into DetailScreenRepository.
     */
    lateinit var profileManager: Single

    private var tabsContainer: View? = null

    /**
     * Passed to DetailScreenRepository twice: as is, and wrapped in a NetworkManagerHolder.
     */
    lateinit var networkManager: Single

    private var tabLayout: CenterAlignedTabLayoutWithCompoundDrawables? = null

    /**
     * Kept so that setupTabs can remove the previous listener before it adds a new one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    lateinit var favoritesRepository: FavoritesRepository

    private var networkMvpdLogoView: AuthAwareNetworkAndMvpdLogoView? = null

    private var collectionTitle: String = ""

    private var collectionType: String = ""

    private var favoriteMenuItem: MenuItem? = null

    private var watchlistMenuItem: MenuItem? = null

    lateinit var dataManager: DataManager

    lateinit var authManager: AuthManager

    lateinit var accessTokenInteractor: AccessTokenInteractor

    lateinit var torleRioFacade: TorleRioFacade

    lateinit var navigationMetricsFacade: CompositeAnalyticsReporter

    lateinit var contentService: ContentService

    lateinit var assetRequester: AssetRequester

    lateinit var featureFlagReader: FeatureFlagReader

    lateinit var videoBookmarkManager: ContentRepository

    lateinit var errorMetrics: ErrorMetricsEvent

    lateinit var videoSessionInteractor: VideoSessionInteractor

    lateinit var playabilityStateSelector: PlayabilityStateSelector

    lateinit var detailsScreenInstrumentation: DetailScreenTelemetry

    lateinit var imageLoadInstrumentation: ImageLoadTracker

    lateinit var dispatcherProvider: CoroutineDispatchers

    /**
     * Produced in updateCurrentItem on each successful status and reused later when a favorite
     * toggle is tracked.
     */
    private var detailPageTrackingData: DetailPageContentSectionMetricsData? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the R.id.detailscreen navigation graph, so other destinations in that graph share
     * the same instance. It is created lazily on first access through createViewModelFactoryArgs.
     * That factory reads fields filled in onCreate, so the first access must come after onCreate.
     */
    private val collectionViewModel: DetailScreenViewModel? by navGraphViewModels<DetailScreenViewModel>(
        R.id.detailscreen
    ) { createViewModelFactoryArgs() }

    /**
     * Shares the detailscreen graph scope and receives every detail model before the pager is
     * rebuilt from it.
     */
    private val showcaseViewModel: ShowcaseViewModel by navGraphViewModels<ShowcaseViewModel>(R.id.detailscreen)

    /**
     * Started in onCreateView and stopped whenever the spinner is hidden. On stop it reports the
     * measured load duration along with a memory sample.
     */
    private val elapsedTimer: ElapsedTimer = ElapsedTimer.create { duration ->
        detailsScreenInstrumentation.trackLoadTime(duration)
        detailsScreenInstrumentation.trackMemoryUsage("post_view_creation")
    }

    /**
     * Created in onCreate from the injected factory and exposed through
     * getCastConnectionViewModel.
     */
    private var castConnectionViewModel: CastConnectionViewModel? = null

    companion object {
        /**
         * Packs the launch arguments into a Bundle. ARG_DATA and the favorite-deep-link flag use
         * resource-string keys, while the rest use literal keys; each key must match what onCreate
         * and createViewModelFactoryArgs read back.
         */
        private fun buildArguments(
            context: Context, data: String, collectionTitle: String?, collectionName: String?,
            seriesType: String?, isUpcomingCollection: Boolean, isFavoriteFromDeepLink: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(context.getString(R.string.ARG_DATA), data)
            bundle.putString("collection_title", collectionTitle)
            bundle.putString("collection_type", collectionName)
            bundle.putString("series type", seriesType)
            bundle.putBoolean("is_upcoming_collection", isUpcomingCollection)
            bundle.putBoolean(context.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFavoriteFromDeepLink)
            return bundle
        }

        /**
         * Returns null when the intent carries no data URI. Otherwise the URI string becomes
         * ARG_DATA, the optional extras are copied over, and isFavoriteFromDeepLink is always
         * false.
         */
        fun fromIntent(context: Context, intent: Intent): Bundle? {
            return intent.data?.let {
                buildArguments(
                    context = context,
                    data = it.toString(),
                    collectionTitle = intent.getStringExtra("collection_title"),
                    collectionName = intent.getStringExtra("collection_type"),
                    seriesType = intent.getStringExtra("series type"),
                    isUpcomingCollection = intent.getBooleanExtra("is_upcoming_collection", false),
                    isFavoriteFromDeepLink = false
                )
            }
        }
    }

    /**
     * Computes the menu mutations that bring the toolbar menu's current item ids in line with each
     * action bar model.
     */
    private val actionBarMenuAdapter = ActionBarMenuAdapter()

    /**
     * Caches the controller after the first successful lookup. findNavController throws
     * IllegalStateException when no controller is reachable; that is logged, null is returned, and
     * the lookup is retried on the next call because the field is still null.
     */
    private fun getNavController(): NavController? {
        if (navController == null) {
            try {
                navController = NavHostFragment.findNavController(this)
            } catch (e: IllegalStateException) {
                AppLogger.log(e)
            }
        }
        return navController
    }

    /**
     * The URL is resolved once, when the view is created, for the currently selected MVPD id, and
     * a null result becomes "". The click listener is only installed when the feature flag is on,
     * the URL is non-empty and the logo view exists. Otherwise the logo keeps whatever click
     * behavior it already had.
     */
    private fun setupMvpdLogoClick() {
        val interactiveMvpdUrl = collectionViewModel?.getMvpdLogoUrl(authManager.getSelectedMvpdId()).let {
            if (it != null) {
                it
            } else {
                ""
            }
        }
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.FLOATING_MVPD_LOGO_IS_CLICKABLE) && interactiveMvpdUrl.isNotEmpty()
            && networkMvpdLogoView != null
        ) {
            networkMvpdLogoView?.setOnClickListener {
                val fragmentManager = parentFragmentManager
                OpenMvpdLinkDialogFragment.newInstance(interactiveMvpdUrl)
                    .show(fragmentManager, "OpenMvpdLinkDialogFragment")
            }
        }
    }

    /**
     * Both counts must exceed 1. For example, 3 items but a single panel gives false, and a
     * missing adapter counts as 0 for both.
     */
    private fun hasMultipleItems(): Boolean {
        val numberOfEpisodes: Int = pagerAdapter?.getItemCount() ?: 0
        val numberOfPanels: Int = pagerAdapter?.count ?: 0
        return numberOfEpisodes > 1 && numberOfPanels > 1
    }

    /**
     * Returns the fragment itself rather than its view lifecycle owner. The back callback
     * registered in onViewCreated therefore stays attached until the fragment is destroyed.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * Treated as false until the view model exists.
     */
    private fun isUpcomingCollection() = collectionViewModel?.isUpcomingCollection() ?: false

    /**
     * Reports header banner loads under fixed category and component labels, with the size in KB
     * passed through and possibly null.
     */
    private fun reportImageLoadTime(url: String, elapsedTime: Long, sizeKb: Long?) {
        imageLoadInstrumentation.trackImageLoad(
            "detail_performance", "details_header", ImageLoadTracker.ImageComponentType.Banner,
            url, elapsedTime, sizeKb
        )
    }

    /**
     * Binds every view field. It must run before setupToolbar, which dereferences toolbarTextView,
     * viewPager and tabLayout with !!.
     */
    private fun onViewReady(view: View) {
        detailHeaderImageView = view.findViewById(R.id.detail_header_image)
        toolbar = view.findViewById(R.id.detail_toolbarTop)
        appBarLayout = view.findViewById(R.id.app_bar)
        toolbarTextView = view.findViewById(R.id.toolbar_text_view)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        miniCastContainer = view.findViewById(R.id.custom_cast_controller_mini_container)
        detailHeaderContainer = view.findViewById(R.id.detail_header_container)
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar_layout)
        dividerView = view.findViewById(R.id.divider)
        viewPager = view.findViewById(R.id.viewPager)
        tabsContainer = view.findViewById(R.id.tabsContainer)
        tabLayout = view.findViewById(R.id.tabs)
        networkMvpdLogoView = view.findViewById(R.id.network_mvpd_logo_view)
    }

    /**
     * Requests the key art as WebP at the screen width; for example, a width of 1080 requests a
     * 1080-px-wide image with the vignette transformation applied. onStart registers a timing
     * interceptor for that URL so the load time is reported. An error shows the dimmer drawable
     * and marks the art loaded, while success shows the image and lays out the header. When there
     * is no image view or the URL is empty, the art is marked loaded right away so the pager is
     * not held back.
     */
    private fun loadKeyArt(keyArtUrl: String) {
        val detailHeaderImageView = detailHeaderImageView
        if (detailHeaderImageView != null && keyArtUrl.length > 0) {
            val url = ImageUrl.fixedWidth(keyArtUrl, screenWidthPixels).asWebP().getUrl()
            val imageRequest = ImageRequest.Builder(detailHeaderImageView.context)
                .data(url)
                .target(
                    onStart = {
                        InterceptorHub.initialize(detailHeaderImageView.context).addInterceptor(url,
                            object : TimingInterceptor() {
                                override fun logRequest(url: String, snapshotTime: Long, contentSizeInBytes: Long?) {
                                    reportImageLoadTime(url, snapshotTime, contentSizeInBytes)
                                }
                            })
                    },
                    onError = {
                        detailHeaderImageView.setImageResource(CommonR.drawable.bg_black_dimmer)
                        keyArtLoaded = true
                        showHeaderImage()
                    },
                    onSuccess = { resultDrawable ->
                        detailHeaderImageView.setImageDrawable(resultDrawable)
                        showHeaderImage()
                        animateHeaderLayout()
                    }
                )
                .transformations(VignetteProvider.from(this@DetailScreenFragment.resources).getVignette())
                .build()
            // The load is asynchronous, so the header and pager reveal happen later, from the
            // target callbacks.
            detailHeaderImageView.context.imageLoader.enqueue(imageRequest)
        } else {
            keyArtLoaded = true
            showHeaderImage()
        }
    }

    /**
     * The pager is shown only when its adapter has at least one page and keyArtLoaded is true. For
     * example, 2 pages with the art still loading keeps the views hidden and app bar drag
     * disabled. Because showHeaderImage, animateHeaderLayout and bindDetailModel all call this,
     * whichever of them finishes last reveals the content.
     */
    private fun updateTabPagerVisibility() {
        val shouldShowPager = viewPager?.getAdapter()?.let {
            it.count > 0 && keyArtLoaded
        } ?: false
        if (shouldShowPager) {
            fadeInViews()
            setDragEnabled(true)
        } else {
            setDragEnabled(false)
        }
    }

    private fun navigateUp() {
        getNavController()?.navigateUp()
    }

    /**
     * Passed to ToolbarScroller as its callback. It toggles the favorite and watchlist items and
     * tells the view model whether the showcase is enabled.
     */
    private fun showActionBar(show: Boolean) {
        favoriteMenuItem?.isVisible = show
        watchlistMenuItem?.isVisible = show
        collectionViewModel?.setShowcaseEnabled(show)
    }

    /**
     * Hiding the spinner also stops elapsedTimer, which fires the load-time and memory report.
     */
    private fun setSpinnerVisible(show: Boolean) {
        if (show) {
            loadingSpinner?.startProgress()
        } else {
            loadingSpinner?.hideSpinner()
            elapsedTimer.stop()
        }
    }

    private fun openUpcomingDetails(details: ItemViewData) {
        startActivity(UpcomingProgramDetailsOverlayActivity.newIntent(requireContext(), details))
    }

    /**
     * Does nothing when the view is already gone.
     */
    private fun showDownloadOverlay() {
        view?.let {
            Navigation.findNavController(it).navigate(R.id.action_detailScreenFragment_to_downloadOverlayFragment)
        }
    }

    /**
     * Fades the app bar in from alpha 0 over 500 ms, then re-checks whether the pager can be shown
     * now.
     */
    private fun showHeaderImage() {
        setSpinnerVisible(false)
        appBarLayout?.alpha = 0f
        appBarLayout?.visibility = View.VISIBLE
        appBarLayout
            ?.animate()
            ?.alpha(1f)
            ?.setDuration(500)

        updateTabPagerVisibility()
    }

    /**
     * Tracking data comes from the first page's item, not from the selected one. The same data is
     * stored in detailPageTrackingData for later favorite events, and is sent with the multi-item
     * and upcoming flags.
     */
    private fun updateCurrentItem() {
        val currentItem = pagerAdapter?.getItemAt(0)
        detailPageTrackingData = collectionViewModel?.createTrackingDataOnce(currentItem)
        val recommendationsTrackingData = collectionViewModel?.getRecommendationTrackingData()
        val brandingName = collectionViewModel?.getBrandingName()
        detailScreenEventHandler.trackDetailOpened(context,
                                                   recommendationsTrackingData,
                                                   detailPageTrackingData,
                                                   hasMultipleItems(),
                                                   isUpcomingCollection(),
                                                   brandingName)
    }

    /**
     * Appends the device id and the view model's encrypted key for that device as query parameters
     * to the CTA URL. The web activity is only started while the fragment is attached to an
     * activity.
     */
    private fun openWebView(webViewCta: WebViewCta) {
        val context = requireContext()
        val deviceId = AppComponent2[context].deviceId
        val encryptedKey = collectionViewModel?.getWebEncryptedKey(deviceId)
        val url = Uri.parse(webViewCta.webUrl)
        val webUri = url.buildUpon()
            .appendQueryParameter("deviceID", deviceId)
            .appendQueryParameter("key", encryptedKey)
            .build()
        activity?.run {
            startActivity(
                GenericWebActivity.builderFromUri(webUri).build()
                    .withDefaults()
                    .toIntent(this)
            )
        }
    }

    /**
     * Returns early without an adapter, an item or a pager position. Note that the item is placed
     * at the pager's current position, not at a position of its own. The busy state is set to true
     * first, which shows the spinner through the busy observer; onPanelLoaded clears it.
     * forceRefresh chooses reloadItem over updateItem.
     */
    private fun selectItem(item: AbstractItem?, forceRefresh: Boolean) {
        val adapter = pagerAdapter ?: return
        val tab = item ?: return
        val position = viewPager?.currentItem ?: return

        collectionViewModel?.getBusyState()?.value = true

        if (forceRefresh) {
            adapter.reloadItem(tab, position)
        } else {
            adapter.updateItem(tab, position)
        }

        adapter.setSelectedPosition(position)
        updateCurrentItem2()
    }

    /**
     * False while an MpfWatchFragment occupies the parent's player container. Bookmark updates use
     * this check to decide whether the detail screen should refresh.
     */
    private fun shouldUpdateDetailScreen() =
        parentFragmentManager.findFragmentById(R.id.player_fragment_container) !is MpfWatchFragment

    /**
     * Tells the view model which item sits at the adapter's selected position.
     */
    private fun updateCurrentItem2() {
        val selectedWhenPaused = pagerAdapter?.getItemAt(pagerAdapter?.getSelectedPosition() ?: -1)
        collectionViewModel?.setCurrentItem(selectedWhenPaused)
    }

    /**
     * Ends the busy state begun in selectItem, and with it the spinner.
     */
    override fun onPanelLoaded() {
        val progressBar = collectionViewModel?.getBusyState()
        progressBar?.value = false
    }

    override fun getCastConnectionViewModel(): CastConnectionViewModel? = castConnectionViewModel

    /**
     * No media route button is supplied from here; the cast button is added to the toolbar
     * directly in addCastButton.
     */
    override fun getMediaRouteButton(): MediaRouteButton? {
        return null
    }

    override fun onItemSelected(item: AbstractItem) {
        selectItem(item, false)
    }

    override fun onWebViewCtaClicked(webViewCta: WebViewCta) {
        openWebView(webViewCta)
    }

    /**
     * Shown only while the fragment is added, has a view and the text is non-null. The duration is
     * passed through as the Snackbar duration, and the action's empty lambda just lets the tap
     * dismiss it.
     */
    override fun showMessage(text: String?, toastDurationInMilliseconds: Int) {
        val view = view
        if (isAdded && view != null && text != null) {
            val snackbar = Snackbar.make(view, text, toastDurationInMilliseconds)
            snackbar.setActionTextColor(ContextCompat.getColor(view.context, R.color.snackbar_dismiss_action))
            snackbar.setAction(R.string.action_tray_snackbar_dismiss_action) { }
            snackbar.show()
        }
    }

    /**
     * Waits for the pre-draw pass so that the header image has its measured height. The top margin
     * is that height times a float resource; for example, a 600 px image with 0.4 gives a 240 px
     * margin for the header container. Fresh LayoutParams replace any set earlier, and the pass is
     * skipped if the fragment has lost its context by then.
     */
    private fun animateHeaderLayout() {
        val heroHeight = detailHeaderImageView
        if (heroHeight != null) {
            heroHeight.doOnPreDraw { view ->
                val nonNullContext = context
                if (nonNullContext != null) {
                    keyArtLoaded = true
                    val margin: Int = (view.height * ViewUtils.getFloatResource(
                        nonNullContext,
                        R.dimen.detail_header_showcase_top_margin_percentage
                    )).toInt()
                    val lp = CollapsingToolbarLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, margin, 0, 0)
                    detailHeaderContainer?.layoutParams = lp

                    updateTabPagerVisibility()
                }
            }
        }
    }

    /**
     * Each call replaces the previous tab listener on the TabLayout, since bindDetailModel calls
     * this on every model emission.
     */
    private fun setupTabs() {
        tabSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        val listener = object : TabLayout.OnTabSelectedListener {

            // -1 means nothing was selected yet, so the first selection does not count as a tab
            // change.
            private var previousPosition = -1

            override fun onTabReselected(tab: TabLayout.Tab) {
                pagerAdapter?.onTabReselected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position

                // Moving from tab 0 to tab 1 sends a page view, but the first selection, from -1,
                // and a re-selection of the same position do not.
                val tabWasChanged = previousPosition != -1 &&
                    previousPosition != position

                if (tabWasChanged) {
                    notifySelectedTab()
                }

                tabLayout?.let { tabs ->
                    tabs.setCustomSelectedTab(tab)
                    // getTabAt returns null for -1, so the unselect step is skipped on the first
                    // selection.
                    tabs.getTabAt(previousPosition)?.let {
                        if (previousPosition != position) {
                            tabs.setTabUnSelected(it)
                        }
                    }
                }

                previousPosition = position
            }
        }
        tabSelectedListener = listener
        tabLayout?.addOnTabSelectedListener(listener)

        // Rebuilds the tabs from the current pager adapter. This is why setupTabs must run after
        // the adapter is attached in bindDetailModel.
        tabLayout?.setupWithViewPager(viewPager)
        // Each tab gets a compound drawable only where the adapter reports one for that position;
        // without an adapter, none do.
        tabLayout?.updateCompoundDrawables { position ->
            pagerAdapter?.hasCompoundDrawable(position) ?: false
        }
    }

    /**
     * Relies on onViewReady having bound the views; the !! throws if any of them is missing from
     * the layout. ToolbarScroller listens to the app bar offset and calls showActionBar.
     */
    private fun setupToolbar() {
        toolbar!!.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener {
                navigateUp()
            }
            appBarLayout?.also { appBar ->
                appBar.addOnOffsetChangedListener(
                    ToolbarScroller(
                        this@apply,
                        toolbarTextView!!,
                        viewPager!!,
                        tabLayout!!,
                        ::showActionBar
                    )
                )
            }
            // Posted so that the toolbar has been measured, since the cast button is sized from
            // its measured height.
            post {
                addCastButton(toolbar = this, context = requireContext())
            }
        }
    }

    /**
     * Does nothing when casting is disabled for this context.
     */
    private fun addCastButton(toolbar: Toolbar, context: Context) {
        if (isCastEnabled(context)) {
            // Belsario supplies its own remote button; otherwise a MediaRouteButton is wired to the
            // cast route dialog.
            val castButton: View = if (BelsarioHelper.useBelsario(context)) {
                RemoteButton(context)
            } else {
                val routeActionProvider: MediaRouteActionProvider = FoxMediaRouteActionProvider(context)
                MediaRouteButton(context).apply {
                    setDialogFactory(routeActionProvider.dialogFactory)
                }
            }

            // A square button whose side equals the toolbar's measured height, placed at the end
            // of the toolbar. It is 0 by 0 if the toolbar has not been measured yet.
            val layoutParams = Toolbar.LayoutParams(
                toolbar.measuredHeight,
                toolbar.measuredHeight,
                Gravity.END
            )
            toolbar.addView(castButton, layoutParams)
        }
    }

    /**
     * Each non-null emission opens the upcoming-program overlay as a separate activity.
     */
    private fun observeUpcomingProgramDetails() {
        collectionViewModel?.getUpcomingProgramDetails()?.observe(viewLifecycleOwner, Observer { details ->
            if (details != null) {
                openUpcomingDetails(details)
            }
        })
    }

    /**
     * Runs after onCreate, so touching collectionViewModel here creates it with arguments that
     * have already been read. Observers are attached before bookmark updates are subscribed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsScreenInstrumentation.trackMemoryUsage("post_view_creation")
        collectionViewModel?.let {
            observeViewModel(it)
            it.subscribeBookmarkUpdates(::shouldUpdateDetailScreen)
        }
        observeUpcomingProgramDetails()
        setupMvpdLogoClick()
        // Registered against the fragment's lifecycle (see getLifecycleOwner), so back presses
        // navigate up until the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(getLifecycleOwner(), onBackPressedCallback)
    }

    private fun observeViewModel(viewModel: DetailScreenViewModel) {
        // An observer with no body still keeps this LiveData active while the view is started.
        viewModel.getFavoritesState().observe(viewLifecycleOwner, Observer { })

        // Swaps the viewPager content for an error layout and retries through startScreen.
        val errorAware = ErrorAware.withLayout(lifecycle, requireView())
            .setContentLayoutId(R.id.viewPager)
            .setRetryActionListener(viewModel::startScreen)
            .build()
        // Every status reaches handleErrorAsync, with a null error for non-error statuses.
        viewModel.getErrorState().observe(viewLifecycleOwner, Observer { status ->
            val error = (status as? Status2.ErrorStatus)?.error
            errorAware.handleErrorAsync(error)
            when (status) {
                is Status2.LoadingStatus -> {
                    setSpinnerVisible(true)
                }
                is Status2.ErrorStatus -> {
                    setSpinnerVisible(false)
                }
                is Status2.SuccessStatus<*> -> {
                    // The header fragment is picked by showcase type only when none is tagged yet,
                    // so a later change of type keeps the first header. Any type not listed here
                    // gets LiveMessageHeaderFragment.
                    updateCurrentItem()
                    val showcaseModel = status.value
                    var headerFragment: Fragment? =
                        childFragmentManager.findFragmentByTag("HEADER_TAG")
                    if (headerFragment == null) {
                        headerFragment = when (showcaseModel.showcaseType) {
                            is ShowcaseType.SpecialShowcase -> {
                                CtaHeaderFragment.newInstance()
                            }
                            is ShowcaseType.MovieShowcase -> {
                                CtaShowcaseHeaderFragment.newInstance()
                            }
                            is ShowcaseType.PersonalityShowcase -> {
                                PersonalityHeaderFragment.newInstance()
                            }
                            is ShowcaseType.UpcomingShowcase -> {
                                UpcomingHeaderFragment.newInstance()
                            }
                            is ShowcaseType.LeagueShowcase -> {
                                LeagueHeaderFragment.newInstance()
                            }
                            else -> {
                                LiveMessageHeaderFragment.newInstance()
                            }
                        }
                    }
                    // The header receives this fragment's own arguments Bundle.
                    headerFragment.arguments = arguments

                    // Only a header that is not yet added is committed into the header container,
                    // so repeated success statuses don't stack headers.
                    if (!headerFragment.isAdded && !headerFragment.isVisible) {
                        val cm = childFragmentManager
                        val transaction = cm.beginTransaction()
                        val container = R.id.detail_header_container
                        transaction.replace(container, headerFragment, "HEADER_TAG")
                        transaction.commit()
                    }
                }
            }
        })

        // For non-personality models, the currently selected tab is compared with the season tab
        // that holds the showcase video, whose season number defaults to 0. For example, season 2
        // selected with a season-3 showcase item selects and reloads season 3. Only
        // SeriesDetailPagerAdapter can supply the new season; otherwise it is null, and selectItem
        // returns early.
        viewModel.getShowcaseModelData().observe(viewLifecycleOwner, Observer { model ->
            val adapter = pagerAdapter ?: return@Observer
            if (model !is PersonalityShowcaseModel) {
                val oldPathTabSelection = adapter.getItemAt(adapter.getSelectedPosition())
                val newPathTabSelection = (adapter as? SeriesDetailPagerAdapter)?.getSeasonItem(
                    model?.showcaseVideoItem?.seasonNumber ?: 0
                )

                val oldSeason = oldPathTabSelection as? Season
                val oldSeasonNumber = oldSeason?.seasonNumber

                val newSeason = newPathTabSelection as? Season
                val newSeasonNumber = newSeason?.seasonNumber

                if (oldSeasonNumber != newSeasonNumber) {
                    selectItem(newPathTabSelection, true)
                }
            }
        })

        // The showcase view model gets the model first, then the pager is rebuilt from it.
        viewModel.getDetailScreenModelData().observe(viewLifecycleOwner, Observer { model ->
            model?.let {
                showcaseViewModel.setDetailScreenModel(it)
                bindDetailModel(it)
            }
        })

        // A null logo URL becomes "", which loadKeyArt treats as having no key art.
        viewModel.getLogoUrlData().observe(viewLifecycleOwner, Observer { logoUrl ->
            loadKeyArt(logoUrl ?: "")
        })

        // Empty or null branding leaves the previous toolbar text in place.
        viewModel.getBrandingNameData().observe(viewLifecycleOwner, Observer { branding ->
            if (!branding.isNullOrEmpty()) {
                toolbarTextView?.text = branding
            }
        })

        viewModel.getBusyState().observe(viewLifecycleOwner, Observer {
            it?.let { isBusy ->
                setSpinnerVisible(isBusy)
            }
        })

        // Brings the toolbar menu in line with each action bar model by applying computed
        // mutations to its current item ids.
        viewModel.getActionBarItemsData().observe(viewLifecycleOwner, Observer {
            applyActionBarModel(it, toolbar?.menu) { actionBarModel, menu ->
                menu.applyMutations(actionBarMenuAdapter.getMutations(menu.getMenuItemIds(), actionBarModel))
            }
        })

        // Subscribes only while the showcase state is not already true; each later true value
        // triggers refreshLiveData.
        if (viewModel.getShowcaseState().booleanValue().not()) {
            viewModel.getShowcaseState().observe(viewLifecycleOwner, Observer { showcaseState ->
                if (showcaseState == true) {
                    viewModel.refreshLiveData()
                }
            })
        }

        // A "no video" event opens the download overlay.
        viewModel.getNoVideoEvent().observe(viewLifecycleOwner, Observer {
            showDownloadOverlay()
        })

        // A download status change re-sends the page view for the selected tab.
        viewModel.getDownloadStatusData().observe(viewLifecycleOwner, Observer {
            notifySelectedTab()
        })

        // Personality items are tracked as PERSONALITY and everything else as SERIES. The third
        // FavoritesData argument is true only for SERIES.
        viewModel.getFavoriteDependencyState().observe(viewLifecycleOwner, Observer { state ->
            val isFavoriteFromDeepLink = state?.isFavoriteFromDeepLink ?: false
            val favoriteType: FavoritesData.FavoriteType =
                if (state.isPersonality) FavoritesData.FavoriteType.PERSONALITY else FavoritesData.FavoriteType.SERIES
            val favoritesData = FavoritesData(
                favoriteType,
                state.favoriteableItem,
                favoriteType == FavoritesData.FavoriteType.SERIES
            )
            detailScreenEventHandler.trackFavoriteToggle(state.isFavorite, isFavoriteFromDeepLink, favoritesData, detailPageTrackingData)
        })
    }

    /**
     * A new adapter is built on every emission. Generic models get a SeriesDetailPagerAdapter with
     * "continueWatching" related content. Category models get VideoPagesAdapter for "league" and
     * SeriesPagesAdapter for any other category type. Any other model type leaves the previous
     * adapter in place.
     */
    private fun bindDetailModel(detailScreenModel: DetailScreenModel) {
        when (detailScreenModel) {
            is GenericDetailsModel -> {
                val childFragmentManager = childFragmentManager
                val resources = resources

                val seriesAdapter = SeriesDetailPagerAdapter(
                    childFragmentManager,
                    refId,
                    this,
                    resources,
                    featureFlagReader
                )
                val relatedContentTypes = hashSetOf("continueWatching")
                seriesAdapter.setData(
                    dataArg,
                    detailScreenModel,
                    relatedContentTypes,
                    seasonNumber
                )
                pagerAdapter = seriesAdapter
            }
            is CategoryDetailsModel -> {
                pagerAdapter = when (detailScreenModel.categoryType) {
                    "league" -> {
                        VideoPagesAdapter(
                            childFragmentManager,
                            refId,
                            this,
                            resources,
                            dataArg,
                            collectionTitle,
                            collectionType,
                            seriesType
                        ).also {
                            it.setData(dataArg, detailScreenModel)
                        }
                    }
                    else -> {
                        SeriesPagesAdapter(
                            childFragmentManager,
                            refId,
                            this,
                            resources,
                            dataArg,
                            collectionTitle,
                            collectionType,
                            seriesType
                        ).also {
                            it.setData(dataArg, detailScreenModel)
                        }
                    }
                }
            }
        }

        // Once attached, visibility and tabs are re-evaluated in that order, because setupTabs
        // reads the pager's adapter.
        viewPager?.adapter = pagerAdapter
        updateTabPagerVisibility()
        setupTabs()
    }

    /**
     * Always enabled; back presses navigate up instead of leaving the activity directly.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }

    /**
     * Playback is skipped only when the view model reports that the personalized video is offline.
     */
    override fun onPlayLatestEpisode() {
        if (collectionViewModel?.isPersonalizedVideoOffline() != true) {
            collectionViewModel?.playLatestEpisode()
        }
    }

    /**
     * Only hidden views are faded in over 500 ms from alpha 0. A view that is already visible is
     * left alone, so repeated calls don't restart the animation.
     */
    private fun fadeInView(view: View?) {
        if (view != null &&
            view.visibility != View.VISIBLE
        ) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                ?.alpha(1f)
                ?.duration = 500
        }
    }

    /**
     * Nothing is sent without a selected tab (position -1). The tracking state is built on the
     * calling thread, and only the page-view send runs on the default dispatcher.
     */
    private fun notifySelectedTab() {
        val position = tabLayout?.selectedTabPosition ?: -1
        if (position != -1) {
            val selectedItem = pagerAdapter?.getItemAt(position)
            val trackingData = collectionViewModel?.getDetailScreenState(selectedItem)
            dispatcherProvider.defaultScope().launch(dispatcherProvider.defaultDispatcher()) {
                detailScreenEventHandler.trackPageView(trackingData)
            }
        }
    }

    /**
     * Builds the view model's dependencies from fields set in onCreate and the injected services.
     * It also refreshes screenWidthPixels as a side effect. The upcoming flag defaults to false
     * when there are no arguments.
     */
    private fun createViewModelFactoryArgs(): DetailScreenViewModel.Factory {
        val isUpcomingCollection = arguments?.getBoolean("is_upcoming_collection") ?: false
        val detailScreenMetadata =
            DetailScreenMetadata(collectionTitle, collectionType, seriesType, dataArg, isUpcomingCollection)

        screenWidthPixels = resources.displayMetrics?.widthPixels ?: 0

        val application = context?.applicationContext as? Application
        val detailScreenRepository = DetailScreenRepository(
            application, dcgConfigRepository, profileManager,
            networkManager, dataArg,
            NetworkManagerHolder(networkManager), accessTokenInteractor,
            contentService
        )

        val detailPromoResourceFactory = DetailPromoResourceFactory.create()
        val schedulerProvider = RxSchedulerProvider
        val resourceStrings = ResourceStrings
        val clock2Wrapper = Clock2.getCalendar()
        val detailScreenConfigRepository = DetailScreenConfigRepository.Factory().create(dcgConfigRepository)
        val actionBarAdapter = ActionBarAdapterImpl.Factory().create()
        val ssoRedirect = SsoRedirect.create(
            featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
            featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
        )
        return DetailScreenViewModel.Factory(
            detailScreenRepository, detailPromoResourceFactory, schedulerProvider, resourceStrings,
            clock2Wrapper, detailScreenMetadata, detailScreenConfigRepository, actionBarAdapter,
            ssoRedirect, navigationMetricsFacade, featureFlagReader, videoBookmarkManager, authManager,
            videoSessionInteractor, playabilityStateSelector
        )
    }

    /**
     * Injection must come first so the lateinit dependencies exist before the cast view model and,
     * later, the lazy view models are created. Missing string arguments fall back to "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
        castConnectionViewModel = createCastConnectionViewModel(viewModelFactory)
        dataArg = arguments?.getString(getString(R.string.ARG_DATA)) ?: ""
        refId = arguments?.getString("ref_id") ?: ""
        isKeyboardExplicitlyClosed =
            arguments?.getBoolean(getString(R.string.ARG_IS_KEYBOARD_EXPLICITLY_CLOSED), true)
        seasonNumber = arguments?.getInt("season_number", 0) ?: 0
        collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)) ?: ""
        collectionTitle = arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)) ?: ""
        seriesType = arguments?.getString("series type") ?: ""
        screenWidthPixels = resources.displayMetrics?.widthPixels ?: 0
        activity?.run {
            sharedViewModel = ViewModelProvider(this).get(NavigationViewModel::class.java)
        }
        ApplicationComponentAccess.getAppComponent(requireContext()).logger().log(LogLevel.VERBOSE, "Detail", emptyMap())
    }

    /**
     * When the app returns to the foreground, the page view is re-sent, but only while this screen
     * is visible and has an adapter.
     */
    override fun onForeground() {
        if (isVisible && pagerAdapter != null) {
            notifySelectedTab()
        }
    }

    override fun onBackground() {
    }

    /**
     * Installs a new drag callback each call, so the app bar can be dragged only when isEnabled
     * was true at the last call.
     */
    private fun setDragEnabled(isEnabled: Boolean) {
        appBarLayout?.layoutParams?.let { layoutParams ->
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
            (behavior as AppBarLayout.Behavior).setDragCallback(object :
                AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isEnabled
                }
            })
        }
    }

    /**
     * Starts the load timer before inflation. Views must be bound before setupToolbar runs, and
     * the options menu is requested here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        detailsScreenInstrumentation.trackMemoryUsage("pre_view_creation")
        setHasOptionsMenu(true)
        elapsedTimer.start()
        val view = inflater.inflate(R.layout.fragment_detail_screen, container, false)
        onViewReady(view)
        setupToolbar()
        return view
    }

    private fun fadeInViews() {
        fadeInView(tabsContainer)
        fadeInView(viewPager)
    }

    /**
     * After a configuration change the header height can differ, so the top margin is recomputed,
     * but only once the key art has loaded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (keyArtLoaded) {
            animateHeaderLayout()
        }
    }

    /**
     * Posts Pending to the shared navigation state only when the keyboard was not explicitly
     * closed.
     */
    override fun onDestroy() {
        detailsScreenInstrumentation.trackMemoryUsage("fragment_destroyed")
        if (isKeyboardExplicitlyClosed == false) {
            sharedViewModel?.postStatus(ViewStatus.Pending)
        }
        super.onDestroy()
    }

    /**
     * Each action is forwarded to the tagged header fragment, if present. Favorites and watchlist
     * both toggle the favorite in the view model and differ only in the flag passed to the header:
     * false for favorites and true for watchlist. Unknown ids return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                return true
            }
            R.id.action_item_favorites -> {
                val header = findHeaderFragment()
                header?.setFavoriteState(false)
                collectionViewModel?.toggleFavoriteEnabled()
                return true
            }
            R.id.action_item_reminders -> {
                val header = findHeaderFragment()
                header?.onReminders()
                collectionViewModel?.toggleReminderEnabled()
                return true
            }
            R.id.action_item_trailer -> {
                val header = findHeaderFragment()
                header?.onTrailer()
                return true
            }
            R.id.action_item_watchlist -> {
                val header = findHeaderFragment()
                header?.setFavoriteState(true)
                collectionViewModel?.toggleFavoriteEnabled()
                return true
            }
            R.id.action_item_share -> {
                val header = findHeaderFragment()
                header?.onShare()
                return true
            }
            R.id.action_item_downloads -> {
                val header = findHeaderFragment()
                header?.onDownloads()
                return true
            }
            else -> return false
        }
    }

    /**
     * Inflates the detail menu each time the menu is created; the action bar observer adjusts its
     * items afterwards.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.detail_fragment_menu, menu)
    }

    /**
     * Returns null when no header is tagged yet or when the header does not implement
     * DetailActionListener.
     */
    private fun findHeaderFragment(): DetailActionListener? {
        val fragment = childFragmentManager.findFragmentByTag("HEADER_TAG")
        return fragment as? DetailActionListener
    }
}
