/*
 * Builds and runs a content detail screen by turning view-model LiveData streams into views: a
 * hero image, a header child fragment picked by showcase type, a tabbed ViewPager of content
 * sections, toolbar actions, and error or notice messages. The view model is scoped to the
 * navigation graph and built from the fragment arguments that onCreate copies into fields. Reveal
 * follows a fixed order: the spinner runs until the hero image settles (loaded, failed or absent),
 * the app bar then fades in, and tabs and pager fade in only once the header image is ready and
 * the pager adapter has pages. Toolbar actions go to the header fragment found by tag and then to
 * the view model, while tab and category changes go back into the pager adapter and the header
 * refresh; timing and memory samples bracket view creation and the first spinner hide.
 */
package com.privoza.delta.detailscreenredesign

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.customview.widget.Openable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.NavigationUI
import androidx.viewpager.widget.ViewPager
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.analytics.DetailsScreenInstrumentation
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionBarAdapter
import com.privoza.delta.detailscreenredesign.dalbebex.ActionItemClickListener
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.content.GenericDetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.content.LeagueDetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.content.PersonalityDetailContentPagerAdapter
import com.privoza.delta.detailscreenredesign.header.LeagueHeaderFragment
import com.privoza.delta.detailscreenredesign.header.MovieDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.PersonalityDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.SeriesDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.SpecialDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.header.UpcomingDetailHeaderFragment
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenDcgConfigurationRepository
import com.privoza.delta.detailscreenredesign.ui.DetailsPageOffsetHandler
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.KeyboardEvent
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarMenuAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl
import com.privoza.delta.mvpd.OpenMvpdLinkDialogFragment
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Season
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.view.CenterAlignedTabLayoutWithCompoundDrawables
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Callback
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

private const val HEADER_TAG = "HEADER_TAG"
private const val PANEL_TYPE_CONTINUE_WATCHING = "continueWatching"
private const val FULL_OPACITY_ALPHA = 1.0f
private const val NO_OPACITY_ALPHA = 0.0f
private const val DETAIL_PAGE_STANDARD_ANIMATION_DURATION = 500L
private const val INVALID_ADAPTER_POSITION = -1
private const val MAXIMUM_ADAPTER_SIZE_TO_HIDE_TABS = 1

/**
 * Besides being a screen, this class is passed as `this` to the pager adapters, is called by the
 * process lifecycle manager through onForeground and onBackground, and provides castViewModel,
 * mediaRouteButton and lifecycleOwner for cast support.
 */
class DetailScreenFragment : RxFragment(), DetailScreenInterface, DetailContentPagerAdapter.OnCategorySelectedListener, ProcessLifecycleManager.BackgroundForegroundObserver, DetailContentPagerAdapter.DetailContentLoadedListener, CastEnabledComponent {

    companion object {

        const val BACK_STACK_STATE_TAG = "DetailScreenFragment_BACK_STACK_TAG"
        const val TAG = "DetailScreenFragment"

        /**
         * Turns a deep-link intent into navigation arguments, and returns null when the intent
         * carries no data URI. The favorite-deeplink flag is always false on this path. The
         * "series type" and "is_upcoming_collection" extras are stored under the same literal keys
         * that onCreate and createDetailsScreenFactory read back.
         */
        fun getArgs(context: Context, intent: Intent): Bundle? = intent.data?.let {
            getNavArgumentsForDetailScreenFragment(
                context,
                it.toString(),
                intent.getStringExtra("collection_title"),
                intent.getStringExtra("collection_type"),
                intent.getStringExtra("series type"),
                intent.getBooleanExtra("is_upcoming_collection", false),
                false
            )
        }

        /**
         * The URL is stored under the resource-named ARG_DATA key, which onCreate reads into url
         * and which the view-model factory later turns into DetailScreenMetadata and the API
         * repository.
         */
        private fun getNavArgumentsForDetailScreenFragment(
            context: Context,
            url: String,
            collectionTitle: String?,
            collectionType: String?,
            seriesType: String?,
            isUpcomingCollection: Boolean,
            isFavoriteDeeplink: Boolean
        ): Bundle = Bundle().also {
            it.putString(context.getString(R.string.ARG_DATA), url)
            it.putString("collection_title", collectionTitle)
            it.putString("collection_type", collectionType)
            it.putString("series type", seriesType)
            it.putBoolean("is_upcoming_collection", isUpcomingCollection)
            it.putBoolean(context.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFavoriteDeeplink)
        }
    }

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var contentService: ContentService

    @Inject
    lateinit var detailsScreenInstrumentation: DetailsScreenInstrumentation

    @Inject
    lateinit var imageLoadInstrumentation: ImageLoadInstrumentation

    @Inject
    lateinit var detailScreenEventHandler: DetailScreenEventHandler

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var navigationMetricsFacade: NavigationMetricsFacade

    @Inject
    lateinit var favoritesRepository: FavoritesRepository

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var videoBookmarkManager: VideoBookmarkManager

    @Inject
    lateinit var streamMediaAdapter: StreamMediaAdapter

    /**
     * These two managers are injected as unresolved Singles and handed on in that form to the API
     * repository and the category gateway in createDetailsScreenFactory.
     */
    @Inject
    lateinit var networkManager: Single<NetworkManager>

    @Inject
    lateinit var profileManager: Single<ProfileManager>

    @Inject
    lateinit var accessTokenInteractor: AccessTokenInteractor

    @Inject
    lateinit var videoSessionInteractor: VideoSessionInteractor

    @Inject
    lateinit var torleRioFacade: TorleRioFacade

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var playabilityStateSelector: PlayabilityStateSelector

    /**
     * Scoped to the R.id.detailscreen navigation graph, so the instance is shared by destinations
     * in that graph and outlives this fragment while the graph stays on the back stack. The
     * factory runs only when no instance exists yet, and it reads url, collectionTitle and the
     * other argument fields, so the first access must come after onCreate; in this class that
     * first access is in onViewCreated.
     */
    private val detailScreenScreenViewModel: DetailScreenViewModel by navGraphViewModels(
        R.id.detailscreen
    ) { createDetailsScreenFactory() }

    /**
     * Maps the view model's action-bar model onto the toolbar menu each time actionBarLiveData
     * emits.
     */
    internal val actionBarMenuAdapter = ActionBarMenuAdapter()

    private var detailToolbarTop: Toolbar? = null

    private var toolbarTextView: TextView? = null
    private var detailHeaderImage: ImageView? = null
    /**
     * Gate for showing the pager. It is set to true when the hero image fails, when there is no
     * URL or no image view, or after the post-success margin pass. Nothing in this class sets it
     * back to false, and maybeShowViewPager and onConfigurationChanged both read it.
     */
    internal var headerImageReady: Boolean = false

    private var appBar: AppBarLayout? = null
    private var viewPager: ViewPager? = null
    private var tabsContainer: View? = null
    private var tabs: CenterAlignedTabLayoutWithCompoundDrawables? = null
    /**
     * onCreateOptionsMenu assigns at most one of these two cast items per call, and showActionBar
     * toggles whichever one is non-null.
     */
    private var castMenuIcon: MenuItem? = null
    private var belsarioCastMenuIcon: MenuItem? = null
    /**
     * Kept so setupTabs can detach the previous listener before adding a new one; otherwise
     * rebuilding the pager would stack duplicate tab callbacks.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var headerDivider: View? = null

    var detailHeaderFrameLayout: FrameLayout? = null
    private var loadingSpinner: LoaderImageView? = null
    private var customCastMiniControllerContainer: FrameLayout? = null
    private var floatingProviderLogo: AuthAwareNetworkAndMvpdLogoView? = null

    private var sectionsPagerAdapter: DetailContentPagerAdapter? = null
    private var navController: NavController? = null

    override var castViewModel: CastViewModel? = null
    /**
     * No button is exposed here; casting goes through the media-route menu item set up in
     * onCreateOptionsMenu.
     */
    override val mediaRouteButton: MediaRouteButton?
        get() = null

    private var pageStartTime: Long? = null

    /**
     * Empty strings are the fallback when an argument is missing, so these fields are never null
     * when the factory reads them.
     */
    private var url: String = ""
    private var collectionTitle: String = ""
    private var collectionType: String = ""
    private var seriesType: String = ""
    private var detailRefId: String = ""
    /**
     * Null only before onCreate. It stays a nullable Boolean so that onDestroy reacts only to an
     * explicit false.
     */
    private var isKeyboardExplicitlyClosed: Boolean? = null
    private var seasonNumber: Int = 0
    private var heroImageWidthInPixels: Int = 0
    private var mainViewModel: MainViewModel? = null

    /**
     * start() runs in onCreateView and end() runs in showSpinner(false). The callback reports the
     * measured duration and takes a memory sample, and it reads detailsScreenInstrumentation only
     * when invoked, which is after injection.
     */
    private val screenLoadInstrumentation = TimedInstrumentation.once { duration: Long ->
        detailsScreenInstrumentation.onScreenLoad(duration)
        detailsScreenInstrumentation.trackMemoryUsage("post_view_creation")
    }

    /**
     * Settles the hero image in one of three ways. On success it reveals the header and schedules
     * the margin pass, which sets headerImageReady on the next pre-draw and tries the pager again.
     * On failure, an empty URL or a missing image view, it sets the flag first so the
     * onHeaderContentLoaded call that follows can show the pager at once.
     */
    private fun loadHeroImage(keyArtUrl: String) {
        detailHeaderImage?.let {
            if (keyArtUrl.isNotEmpty()) {
                // Requests a fixed-width WebP variant matching the screen width, for example 1080
                // px on a 1080-pixel-wide display.
                PicassoProvider.with(it.context)
                    .load(
                        ImageUrl.fixedWidth(keyArtUrl, heroImageWidthInPixels).asWebP().url,
                        object : PicassoImageLoadInterceptor() {
                            // Forwards each load's URL, elapsed time and optional size to the
                            // image-load instrumentation under the header banner location.
                            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                                imageLoadSuccess(url, elapsedTime, sizeKb)
                            }
                        }
                    )
                    .error(com.privoza.delta.videoplayer.R.drawable.bg_black_dimmer)
                    .transform(VignetteTransformationProvider.fromResources(resources).getVignetteTransformation())
                    .into(
                        it,
                        object : Callback {
                            // headerImageReady is still false at this point unless set earlier, so
                            // the onHeaderContentLoaded call fades in the app bar but leaves the
                            // pager hidden until the margin pass completes.
                            override fun onSuccess() {
                                onHeaderContentLoaded()
                                setDetailHeaderContainerTopMargin()
                            }

                            override fun onError(e: Exception) {
                                headerImageReady = true
                                onHeaderContentLoaded()
                            }
                        }
                    )
            } else {
                headerImageReady = true
                onHeaderContentLoaded()
            }
        } ?: run {
            headerImageReady = true
            onHeaderContentLoaded()
        }
    }

    /**
     * Builds the voting URL by appending a deviceID and a key query parameter to the CTA's URL,
     * keeping any parameters the URL already has. The key comes from the view model, derived from
     * the device id. The activity starts only while the fragment is attached to an activity.
     */
    private fun openVotingWebViewForSeries(webViewCta: WebViewCta) {
        val deviceId = requireContext().commonComponent.deviceId
        val key = detailScreenScreenViewModel?.generateWebEncryptedKey(deviceId)
        val voteUrl = Uri.parse(webViewCta.webUrl).buildUpon()
            .appendQueryParameter("deviceID", deviceId)
            .appendQueryParameter("key", key).build()
        activity?.let {
            it.startActivity(GenericWebActivity.builderFromUri(voteUrl)
                .withController()
                .withVoting()
                .toIntent(it))
        }
    }

    /**
     * False while the player container holds an MpfWatchFragment. It is passed as the predicate to
     * observeVideoBookmarkUpdate in onViewCreated.
     */
    internal fun shouldUpdateDetailScreen() =
        !(parentFragmentManager.findFragmentById(R.id.player_fragment_container) is MpfWatchFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Injection must come first, because every @Inject field used below and in the view-model
        // factory is uninitialised until it runs.
        context.getAppComponent().inject(this)
        castViewModel = createCastViewModel()

        // These argument copies must exist before the view model is first accessed, because the
        // factory reads them.
        url = arguments?.getString(getString(R.string.ARG_DATA)) ?: ""
        detailRefId = arguments?.getString("ref_id") ?: ""
        // Defaults to true when the key is absent, so the keyboard is re-shown in onDestroy only
        // when a caller explicitly passes false.
        isKeyboardExplicitlyClosed = arguments?.getBoolean(getString(R.string.ARG_IS_KEYBOARD_EXPLICITLY_CLOSED), true)
        // 0 when no season was given. It is passed to
        // GenericDetailContentPagerAdapter.updateAdapterData as the requested season.
        seasonNumber = arguments?.getInt("season_number", 0) ?: 0
        collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)) ?: ""
        collectionTitle = arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)) ?: ""
        seriesType = arguments?.getString("series type") ?: ""
        // Screen width in pixels, used as the hero image request width; it falls back to 0 if no
        // display metrics are available.
        heroImageWidthInPixels = resources.displayMetrics?.widthPixels ?: 0
        // Gets the activity-scoped MainViewModel only while attached; onDestroy uses it to restore
        // the keyboard.
        if (activity != null) mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Records a screen view named "Detail" at verbose level with no extra attributes.
        requireContext().getAppComponent().telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, "Detail", mapOf())
    }

    /**
     * Called lazily by navGraphViewModels the first time the view model is needed. It wires the
     * API repository around the current url and injected managers, and describes the screen with
     * DetailScreenMetadata. A missing "is_upcoming_collection" argument counts as false.
     */
    private fun createDetailsScreenFactory(): DetailScreenViewModel.Factory {
        val isUpcomingCollection = arguments?.getBoolean("is_upcoming_collection") ?: false
        val detailScreenMetadata = DetailScreenMetadata(
            collectionTitle,
            collectionType,
            seriesType,
            url,
            isUpcomingCollection
        )
        heroImageWidthInPixels = resources.displayMetrics?.widthPixels ?: 0
        // Uses a safe cast, so a detached context yields a null application instead of an
        // exception.
        val application = context?.applicationContext as? Application
        return DetailScreenViewModel.Factory(
            DetailScreenApiRepository(application, dcgConfigRepository, profileManager, networkManager, url, CategoryDetailsGateway(networkManager), accessTokenInteractor, contentService),
            OfflineVideoRepository.get(),
            AppSchedulerProvider,
            CommonStringsProvider,
            DateProvider.SYSTEM,
            detailScreenMetadata,
            DetailScreenDcgConfigurationRepository.Factory().create(dcgConfigRepository),
            DetailsActionBarAdapter.Factory().create(),
            InteractiveMvpdLogoRepositoryImpl.factory(
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
            ),
            navigationMetricsFacade,
            featureFlagReader,
            videoBookmarkManager,
            authManager,
            videoSessionInteractor,
            playabilityStateSelector
        )
    }

    /**
     * The fragment itself, not its view lifecycle, is given to the cast component as lifecycle
     * owner.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Without Play Services the cast button is removed. Otherwise exactly one of the two cast
     * items is kept, depending on the Belsario flag, and only the kept one is remembered for later
     * visibility toggling.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is inflated with every cast item, and the branches below remove the unused
        // ones; removeItem does nothing for an id that is not present.
        inflater.inflate(R.menu.detail_fragment_menu, menu)

        if (!SystemUtils.isGooglePlayServicesAvailable(context)) {
            menu.removeItem(R.id.media_route_button_watch)
            menu.removeItem(R.id.media_route_menu_item)
            menu.removeItem(R.id.belsario_remote_menu_item)
        } else {
            // With a null context neither cast field is assigned, and both cast items stay in the
            // menu.
            context?.let {
                if (BelsarioFeatureFlag.isBelsarioEnabled(it)) {
                    belsarioCastMenuIcon = menu.findItem(R.id.belsario_remote_menu_item)
                    menu.removeItem(R.id.media_route_menu_item)
                } else {
                    castMenuIcon = menu.findItem(R.id.media_route_menu_item)
                    initMediaRouteMenuItem(menu, R.id.media_route_menu_item)
                    menu.removeItem(R.id.belsario_remote_menu_item)
                }
            }
        }
    }

    /**
     * Takes a final memory sample, then asks the host to re-open the keyboard only when the
     * arguments said it was explicitly not closed.
     */
    override fun onDestroy() {
        detailsScreenInstrumentation.trackMemoryUsage("fragment_destroyed")
        if (isKeyboardExplicitlyClosed == false) {
            mainViewModel?.setKeyboardStatus(KeyboardEvent.ShowKeyboard)
        }
        super.onDestroy()
    }

    /**
     * The load timer starts before inflation, so the reported duration covers inflation through
     * the first spinner hide. initViews must run before setupToolbar, which force-unwraps views
     * found there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        detailsScreenInstrumentation.trackMemoryUsage("pre_view_creation")
        setHasOptionsMenu(true)
        screenLoadInstrumentation.start()
        val view = inflater.inflate(R.layout.fragment_detail_screen, container, false)
        initViews(view)
        setupToolbar()
        return view
    }

    /**
     * Waits for the header image's next pre-draw, then pushes the header container down by the
     * status-bar height, requesting layout only when the margin actually changes. For example, a
     * margin of 0 with a 63 px status bar becomes 63 and triggers a relayout, while a repeat call
     * finding 63 skips it. It then marks the header ready and tries to reveal the pager.
     */
    private fun setDetailHeaderContainerTopMargin() {
        detailHeaderImage?.let {
            OneShotPreDrawListener.add(it) {
                val offset = SystemUtils.getStatusBarHeight(resources)
                (detailHeaderFrameLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                    if (params.topMargin != offset) {
                        params.topMargin = offset
                        detailHeaderFrameLayout?.requestLayout()
                    }
                }
                headerImageReady = true
                maybeShowViewPager()
            }
        }
    }

    /**
     * The first view-model access here triggers the factory. All observers use viewLifecycleOwner,
     * so they are dropped with the view and registered again if the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsScreenInstrumentation.trackMemoryUsage("post_view_creation")
        detailScreenScreenViewModel?.apply {
            subscribeToViewModel(this)
            observeVideoBookmarkUpdate { shouldUpdateDetailScreen() }
        }
        subscribeToUpcomingItemLiveData()
        handleInteractiveNetworkLogo()
    }

    /**
     * Installs the logo click only when the clickable-logo flag is on and the view model returns a
     * non-empty destination for the current MVPD provider; a null destination becomes "" and
     * installs nothing.
     */
    private fun handleInteractiveNetworkLogo() {
        val interactiveMvpdLogoUrl = detailScreenScreenViewModel?.getInteractiveMvpdLogoDestinationUrl(authManager.getCurrentMvpdProviderId())
            ?: ""
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.FLOATING_MVPD_LOGO_IS_CLICKABLE) && interactiveMvpdLogoUrl.isNotEmpty()) {
            floatingProviderLogo?.setOnClickListener {
                OpenMvpdLinkDialogFragment.newInstance(interactiveMvpdLogoUrl).show(parentFragmentManager, "OpenMvpdLinkDialogFragment")
            }
        }
    }

    override fun onPersonalizedShowCaseVideoSelected() {
        // Starts the personalized showcase video only when willPlayDownloadedShowcaseVideo returns
        // false.
        detailScreenScreenViewModel?.apply { if (!willPlayDownloadedShowcaseVideo()) playPersonalizedShowcaseVideo() }
    }

    /**
     * Shows the notice only while the fragment is added, has a view, and text is non-null; the
     * given duration goes straight to Snackbar.make. The dismiss action has an empty body because
     * clicking a Snackbar action already dismisses it.
     */
    override fun showActionBarNotice(
        text: String?,
        toastDurationInMilliseconds: Int
    ) {
        val view = view
        if (isAdded && view != null && text != null) {
            Snackbar.make(view, text, toastDurationInMilliseconds).apply {
                setActionTextColor(ContextCompat.getColor(view.context, R.color.snackbar_dismiss_action))
                setAction(R.string.action_tray_snackbar_dismiss_action) {}
                show()
            }
        }
    }

    /**
     * Caches view references from the inflated layout; an id missing from the layout leaves its
     * field null.
     */
    private fun initViews(view: View) {
        detailHeaderImage = view.findViewById(R.id.detail_header_image)
        detailToolbarTop = view.findViewById(R.id.detail_toolbarTop)
        appBar = view.findViewById(R.id.app_bar)
        toolbarTextView = view.findViewById(R.id.toolbar_text_view)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        customCastMiniControllerContainer = view.findViewById(R.id.custom_cast_controller_mini_container)
        detailHeaderFrameLayout = view.findViewById(R.id.detail_header_container)
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar_layout)
        headerDivider = view.findViewById(R.id.divider)
        viewPager = view.findViewById(R.id.viewPager)
        tabsContainer = view.findViewById(R.id.tabsContainer)
        tabs = view.findViewById(R.id.tabs)
        floatingProviderLogo = view.findViewById(R.id.network_mvpd_logo_view)
    }

    private fun setupToolbar() {
        detailToolbarTop?.setNavigationIcon(R.drawable.ic_arrow_back_white)
        // Navigates up with no Openable, so no drawer or sliding pane is opened instead.
        detailToolbarTop?.setNavigationOnClickListener { NavigationUI.navigateUp(findNavController(), null as Openable?) }

        // The offset handler gets the toolbar, title, pager and tabs plus showActionBar, and
        // reacts to every app-bar offset change. The non-null assertions require all four views to
        // be present in the layout, and the call throws if any is missing.
        appBar?.addOnOffsetChangedListener(
            DetailsPageOffsetHandler(
                detailToolbarTop!!,
                toolbarTextView!!,
                viewPager!!,
                tabs!!,
                ::showActionBar
            )
        )
    }

    /**
     * Each header action first notifies the header fragment's listener, if any, and then updates
     * state. Favorites and watchlist both toggle the favorite state and differ only in the flag
     * passed to onFavoriteSelected, false versus true. Unhandled ids return false so other menu
     * handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            R.id.action_item_favorites -> {
                findActionItemClickListener()?.onFavoriteSelected(false)
                detailScreenScreenViewModel?.toggleFavoriteState()
                true
            }
            R.id.action_item_reminders -> {
                findActionItemClickListener()?.onRemindersSelected()
                detailScreenScreenViewModel?.toggleReminderState()
                true
            }
            R.id.action_item_trailer -> {
                findActionItemClickListener()?.onTrailerSelected()
                true
            }
            R.id.action_item_watchlist -> {
                findActionItemClickListener()?.onFavoriteSelected(true)
                detailScreenScreenViewModel?.toggleFavoriteState()
                true
            }
            R.id.action_item_share -> {
                findActionItemClickListener()?.onShareSelected()
                true
            }
            R.id.action_item_downloads -> {
                findActionItemClickListener()?.onDownloadSelected()
                true
            }
            else -> false
        }
    }

    /**
     * Each non-null upcoming-program item opens the upcoming-details overlay activity; null
     * emissions are ignored.
     */
    private fun subscribeToUpcomingItemLiveData() {
        detailScreenScreenViewModel?.upcomingProgramDetailsItem?.observe(viewLifecycleOwner) { item ->
            item?.let { navigateToUpcomingDetailsActivity(item) }
        }
    }

    private fun navigateToUpcomingDetailsActivity(details: UpcomingProgramDetailsModel) {
        val context = requireContext()
        startActivity(UpcomingProgramDetailsOverlayActivity.createIntent(context, details))
    }

    /**
     * Every path that hides the spinner also ends the load timer: errors, header settled, and
     * showLoading turning false.
     */
    private fun showSpinner(show: Boolean) {
        if (show) {
            loadingSpinner?.startProgress()
        } else {
            loadingSpinner?.hideSpinner()
            screenLoadInstrumentation.end()
        }
    }

    /**
     * Reports the loaded page to analytics. If the pager adapter does not exist yet, the default
     * page state is built from a null option and hasPlaylist returns false.
     */
    private fun onShowcaseLoaded() {
        val defaultPageState =
            detailScreenScreenViewModel?.generateDefaultPageState(sectionsPagerAdapter?.getCurrentSelectorOption(0))
        val pageViewEvent = detailScreenScreenViewModel?.generateDetailPageViewEvent()
        val sectionName = detailScreenScreenViewModel?.generateSectionName()
        detailScreenEventHandler.onDetailScreenLoaded(context, pageViewEvent, defaultPageState, hasPlaylist(), hasSeasonOrSeries(), sectionName)
    }

    private fun subscribeToViewModel(viewModel: DetailScreenViewModel) {
        // For any non-null error it hides the spinner and records a handled exception with a fresh
        // Throwable and the message. It then shows either a modal error dialog or an indefinite
        // Snackbar anchored on the toolbar, depending on errorInfo.isDialog.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, Observer { errorInfo ->
            errorInfo?.let {
                showSpinner(false)
                errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), "Detail", errorInfo.msg))
                if (errorInfo.isDialog) {
                    ErrorDialogFragment.newInstance(
                        errorInfo.title,
                        errorInfo.msg,
                        getString(android.R.string.yes),
                        false
                    ).show(childFragmentManager, "No Internet Connection")
                } else {
                    detailToolbarTop?.let {
                        with(Snackbar.make(it, errorInfo.msg, Snackbar.LENGTH_INDEFINITE)) {
                            setAction(getString(android.R.string.ok)) {}
                            show()
                        }
                    }
                }
            }
        })

        viewModel.detailShowcaseTypeLiveData.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                is Status.Loading -> showSpinner(true)
                is Status.Success<*> -> {
                    onShowcaseLoaded()
                    val showcaseModel = status.model as ShowcaseModel
                    // Reuses a header already registered under the tag, so repeated Success
                    // emissions or a recreated view do not stack headers. A new header is chosen
                    // by showcase type, and every type not listed falls back to the series header.
                    var headerFragment = childFragmentManager.findFragmentByTag("HEADER_TAG")
                    if (headerFragment == null) {
                        headerFragment = when (showcaseModel.showcaseType) {
                            is ShowcaseType.SpecialShowcase -> SpecialDetailHeaderFragment.newInstance()
                            is ShowcaseType.MovieShowcase -> MovieDetailHeaderFragment.newInstance()
                            is ShowcaseType.PersonalityShowcase -> PersonalityDetailHeaderFragment.newInstance()
                            is ShowcaseType.UpcomingShowcase -> UpcomingDetailHeaderFragment.newInstance()
                            is ShowcaseType.LeagueShowcase -> LeagueHeaderFragment.newInstance()
                            else -> SeriesDetailHeaderFragment.newInstance()
                        }
                    }
                    // The header receives this fragment's arguments bundle.
                    headerFragment.arguments = arguments
                    // Commits the replace only for a header that is not yet added; commit() is
                    // asynchronous, so the header attaches on a later frame.
                    if (!headerFragment.isAdded && !headerFragment.isVisible) {
                        val beginTransaction = childFragmentManager.beginTransaction()
                        beginTransaction.replace(R.id.detail_header_container, headerFragment, "HEADER_TAG")
                        beginTransaction.commit()
                    }
                }
                is Status.Error -> {
                    showSpinner(false)
                    onError(status.error)
                }
            }
        })

        // Keeps the selected tab's season in step with the showcase video. For example, with
        // season 2 selected and a showcase video from season 3, getSeasonItem(3) is fetched and
        // the current tab is force-refreshed with it; when both match, nothing happens. This is
        // skipped for personality showcases and before any pager adapter exists. A missing season
        // number is looked up as 0.
        viewModel.showcaseModelLiveData.observe(viewLifecycleOwner, Observer { showcaseModel ->
            if (sectionsPagerAdapter != null && showcaseModel !is PersonalityShowcaseModel) {
                val currentSelectorOption = sectionsPagerAdapter?.getCurrentSelectorOption(sectionsPagerAdapter?.selectedPosition ?: 0)
                val adapter = sectionsPagerAdapter as? GenericDetailContentPagerAdapter
                val seasonItem = adapter?.getSeasonItem(showcaseModel?.showcaseVideoItem?.seasonNumber ?: 0)
                if ((currentSelectorOption as? Season)?.getSeasonNumber() != (seasonItem as? Season)?.getSeasonNumber()) {
                    refreshSectionsScreen(seasonItem, true)
                }
            }
        })

        // Each non-null pager model rebuilds the adapter through setUpViewPagerData.
        viewModel.viewPagerModelLiveData.observe(viewLifecycleOwner, Observer { viewPagerModel ->
            viewPagerModel?.let(::setUpViewPagerData)
        })

        // A null URL becomes "", which loadHeroImage treats as no image and marks the header ready
        // at once.
        viewModel.heroImageUrlLiveData.observe(viewLifecycleOwner, Observer { heroImageUrl ->
            loadHeroImage(heroImageUrl ?: "")
        })

        // Null or empty titles are ignored, so the toolbar keeps its previous title.
        viewModel.headerToolBarTitleLiveData.observe(viewLifecycleOwner, Observer { headerTitle ->
            if (!headerTitle.isNullOrEmpty()) {
                toolbarTextView?.text = headerTitle
            }
        })

        viewModel.showLoading.observe(viewLifecycleOwner, Observer { showLoading ->
            showLoading?.let(::showSpinner)
        })

        viewModel.actionBarLiveData.observe(viewLifecycleOwner, Observer { actionBar ->
            safeLet(actionBar, detailToolbarTop?.menu) { actionBarModel, menu ->
                actionBarMenuAdapter.adapt(actionBarModel, menu)
            }
        })

        // This observer is attached only when booleanValue() reports false at subscription time. A
        // later true asks the view model to redraw the screen.
        if (!viewModel.isOfflineDownloadsAvailableLiveData.booleanValue()) {
            viewModel.isOfflineDownloadsAvailableLiveData.observe(viewLifecycleOwner) { isAvailable ->
                if (isAvailable == true) {
                    viewModel.redrawScreen()
                }
            }
        }

        // Each download-overlay event navigates to the download overlay destination.
        viewModel.downloadOverlayEvent.observe(viewLifecycleOwner) { onDownloadOverlaySelected() }

        // Each content-section event reports the current tab's section through
        // checkIfDetailContentSectionLoaded.
        viewModel.contentSectionLoadedEvent.observe(viewLifecycleOwner) { checkIfDetailContentSectionLoaded() }

        viewModel.favoriteStateEvent.observe(viewLifecycleOwner) { favoriteState ->
            val isFromDeepLink = favoriteState?.isFavoriteFromDeepLink ?: false
            // Personality items are reported as PERSONALITY and all others as SERIES. The third
            // FavoritesData argument is true exactly when the type is SERIES.
            val type = if (favoriteState.isPersonality) {
                FavoritesData.Type.PERSONALITY
            } else {
                FavoritesData.Type.SERIES
            }
            val favoriteData = FavoritesData(type, favoriteState.favoriteableItem, type == FavoritesData.Type.SERIES)
            detailScreenEventHandler.onFavoritesChanged(favoriteState.isFavorite, isFromDeepLink, favoriteData)
        }
    }

    /**
     * Returns the header fragment registered under the tag, or null when there is none or it does
     * not implement ActionItemClickListener.
     */
    private fun findActionItemClickListener(): ActionItemClickListener? {
        return childFragmentManager.findFragmentByTag("HEADER_TAG") as? ActionItemClickListener
    }

    private fun hasSeasonOrSeries(): Boolean {
        return detailScreenScreenViewModel?.generateIsSeasonOrSeries() ?: false
    }

    /**
     * True only when both the selector and the page count exceed one. For example, 3 selector
     * options with 2 pages gives true, while 3 options with 1 page gives false; with no adapter
     * both counts are 0.
     */
    private fun hasPlaylist(): Boolean {
        val selectorSize = sectionsPagerAdapter?.getSelectorSize() ?: 0
        val contentLists = sectionsPagerAdapter?.count ?: 0
        return selectorSize > 1 && contentLists > 1
    }

    private fun checkIfDetailContentSectionLoaded() {
        // -1 stands for no selected tab, and in that case nothing is reported.
        val selectedTabPosition = tabs?.selectedTabPosition ?: -1
        if (selectedTabPosition != -1) {
            val item = sectionsPagerAdapter?.getCurrentSelectorOption(selectedTabPosition)
            val currentDetailContentSectionData = detailScreenScreenViewModel?.generateCurrentDetailScreenContentSectionData(item)
            // The event handler is called on the IO dispatcher, off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                detailScreenEventHandler.onDetailContentSectionLoaded(currentDetailContentSectionData)
            }
        }
    }

    override fun onForeground() {
        // After returning to the foreground, the current section is reported again, but only when
        // the screen is visible and the pager has been built.
        if (!this.isVisible || sectionsPagerAdapter == null) return
        checkIfDetailContentSectionLoaded()
    }

    override fun onBackground() {
    }

    /**
     * A category picked in a pager section replaces the current tab's option without forcing a
     * refresh.
     */
    override fun onCategorySelected(item: AbstractItem) {
        refreshSectionsScreen(item, false)
    }

    /**
     * Tags every header image load with a fixed screen name, element name and banner location.
     */
    private fun imageLoadSuccess(url: String, elapsedTime: Long, sizeKb: Long?) {
        imageLoadInstrumentation.onLoadImage(
            "detail_performance",
            "details_header",
            ImageLoadInstrumentation.Location.Banner,
            url,
            elapsedTime,
            sizeKb
        )
    }

    /**
     * Logs the error and asks the view model for a message chosen by whether the network is
     * currently available; with no context it only logs.
     */
    private fun onError(error: Throwable) {
        Timber.e("onError $error")

        context?.let {
            detailScreenScreenViewModel?.findErrorMessage(SystemUtils.isNetworkAvailable(it))
        }
    }

    /**
     * Caches the activity's navigation controller for R.id.fragment_container. If the lookup
     * throws IllegalStateException, it logs and returns null, and the next call tries the lookup
     * again because the cache is still null.
     */
    private fun getNavController(): NavController? {
        if (navController == null) {
            try {
                activity?.let {
                    navController = Navigation.findNavController(it, R.id.fragment_container)
                }
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
        return navController
    }

    /**
     * Picks the adapter by model type: generic details get GenericDetailContentPagerAdapter with a
     * one-element panel-type set and the requested season, categories whose type is "league" get
     * the league adapter, and every other category gets the personality adapter. Any other model
     * keeps the existing adapter. The adapter is then attached, the pager reveal is retried, and
     * the tabs are rebound.
     */
    private fun setUpViewPagerData(detailScreenModel: DetailScreenModel) {
        sectionsPagerAdapter = when (detailScreenModel) {
            is GenericDetailsModel -> {
                GenericDetailContentPagerAdapter(childFragmentManager, detailRefId, this, resources).apply {
                    updateAdapterData(url, detailScreenModel, hashSetOf("continueWatching"), seasonNumber)
                }
            }
            is CategoryDetailsModel -> {
                if (detailScreenModel.categoryType == "league") {
                    LeagueDetailContentPagerAdapter(childFragmentManager, detailRefId, this, resources, url, collectionTitle, collectionType, seriesType).apply {
                        setScreen(url, detailScreenModel)
                    }
                } else {
                    PersonalityDetailContentPagerAdapter(childFragmentManager, detailRefId, this, resources, url, collectionTitle, collectionType, seriesType).apply {
                        setScreen(url, detailScreenModel)
                    }
                }
            }
            else -> sectionsPagerAdapter
        }
        viewPager?.adapter = sectionsPagerAdapter
        maybeShowViewPager()
        setupTabs()
    }

    private fun setupTabs() {
        // Removes the previous listener so a rebuilt adapter does not leave duplicate callbacks
        // behind.
        tabSelectedListener?.let { tabs?.removeOnTabSelectedListener(it) }
        tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each new listener starts at -1, so the first selection it sees only records the
            // position. After that, only a switch to a different tab reports the section; for
            // example, going from tab 0 to 2 reports, while re-tapping 2 goes to onTabReselected
            // instead.
            private var previousTabPosition = -1
            override fun onTabReselected(tab: TabLayout.Tab) {
                sectionsPagerAdapter?.onTabReselected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabPosition = tab.position
                if (previousTabPosition != -1 && previousTabPosition != tabPosition) {
                    checkIfDetailContentSectionLoaded()
                }
                previousTabPosition = tabPosition
            }
        }.also { tabSelectedListener = it })

        // Rebuilds the tabs from the pager adapter's pages.
        tabs?.setupWithViewPager(viewPager)

        // A tab gets a down arrow only where the adapter asks for one, and no arrows appear when
        // there is no adapter.
        tabs?.updateCompoundDrawables { sectionsPagerAdapter?.shouldShowDownArrow(it) ?: false }
    }

    /**
     * Does nothing without an adapter, an item or a pager. Otherwise it turns on loading, then
     * either force-refreshes or replaces the option of the page currently shown, stores that page
     * as selectedPosition, and refreshes the header. Loading is cleared later when the adapter
     * calls onContentLoaded.
     */
    private fun refreshSectionsScreen(item: AbstractItem?, forceRefresh: Boolean) {
        sectionsPagerAdapter?.let {
            if (item != null) {
                viewPager?.let { viewPager ->
                    val currentPosition = viewPager.currentItem
                    detailScreenScreenViewModel?.showLoading?.value = true
                    if (forceRefresh) {
                        it.refreshCurrentSelectedOption(item, currentPosition)
                    } else {
                        it.setCurrentSelectorOption(item, currentPosition)
                    }
                    it.selectedPosition = currentPosition
                    requestHeaderLogoOrTextRefresh()
                }
            }
        }
    }

    private fun requestHeaderLogoOrTextRefresh() {
        sectionsPagerAdapter?.let {
            // A null selectedPosition is passed on as -1.
            val selectedItem = it.getCurrentSelectorOption(it.selectedPosition ?: -1)
            detailScreenScreenViewModel?.refreshHeaderLogoOrText(selectedItem)
        }
    }

    /**
     * Called by the offset handler as the app bar collapses or expands. It shows or hides
     * whichever cast icon exists and records the state on the view model.
     */
    internal fun showActionBar(showActionBar: Boolean) {
        castMenuIcon?.isVisible = showActionBar
        belsarioCastMenuIcon?.isVisible = showActionBar
        detailScreenScreenViewModel?.actionBarVisible = showActionBar
    }

    /**
     * Hides the spinner, then fades the app bar in from fully transparent over 500 ms, and tries
     * to reveal the pager.
     */
    private fun onHeaderContentLoaded() {
        showSpinner(false)
        appBar?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).duration = 500L
        }
        maybeShowViewPager()
    }

    internal fun maybeShowViewPager() {
        // The elvis operator binds tighter than the comparison, so this reads (count or 0) > 0 &&
        // headerImageReady. For example, with 2 pages but the image still pending, the result is
        // false: the pager stays hidden and app-bar dragging is turned off.
        val viewPagerNotEmptyAndHeaderImageIsDone = viewPager?.adapter?.count ?: 0 > 0 && headerImageReady
        if (viewPagerNotEmptyAndHeaderImageIsDone) {
            animateInViewPager()
        }

        enableAppBarDragging(viewPagerNotEmptyAndHeaderImageIsDone)
    }

    /**
     * Clearing showLoading hides the spinner through the showLoading observer.
     */
    override fun onContentLoaded() {
        detailScreenScreenViewModel?.showLoading?.value = false
    }

    /**
     * Replaces the drag callback on each call, so the latest flag decides. The casts require
     * CoordinatorLayout params carrying an AppBarLayout.Behavior and throw otherwise.
     */
    private fun enableAppBarDragging(isEnabled: Boolean) {
        appBar?.let { appBar ->
            appBar.layoutParams?.let { params ->
                ((params as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior).setDragCallback(
                    object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout): Boolean = isEnabled
                    }
                )
            }
        }
    }

    /**
     * Fades in tabs and pager together, each only if not already visible.
     */
    private fun animateInViewPager() {
        animateViewIn(tabsContainer)
        animateViewIn(viewPager)
    }

    private fun animateViewIn(view: View?) {
        // Views that are already visible are skipped, so repeated maybeShowViewPager calls do not
        // restart the 500 ms fade.
        view?.takeIf { it.visibility != View.VISIBLE }?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).duration = 500L
        }
    }

    private fun onDownloadOverlaySelected() {
        // Navigates with the controller found from this fragment's view, and does nothing when
        // there is no view.
        view?.run {
            this.findNavController()?.navigate(R.id.action_detailScreenFragment_to_downloadOverlayFragment)
        }
    }

    override fun openVotingWebView(webViewCta: WebViewCta) {
        openVotingWebViewForSeries(webViewCta)
    }

    /**
     * After a configuration change, the status-bar offset is applied again once the header is
     * ready. The pass ends by calling maybeShowViewPager, whose fade is skipped for views that are
     * already visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (headerImageReady) {
            setDetailHeaderContainerTopMargin()
        }
    }
}
