/*
 * Loads one detail screen from the repository, decides whether it is a category page (league or
 * personality) or a generic detail page, and turns it into showcase, pager, header and action-bar
 * state exposed as LiveData. Loading runs on the io scheduler and results are applied on the ui
 * scheduler. Each setup path then starts follow-up loads for favorites, reminders, template
 * configuration and the web view CTA. The configuration, once stored, drives the action bar and
 * DalbeBex models, and later changes to favoriteState, reminderState or actionBarVisible rebuild
 * both from that stored configuration. The class also routes playback (preferring an unexpired
 * offline download), builds error, share, metrics and showcase-metadata data, and keeps every
 * subscription in one CompositeDisposable that onCleared clears.
 */
package com.privoza.delta.detailscreenredesign.viewmodel

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.adapter.DetailScreenMetricsAdapter
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.analytics.model.DetailPageViewedMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.commonuilib.helper.CollectionUtils
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.actionbar.DetailsActionItemAdapter
import com.privoza.delta.detailscreenredesign.model.DetailScreenError
import com.privoza.delta.detailscreenredesign.model.DetailScreenMetadata
import com.privoza.delta.detailscreenredesign.model.FavoriteDependency
import com.privoza.delta.detailscreenredesign.model.ReminderEventItem
import com.privoza.delta.detailscreenredesign.repository.DetailScreenApiRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenConfigurationRepository
import com.privoza.delta.detailscreenredesign.repository.DetailScreenRepository
import com.privoza.delta.downloads.toVideoSession
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsAdapter
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsModel
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.ShowcaseProvider
import com.privoza.delta.modeladaptation.detailscreen.showcase.adapter.ShowcaseModelAdapter
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailsModelAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DownloadDalbeBexDownloadStatus
import com.privoza.delta.modeladaptation.detailscreenredesign.model.FavoriteStateModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.NoContentMessage
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.text.Charsets
import timber.log.Timber

/**
 * Key under which getPlaybackBundle stores the chosen PlaybackTypeWithData in the bundle, next to
 * the "source_name" entry.
 */
private const val EXTRA_PLAYBACK_TYPE_WITH_DATA = "EXTRA_PLAYBACK_TYPE_WITH_DATA"

/**
 * Joins the non-blank parts of the showcase metadata line; callers append it only when the builder
 * already holds text, so the line never starts with it.
 */
private val SHOWCASE_METADATA_SEPARATOR = " \u00b7 "

private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"

const val DEFAULT_BOOKMARK_VALUE = 0L

@VisibleForTesting
const val METADATA_SEPARATOR = " · "

@VisibleForTesting
const val SPACE_SEPARATOR = " "

@VisibleForTesting
const val EMPTY_STRING = ""

/**
 * Detail Screen can have multiple templates. Each template has `panelType:showBranding` determines
 * the template type.
 * Screen Panel -> Screen Items -> ShowItem -> SeriesType.
 */
fun DetailScreen?.getTemplateType(): String {
    // The result names the configuration template that loadDetailScreenConfig fetches. A null at
    // any link of the chain, no panel with panelType "showBranding", or no ShowItem in that
    // panel's items all yield "unknown"; only the first matching panel and its first ShowItem are
    // read.
    return this?.panels?.members
        ?.find { (it as ScreenPanel).panelType == "showBranding" }
        ?.items?.members
        ?.filterIsInstance<ShowItem>()
        ?.firstOrNull()
        ?.seriesType
        ?: "unknown"
}

/**
 * Category pages use their categoryType as the template name, falling back to "unknown" when the
 * screen or the type is null.
 */
fun CategoryDetailsScreen?.getTemplateType(): String {
    return this?.categoryType ?: "unknown"
}

/**
 * Construction alone starts loading, because init calls startScreen; Factory is the shown way to
 * build it, so each new instance issues a detail screen request.
 */
class DetailScreenViewModel(
    val detailScreenRepository: DetailScreenRepository,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringsProvider: StringProvider,
    private val dateProvider: DateProvider,
    private val detailScreenMetadata: DetailScreenMetadata,
    private val detailScreenConfigurationRepository: DetailScreenConfigurationRepository,
    private val actionBarAdapter: ActionBarAdapter,
    private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val featureFlagReader: FeatureFlagReader,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val authManager: AuthManager,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val playabilityStateSelector: PlayabilityStateSelector
) : ViewModel() {

    /**
     * Holds every subscription this class starts, including the auth listener, so onCleared can
     * cancel them all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Only adaptDalbeBex writes this, always with true, so it turns true the first time a
     * configuration is applied and stays so.
     */
    private val isDalbeBexEnabled = MutableLiveData<Boolean>()
    /**
     * Rebuilt on each configuration apply, which also happens on every action-bar reload, so
     * readers always see the model for the latest favorite, reminder and trailer state.
     */
    var dalbeBex: DalbeBexModel? = null
    /**
     * Assigned only in setupDetailScreen, so on category pages it stays null; header, share,
     * metrics and web view CTA lookups all read it.
     */
    private var brandingItem: ShowItem? = null
    /**
     * Source of the recommendationId sent in the page-view event; only generic detail screens set
     * it.
     */
    private var detailScreenTrackingData: TrackingData? = null
    /**
     * Makes generateDefaultPageState produce data on its first call only.
     */
    private var previouslyTracked = false
    private var showId: String? = null
    private var showCode: String? = null
    /**
     * Total panel members from the first load only; refreshScreen does not update it, and
     * itemSelected reports it.
     */
    private var collectionCount: Int = 0
    /**
     * Set only when the showcase has a real video item, so a later screen without one keeps the
     * earlier model; playback and metadata helpers read it.
     */
    private var personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel? = null
    /**
     * Becomes true only after a personality page is set up and is sent along in
     * FavoriteStateModel.
     */
    var favoriteTypeIsPersonality = false
        private set
    /**
     * Kept apart from the composite so listenForAuthChanges can dispose the previous auth
     * subscription before opening a new one.
     */
    private var authChangesDisposable: Disposable? = null

    private val _actionBarLiveData = MutableLiveData<ActionBarModel>()
    val actionBarLiveData: LiveData<ActionBarModel> get() = _actionBarLiveData
    /**
     * Every write, even of the same value, rebuilds the action bar through reloadActionBar; before
     * a configuration is stored the write only changes the field.
     */
    var actionBarVisible = true
        set(value) {
            field = value
            reloadActionBar()
        }
    /**
     * Written by toggleFavoriteState, by loadFavoriteViewModelDependencies after checking the
     * profile's favorites, and by the failure path of saveFavoriteState; each write rebuilds the
     * action bar.
     */
    var favoriteState = false
        set(value) {
            field = value
            reloadActionBar()
        }
    private val detailsActionItemAdapter = DetailsActionItemAdapter()
    /**
     * toggleReminderState only flips this and rebuilds the action bar; loadReminderDependencies
     * publishes reminder data through reminderEventItem and leaves this field alone.
     */
    var reminderState = false
        set(value) {
            field = value
            reloadActionBar()
        }

    private val webViewCta = MutableLiveData<WebViewCta>()
    val webViewCtaLiveData: LiveData<WebViewCta> get() = webViewCta

    /**
     * Holds the default until a configuration arrives, then applyDetailScreenConfiguration
     * overwrites it with the configured value narrowed to Int.
     */
    var toastDurationInMillis = DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()

    private val heroImageUrl = MutableLiveData<String>()
    private val headerToolbarTitle = MutableLiveData<String>()
    private val showcaseModel = MutableLiveData<ShowcaseModel>()
    private val viewPagerData = MutableLiveData<DetailScreenModel>()
    private val _noContentMessageLiveData = MutableLiveData<NoContentMessage>()
    /**
     * Moves through Loading on subscribe, Success with the showcase model after setup, and Error
     * on load failure; updateBookmark re-posts the same Success to redraw.
     */
    private val detailShowcaseType = MutableLiveData<Status<ShowcaseModel>>()
    private val favoriteDependency = MutableLiveData<FavoriteDependency>()
    private val reminderEventItem = MutableLiveData<ReminderEventItem>()
    /**
     * Error messages from findErrorMessage land here; it is a SingleLiveEvent rather than plain
     * LiveData.
     */
    private val detailScreenErrorMessage = SingleLiveEvent<DetailScreenError>()
    private val _headerLogoUrlLiveData = MutableLiveData<String>()
    private val _headerTitleTextLiveData = MutableLiveData<String>()
    private val shareUrlLiveData = MutableLiveData<String>()
    /**
     * Cached favoriteable form of the page; generateFavoriteableItem falls back to adapting
     * brandingItem when this is null.
     */
    private var favoriteableItem: FavoriteableItem? = null
    private val _upcomingProgramDetailsItem = MutableLiveData<UpcomingProgramDetailsModel>()
    private val _downloadStatusOfDalbeBexLiveData = MutableLiveData<DownloadDalbeBexDownloadStatus>()
    /**
     * Emits the first episode when a download is requested and one is known; exposed as
     * videoItemToDownloadLiveData.
     */
    private val firstEpisodeVideoItemLiveData = SingleLiveEvent<VideoItem>()
    private val _downloadOverlayEvent = SingleLiveEvent<Unit>()
    val contentSectionLoadedEvent = SingleLiveEvent<Boolean>()

    val favoriteStateEvent = SingleLiveEvent<FavoriteStateModel>()

    /**
     * Last bookmark map from VideoBookmarkManager, posted on every update whether or not the
     * showcase matched.
     */
    private val _bookmarkLiveData = MutableLiveData<Map<String, VideoBookmark>>()
    val bookmarkLiveData: LiveData<Map<String, VideoBookmark>> = _bookmarkLiveData

    val showLoading = SingleLiveEvent<Boolean>()
    /**
     * This, seriesType and collectionTitle start from the metadata in init; collectionType and
     * collectionTitle feed the content-section metrics, and seriesType decides reminder
     * availability.
     */
    var collectionType: String = ""
    var firstEpisodeVideoItem: VideoItem? = null
        private set
    var seriesType: String = ""
    private var collectionTitle: String = ""

    /**
     * Last stored configuration; reloadActionBar reads it, so action-bar and DalbeBex rebuilds are
     * no-ops until the first configuration loads.
     */
    private val detailScreenConfigurationLiveData = MutableLiveData<DetailScreenConfiguration>()

    /**
     * Starts from the metadata and can only be turned on by determineIsUpcomingProgram, never back
     * off.
     */
    private var isUpcomingCollection: Boolean = false

    /**
     * Fields are copied from the metadata before startScreen so that setup code sees them. The
     * properties declared after this block are getter-only, so they need no initialization before
     * startScreen runs; a new property with an initializer placed below init would not yet be set
     * while startScreen runs.
     */
    init {
        collectionType = detailScreenMetadata.collectionType
        collectionTitle = detailScreenMetadata.collectionTitle
        seriesType = detailScreenMetadata.seriesType
        isUpcomingCollection = detailScreenMetadata.isUpcomingCollection
        startScreen()
    }

    val dalbeBexEnabledLiveData: LiveData<Boolean> get() = isDalbeBexEnabled
    val headerToolBarTitleLiveData: LiveData<String> get() = headerToolbarTitle
    val heroImageUrlLiveData: LiveData<String> get() = heroImageUrl
    val showcaseModelLiveData: LiveData<ShowcaseModel> get() = showcaseModel
    val viewPagerModelLiveData: LiveData<DetailScreenModel> get() = viewPagerData
    val noContentMessageLiveData: LiveData<NoContentMessage> get() = _noContentMessageLiveData
    val detailShowcaseTypeLiveData: LiveData<Status<ShowcaseModel>> get() = detailShowcaseType
    val favoritesViewModelDependencyLiveData: LiveData<FavoriteDependency> get() = favoriteDependency
    val reminderEventItemLiveData: LiveData<ReminderEventItem> get() = reminderEventItem
    val errorMessageLiveData: LiveData<DetailScreenError> get() = detailScreenErrorMessage
    val headerLogoUrlLiveData: LiveData<String> get() = _headerLogoUrlLiveData
    val headerTitleTextLiveData: LiveData<String> get() = _headerTitleTextLiveData
    val downloadStatusOfDalbeBexLiveData: LiveData<DownloadDalbeBexDownloadStatus> get() = _downloadStatusOfDalbeBexLiveData
    val videoItemToDownloadLiveData: LiveData<VideoItem> get() = firstEpisodeVideoItemLiveData
    val upcomingProgramDetailsItem: LiveData<UpcomingProgramDetailsModel> get() = _upcomingProgramDetailsItem
    val downloadOverlayEvent: LiveData<Unit> get() = _downloadOverlayEvent
    val shareUrl: LiveData<String> get() = shareUrlLiveData

    /**
     * LiveData dispatches on every setValue, even of the same object, so reassigning the current
     * value makes observers redraw the showcase.
     */
    fun getLatestShowcase() {
        showcaseModel.value = showcaseModel.value
    }

    /**
     * The setter rebuilds the action bar right away with the new state, then the save runs; on
     * failure saveFavoriteState sets the state back.
     */
    fun toggleFavoriteState() {
        favoriteState = !favoriteState
        saveFavoriteState(favoriteState)
    }

    /**
     * Adds the page's favoritable items to the profile's favorites, or removes them, as the toggle
     * left the state (the save call of PreviewsViewModel), and reports the change once saved.
     * Nothing is saved before the favorite dependency has loaded.
     */
    private fun saveFavoriteState(isFavorite: Boolean) {
        // A missing dependency means loadFavoriteViewModelDependencies has not succeeded yet, so
        // there is no profile manager to write through.
        val dependency = favoriteDependency.value ?: return
        // Items with no favorite form are dropped, so an empty list can still reach
        // updateFavorites.
        val items = dependency.favoritableItems.mapNotNull { it.toFavoriteItem() }
        // The same list goes in as the add argument when favoriting and as the remove argument
        // when unfavoriting, with null in the other slot; for example, isFavorite true gives
        // (items, null). take(1) with ignoreElements turns the first emission into completion.
        compositeDisposable.add(dependency.profileManager
            .updateFavorites(items.takeIf { isFavorite }, items.takeUnless { isFavorite })
            .take(1)
            .ignoreElements()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // Reports the new state together with the page's favoriteable item and whether
                    // it is a personality page.
                    favoriteStateEvent.value =
                        FavoriteStateModel(isFavorite, false, generateFavoriteableItem(), favoriteTypeIsPersonality)
                },
                {
                    Timber.e(it, "failed to save favorite")
                    // Restores the state from before the toggle; the setter rebuilds the action
                    // bar once more.
                    favoriteState = !isFavorite
                }
            )
        )
    }

    fun toggleReminderState() {
        reminderState = !reminderState
    }

    /**
     * The JvmName keeps the "is" prefix in the getter name seen from Java; each read asks the
     * repository for its LiveData again.
     */
    @get:JvmName("getIsOfflineDownloadsAvailableLiveData")
    val isOfflineDownloadsAvailableLiveData: LiveData<Boolean> get() = offlineVideoRepository.isAvailable()

    /**
     * Must run on the main thread because it uses setValue. The configuration is stored before it
     * is applied, so later reloadActionBar calls reuse it.
     */
    @MainThread
    private fun setDetailScreenConfiguration(configuration: DetailScreenConfiguration) {
        detailScreenConfigurationLiveData.value = configuration
        applyDetailScreenConfiguration(configuration, getTrailerUrl())
    }

    /**
     * Only runs when the ENABLE_TVE flag is on. It is called from first loads only, and any
     * earlier auth subscription is disposed first, so at most one listener is active. Each auth
     * event triggers refreshScreen, which itself moves its results to the ui scheduler.
     */
    private fun listenForAuthChanges() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
            authChangesDisposable?.dispose()
            val disposable = detailScreenRepository.listenToAuthChanges().subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                    {
                        refreshScreen()
                    },
                    { throwable ->
                        Timber.w("error listening to auth changes $throwable")
                    }
                )
            authChangesDisposable = disposable
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Null or empty codes are skipped. singleOrError fails when the source emits nothing or more
     * than one value, and failures are only logged. The state goes out as a ReminderEventItem
     * paired with the code, not into reminderState.
     */
    @VisibleForTesting
    fun loadReminderDependencies(showCode: String?) {
        showCode?.let {
            if (it.isNotEmpty()) {
                compositeDisposable.add(detailScreenRepository.getReminderState(it)
                    .singleOrError()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ state ->
                        reminderEventItem.value = ReminderEventItem(it, state)
                    }, { throwable ->
                        Timber.e(throwable, "error getting reminder state ")
                    })
                )
            }
        }
    }

    /**
     * The favorite check runs on the io scheduler. The page counts as favorited when any of its
     * items is already in the profile's list; for example, three items with one already saved
     * gives true. The dependency is stored before favoriteState is set, so a later toggle can save
     * through it.
     */
    @VisibleForTesting
    fun loadFavoriteViewModelDependencies(favoritableItems: List<FavoritableItem>) {
        compositeDisposable.add(detailScreenRepository.getFavoritableDependencies(favoritableItems)
            .singleOrError()
            // whether the profile's favorites hold the page's items already
            .map { dependency ->
                val favorites = dependency.profileManager.getFavoritesList()
                // Pairs the dependency with the check result so both reach the ui callback
                // together.
                dependency to dependency.favoritableItems.mapNotNull { it.toFavoriteItem() }.any { it in favorites }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { (dependency, isFavorite) ->
                    favoriteDependency.value = dependency
                    favoriteState = isFavorite
                }, { throwable ->
                    Timber.w("error getting favorite dependency $throwable")
                }
            )
        )
    }

    /**
     * doOnSubscribe runs on whichever thread subscribes, so Loading is posted rather than set.
     * Unlike refreshScreen, this path counts collection members, runs the upcoming check and
     * starts the auth listener.
     */
    fun startScreen() {
        this.compositeDisposable.add(detailScreenRepository.loadDetailScreen()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { detailShowcaseType.postValue(Status.Loading) }
            .subscribe(
                { screen ->
                    collectionCount = screen.panels.totalNumberOfMembers
                    // Must run before setup, because setup passes isUpcomingCollection into the
                    // showcase and areRemindersAvailable reads it.
                    determineIsUpcomingProgram(screen)
                    // A refType of "Category" in any letter case takes the category path; any
                    // other value is cast to DetailScreen in startDetail.
                    if (screen.refType.equals("Category", true)) {
                        startCategory(screen, false)
                    } else {
                        startDetail(screen, false)
                    }
                },
                { throwable ->
                    Timber.w("error loading detail screen $throwable")
                    detailShowcaseType.value = Status.Error(throwable)
                }
            ))
    }

    /**
     * Callbacks arrive on the io scheduler, so the predicate is evaluated there and updateBookmark
     * uses postValue throughout.
     */
    fun observeVideoBookmarkUpdate(shouldUpdateDetailScreen: () -> Boolean) {
        compositeDisposable.add(videoBookmarkManager.notifyOnUpdate()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe(
                { bookmarkMap ->
                    if (shouldUpdateDetailScreen()) {
                        updateBookmark(bookmarkMap)
                    }
                }, {
                    Timber.e(it, "Error on checkForVideoBookmarkUpdate()")
                }
            ))
    }

    /**
     * Only acts on a successful showcase whose video uid appears in the map. The bookmark is
     * written into the existing video item in place, and the same Success and model are re-posted
     * so observers redraw with it.
     */
    private fun updateBookmark(map: Map<String, VideoBookmark>) {
        (detailShowcaseType.value as? Status.Success)?.let { success ->
            val showcaseVideoItem = success.model.showcaseVideoItem
            map[showcaseVideoItem.uid]?.let { bookmark ->
                showcaseVideoItem.updateOfflineBookmark(bookmark.timeInSecs)
                detailShowcaseType.postValue(success)
                showcaseModel.postValue(success.model)
            }
        }
        _bookmarkLiveData.postValue(map)
    }

    /**
     * Looks only at the first item of the first panel and only if it is a ShowItem. For example,
     * zero full episodes and zero movies, or a latest air date after dateProvider.now, both mark
     * the collection upcoming; three episodes with a past air date leave the flag as it was.
     */
    private fun determineIsUpcomingProgram(detailScreenItem: CategoryDetailsScreen) {
        val members = detailScreenItem.panels.members
        if (members.size > 0) {
            val panel = members[0]
            val panelItemMembers = panel?.items?.members
            if (panelItemMembers != null && panelItemMembers.size > 0) {
                val firstItem = panelItemMembers[0]
                (firstItem as? ShowItem)?.let { show ->
                    val fullEpisodeCount = show.fullEpisodeCount
                    val movieCount = show.movieCount
                    val originalAirDate = show.latest?.originalAirDate
                    val noItemCounts = fullEpisodeCount == 0 && movieCount == 0
                    val airDateAfterNow = originalAirDate?.after(dateProvider.now) ?: false
                    isUpcomingCollection = isUpcomingCollection || noItemCounts || airDateAfterNow
                }
            }
        }
    }

    /**
     * Single.just emits as soon as it is subscribed, so setup runs synchronously on the calling
     * thread. "league" in any case selects the league layout and any other type the personality
     * layout; a null categoryType skips setup but still starts the auth listener on first load.
     */
    private fun startCategory(screen: CategoryDetailsScreen, isScreenRefresh: Boolean) {
        this.compositeDisposable.add(Single.just(screen)
            .subscribe(
                { categoryDetailsScreen ->
                    screen.categoryType?.let { categoryType ->
                        if (categoryType.equals("league", true)) {
                            setupLeagueDetailScreen(categoryDetailsScreen)
                        } else {
                            setupPersonalityDetailScreen(categoryDetailsScreen)
                        }
                    }
                    if (!isScreenRefresh) {
                        listenForAuthChanges()
                    }
                },
                { throwable ->
                    Timber.w("error loading detail screen $throwable")
                    detailShowcaseType.value = Status.Error(throwable)
                }
            )
        )
    }

    /**
     * The cast to DetailScreen expects every non-category screen to be of that type. Refreshes
     * pass true so no second auth listener is started.
     */
    private fun startDetail(screen: AbstractScreen, isScreenRefresh: Boolean) {
        this.compositeDisposable.add(Single.just(screen)
            .subscribe(
                { detailScreenItem ->
                    setupDetailScreen(detailScreenItem as DetailScreen)
                    if (!isScreenRefresh) {
                        listenForAuthChanges()
                    }
                },
                { throwable ->
                    Timber.w("error loading detail screen $throwable")
                    detailShowcaseType.value = Status.Error(throwable)
                }
            ))
    }

    /**
     * Re-sets the showcase and pager to their current values so observers draw them again; unset
     * values are left alone.
     */
    fun redrawScreen() {
        showcaseModel.value?.let {
            getLatestShowcase()
        }
        viewPagerData.value?.let {
            viewPagerData.value = viewPagerData.value
        }
    }

    /**
     * Reloads after an auth change; collectionCount and the upcoming check stay as the first load
     * left them. Errors are posted because this may be invoked from the io-scheduler auth
     * callback.
     */
    private fun refreshScreen() {
        compositeDisposable.add(detailScreenRepository.loadDetailScreen()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { detailShowcaseType.postValue(Status.Loading) }
            .subscribe(
                { screen ->
                    if (screen.refType.equals("Category", true)) {
                        startCategory(screen, true)
                    } else {
                        startDetail(screen, true)
                    }
                },
                { throwable ->
                    Timber.w("error refreshDetailScreen $throwable")
                    detailShowcaseType.postValue(Status.Error(throwable))
                }
            )
        )
    }

    /**
     * Builds the showcase with the current upcoming flag and auth state. The hero image is set
     * only for an image-URL asset and is null otherwise. brandingItem and showCode are assigned
     * before the reminder and web view CTA loads, which read them.
     */
    private fun setupDetailScreen(detailScreen: DetailScreen) {
        val showcaseModel = ShowcaseProvider(
            ShowcaseModelAdapter(
                ShowcaseProvider.ShowcaseBuilderInfo(),
                videoBookmarkManager,
                playabilityStateSelector,
                featureFlagReader
            )
        )
            .createShowcaseModel(
                DetailScreenType.GenericDetailScreen(
                    detailScreen,
                    isUpcomingCollection
                ),
                authManager.isUserAuthenticated()
            )
        heroImageUrl.value = (showcaseModel.heroImage as? AssetType.ImageUrlAsset)?.url
        this.showcaseModel.value = showcaseModel
        val detailsModelAdapter = DetailsModelAdapter(CommonStringsProvider)
        val detailsModel = detailsModelAdapter.adapt(detailScreen)
        // A showcase without a real video keeps any earlier personalized model.
        if (showcaseModel.showcaseVideoItem != VideoItem.EMPTY) {
            personalizedShowcaseVideoModel = showcaseModel.personalizedShowcaseVideoModel
        }
        // The first episode is only resolved when offline downloads are available, so
        // onDownloadSelected falls back to the overlay event otherwise.
        if (offlineVideoRepository.isAvailable().booleanValue()) {
            firstEpisodeVideoItem = detailsModelAdapter.adaptFirstVideoItem(detailScreen)
        }
        headerToolbarTitle.value = detailsModel.brandingItem?.name
        viewPagerData.value = detailsModel
        brandingItem = detailsModel.brandingItem
        favoriteableItem = FavoriteableItemAdapter().adapt(brandingItem)
        showId = detailsModel.brandingItem?.id
        showCode = detailsModel.brandingItem?.showCode
        shareUrlLiveData.value = detailsModel.brandingItem?.url
        detailScreenTrackingData = detailScreen.trackingData
        // Success is published after the hero image, showcase and pager values are set.
        detailShowcaseType.value = Status.Success(showcaseModel)
        detailsModel.brandingItem?.favoritableItems?.let { loadFavoriteViewModelDependencies(it) }
        loadReminderDependencies(showCode)
        loadDetailScreenConfig(detailScreen.getTemplateType())
        loadWebViewCta()
        favoriteableItem = FavoriteableItemAdapter().adapt(detailsModel.brandingItem)
    }

    /**
     * A failed fetch is only logged, so the action bar, DalbeBex and toast duration stay as they
     * were.
     */
    private fun loadDetailScreenConfig(templateName: String) {
        this.compositeDisposable.add(detailScreenConfigurationRepository.getDetailScreenConfiguration(templateName)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { setDetailScreenConfiguration(it) },
                { Timber.e(it, "Error retrieving seriesDetail from config") }
            )
        )
    }

    /**
     * Unlike the league layout, the pager is always filled here, even when the adapted model
     * carries a no-content message. showId comes from the adapted model and showCode from the
     * latest video item. The personality flag is set last.
     */
    private fun setupPersonalityDetailScreen(categoryDetailsScreen: CategoryDetailsScreen) {
        val models: ShowcaseModel = ShowcaseProvider(
            ShowcaseModelAdapter(
                ShowcaseProvider.ShowcaseBuilderInfo(),
                videoBookmarkManager,
                playabilityStateSelector,
                featureFlagReader
            )
        )
            .createShowcaseModel(
                DetailScreenType.PersonalityScreen(categoryDetailsScreen),
                authManager.isUserAuthenticated()
            )
        detailShowcaseType.value = Status.Success(models)
        heroImageUrl.value = models.heroImage.asset
        headerToolbarTitle.value = categoryDetailsScreen.name
        val detailsModelAdapter = DetailsModelAdapter(CommonStringsProvider)
        if (offlineVideoRepository.isAvailable().booleanValue()) {
            firstEpisodeVideoItem = detailsModelAdapter.adaptFirstVideoItem(categoryDetailsScreen)
        }
        showcaseModel.value = models
        if (models.showcaseVideoItem != VideoItem.EMPTY) {
            // Built directly from the showcase video item with the current authentication state.
            personalizedShowcaseVideoModel = PersonalizedShowcaseVideoModel(
                    models.showcaseVideoItem,
                    authManager.isAuthenticated(),
                    playabilityStateSelector
                )
        }
        viewPagerData.value = detailsModelAdapter.adapt(categoryDetailsScreen)
        val categoryDetailsAdaptedModel = detailsModelAdapter.adapt(categoryDetailsScreen)
        val latestVideoItem = categoryDetailsScreen.latestVideoItem
        showId = categoryDetailsAdaptedModel.id
        showCode = latestVideoItem?.showCode
        loadDetailScreenConfig(categoryDetailsScreen.getTemplateType())
        loadReminderDependencies(showCode)
        categoryDetailsScreen.favoritableItems?.let {
            loadFavoriteViewModelDependencies(it)
        }
        loadWebViewCta()
        favoriteableItem = FavoriteableItemAdapter().adapt(categoryDetailsScreen)
        favoriteTypeIsPersonality = true
    }

    /**
     * When the adapted model has a no-content message, that message is published instead of pager
     * data. showId comes from the screen's own id, and no favorite dependencies are loaded on this
     * layout, so saveFavoriteState finds no dependency.
     */
    private fun setupLeagueDetailScreen(categoryDetailsScreen: CategoryDetailsScreen) {
        val models: ShowcaseModel = ShowcaseProvider(
            ShowcaseModelAdapter(
                ShowcaseProvider.ShowcaseBuilderInfo(),
                videoBookmarkManager,
                playabilityStateSelector,
                featureFlagReader
            )
        )
            .createShowcaseModel(
                DetailScreenType.LeagueScreen(categoryDetailsScreen),
                authManager.isUserAuthenticated()
            )
        detailShowcaseType.value = Status.Success(models)
        heroImageUrl.value = models.heroImage.asset
        headerToolbarTitle.value = categoryDetailsScreen.name
        showcaseModel.value = models
        if (models.showcaseVideoItem != VideoItem.EMPTY) {
            personalizedShowcaseVideoModel = PersonalizedShowcaseVideoModel(
                    models.showcaseVideoItem,
                    authManager.isAuthenticated(),
                    playabilityStateSelector
                )
        }
        val detailsModelAdapter = DetailsModelAdapter(CommonStringsProvider)
        val categoryDetailsAdaptedModel = detailsModelAdapter.adapt(categoryDetailsScreen)
        if (categoryDetailsAdaptedModel.noContentMessage == null) {
            viewPagerData.value = categoryDetailsAdaptedModel
        } else {
            _noContentMessageLiveData.value = categoryDetailsAdaptedModel.noContentMessage
        }
        val latestVideoItem = categoryDetailsScreen.latestVideoItem
        showId = categoryDetailsScreen.id
        showCode = latestVideoItem?.showCode
        loadDetailScreenConfig(categoryDetailsScreen.getTemplateType())
        loadReminderDependencies(showCode)
        loadWebViewCta()
        favoriteableItem = FavoriteableItemAdapter().adapt(categoryDetailsScreen)
    }

    /**
     * There is no subscribeOn, so the request starts on the subscribing thread and only the result
     * moves to the ui scheduler. brandingItem is only assigned in setupDetailScreen, so category
     * pages pass a null show code. Failures are logged at debug level.
     */
    private fun loadWebViewCta() {
        compositeDisposable.add(detailScreenRepository.getWebViewCta(
            brandingItem?.showCode).observeOn(
            schedulerProvider.ui()
        )
            .subscribe(
                { webViewCtaConfigData ->
                    webViewCta.value = webViewCtaConfigData
                },
                { throwable ->
                    Timber.d(
                        throwable,
                        "there was an error trying to get configuration data"
                    )
                }
            ))
    }

    /**
     * Toast duration is updated first, then DalbeBex, then the action bar; a non-null trailer URL
     * enables the trailer entries in both.
     */
    private fun applyDetailScreenConfiguration(configuration: DetailScreenConfiguration, trailerUrl: String?) {
        toastDurationInMillis = configuration.toastDurationInMilliseconds.toInt()
        adaptDalbeBex(configuration.dalbeBexItems, trailerUrl)
        adaptActionBar(configuration.actionBarItems, trailerUrl)
    }

    /**
     * An empty item set emits nothing, so the last action bar stays visible. The current favorite,
     * reminder and visibility values are used, which is why their setters reload.
     */
    private fun adaptActionBar(actionBarItems: ActionBarItems, trailerUrl: String?) {
        if (!actionBarItems.isEmpty()) {
            val actionBarContentItems = detailsActionItemAdapter.adapt(
                actionBarItems,
                favoriteState,
                reminderState,
                trailerUrl != null
            )
            _actionBarLiveData.value = actionBarAdapter.adapt(actionBarContentItems, actionBarVisible)
        }
    }

    /**
     * Does nothing until a configuration is stored; the trailer URL is read again on each reload.
     */
    private fun reloadActionBar() {
        detailScreenConfigurationLiveData.value?.let { applyDetailScreenConfiguration(it, getTrailerUrl()) }
    }

    /**
     * Offline availability and reminder availability are read at call time, so the model reflects
     * the state at the last configuration apply.
     */
    private fun adaptDalbeBex(dalbeBexItems: DalbeBexItems, trailerUrl: String?) {
        dalbeBex =
            DalbeBexAdapter().adapt(
                dalbeBexItems,
                trailerUrl,
                offlineVideoRepository.isAvailable().booleanValue(),
                areRemindersAvailable()
            )
        isDalbeBexEnabled.value = true
    }

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale, so the comparison with
     * the SERIES value is stable.
     */
    private fun areRemindersAvailable(): Boolean =
        isUpcomingCollection ||
                seriesType.lowercase(Locale.ROOT) == CollectionItemType.SeriesType.SERIES.value

    /**
     * A SeasonItem's own "logoCenter" image wins, then the branding item's. A non-empty logo URL
     * is published; otherwise the branding name is published if not blank; if both are missing
     * nothing changes.
     */
    fun refreshHeaderLogoOrText(item: AbstractItem?) {
        val headerLogoUrl = if (item is SeasonItem) {
            item.images?.getImage("logoCenter")
                ?: getHeaderLogoFromShowBrandingItem()
        } else {
            getHeaderLogoFromShowBrandingItem()
        }

        if (headerLogoUrl.isNotEmpty()) {
            _headerLogoUrlLiveData.value = headerLogoUrl
        } else if (brandingItem?.name.isNullOrBlank().not()) {
            _headerTitleTextLiveData.value = brandingItem?.name
        }
    }

    /**
     * Returns an empty string when there is no branding item, no images or no such image.
     */
    private fun getHeaderLogoFromShowBrandingItem(): String {
        return brandingItem?.images?.getImage("logoCenter").orEmpty()
    }

    /**
     * Without tracking data the recommendationId is sent as an empty string.
     */
    fun generateDetailPageViewEvent(): DetailPageViewedMetricsData {
        val recommendationId = detailScreenTrackingData?.properties?.recommendationId
        return DetailPageViewedMetricsData(brandingItem, recommendationId.orEmpty())
    }

    /**
     * The flag is set before the data is built, so even a null result uses up the single report;
     * every later call returns null.
     */
    fun generateDefaultPageState(currentViewedItem: AbstractItem?): DetailPageContentSectionMetricsData? {
        var pageState: DetailPageContentSectionMetricsData? = null
        if (!previouslyTracked) {
            previouslyTracked = true
            pageState = generateCurrentDetailScreenContentSectionData(currentViewedItem)
        }
        return pageState
    }

    fun generateFavoriteableItem(): FavoriteableItem {
        return favoriteableItem ?: FavoriteableItemAdapter().adapt(brandingItem)
    }

    fun generateSectionName(): String? {
        return brandingItem?.name
    }

    /**
     * True when the branding item is a movie, special or series; false when there is no branding
     * item.
     */
    fun generateIsSeasonOrSeries(): Boolean {
        return brandingItem?.let { item ->
            (item.isMovie || item.isSpecial || item.isSeries)
        } ?: false
    }

    data class ShareInfo(val url: String, val showName: String, val appName: String, val linkText: String, val subjectText: String)

    /**
     * Returns null unless both the share URL and the show name are known. The {showName}
     * placeholder in the share text is replaced and the URL is appended after a space; for
     * example, a template "Watch {showName}" with name N and URL u gives "Watch N u".
     */
    fun getShareInfo(): ShareInfo? {
        val url = shareUrlLiveData.value
        val showName = brandingItem?.name
        val appName = stringsProvider.getString(R.string.app_friendly_name)
        val linkText = stringsProvider.getString(R.string.share_action_text).replace(
            "{showName}",
            showName ?: ""
        ) + " " + url
        val subjectText = stringsProvider.getString(R.string.share_action_subject)
        return if (url != null && showName != null) {
            ShareInfo(url, showName, appName, linkText, subjectText)
        } else null
    }

    /**
     * The category type and tags come from the current showcase model, so they are null before the
     * showcase is built.
     */
    fun generateCurrentDetailScreenContentSectionData(currentViewedItem: AbstractItem?): DetailPageContentSectionMetricsData? {
        return DetailScreenMetricsAdapter(
            collectionTitle,
            collectionType,
            brandingItem,
            currentViewedItem,
            showcaseModel.value?.categoryType,
            showcaseModel.value?.categoryTags
        ).adaptDetailScreenContentSectionMetrics()
    }

    /**
     * Does nothing without a personalized model or a latest video.
     */
    fun playPersonalizedShowcaseVideo() {
        personalizedShowcaseVideoModel?.also {
            it.latestVideo?.also { videoItem ->
                videoSessionInteractor.requestPlayback(videoItem, PlaybackOptions(NavigationOrigin.DETAIL_SCREEN))
            }
        }
    }

    /**
     * True only when a downloaded, unexpired asset was found and playback was requested; false
     * when there is no model or id, offline is unavailable, or the asset is missing or expired.
     */
    fun willPlayDownloadedShowcaseVideo(): Boolean = personalizedShowcaseVideoModel?.getId()?.let {
        maybePlayDownloadedVideoIfAvailable(it)
    } ?: false

    fun playTrailer() {
        getTrailerUrl()?.run {
            videoSessionInteractor.requestPlayback(this, PlaybackOptions(NavigationOrigin.DETAIL_SCREEN))
        }
    }

    /**
     * Read from the current showcase value, so it is null before any showcase is built and the
     * action bar then shows no trailer entry.
     */
    @VisibleForTesting
    fun getTrailerUrl(): String? {
        return showcaseModelLiveData.value?.trailerUrl
    }

    /**
     * A positive bookmark selects a resume playback starting at that bookmark, anything else a
     * plain watch; for example, bookmark 0 gives OnDemandWatch and 120 gives OnDemandResume.
     */
    private fun getPlaybackBundle(
        playerScreenUrl: String,
        audioOnly: Boolean,
        network: String,
        bookmark: Long = 0L,
        id: String,
        siteSection: String
    ): Bundle {
        return bundleOf(
            EXTRA_PLAYBACK_TYPE_WITH_DATA to when {
                bookmark > 0L -> PlaybackTypeWithData.OnDemand.OnDemandResume(
                    playerScreenUrl, audioOnly, network, null, null, bookmark, id, siteSection
                )
                else -> PlaybackTypeWithData.OnDemand.OnDemandWatch(
                    playerScreenUrl, audioOnly, network, null, null, id, siteSection
                )
            },
            "source_name" to "detail"
        )
    }

    /**
     * Returns the first panel whose id equals panelId, or null when no pager model exists or
     * nothing matches; a null panelId matches only a panel with a null id.
     */
    fun getPanelById(panelId: String?): DetailsScreenPanel? =
        viewPagerData.value?.panels?.members?.firstOrNull { panelId == it.id }

    /**
     * The algorithm name, salt and per-byte format all come from string resources. The device id
     * bytes and then the salt bytes, both UTF-8, feed one digest. Callers must pass a non-null
     * deviceId: the !! throws otherwise, and only NoSuchAlgorithmException is caught, which
     * returns an empty string.
     */
    fun generateWebEncryptedKey(deviceId: String?): String {
        val salt = stringsProvider.getString(R.string.salt)
        return try {
            val digest: MessageDigest =
                MessageDigest.getInstance(stringsProvider.getString(R.string.sha_256))
            digest.update(deviceId!!.toByteArray(Charsets.UTF_8))
            digest.update(salt.toByteArray(Charsets.UTF_8))
            val digestBytes = digest.digest()
            val sb = StringBuilder()
            for (b in digestBytes) {
                sb.append(
                    String.format(
                        stringsProvider.getString(R.string.web_encrypted_key_string_format),
                        b.toInt() and 0xFF
                    )
                )
            }
            sb.toString()
        } catch (exception: NoSuchAlgorithmException) {
            Timber.e(exception, "There was an error getting web encrypted key")
            ""
        }
    }

    /**
     * Any of these gives false: offline downloads unavailable, no asset for the id, or an expired
     * asset. Otherwise the asset is converted with current bookmarks, played, and true is
     * returned.
     */
    private fun maybePlayDownloadedVideoIfAvailable(assetId: String): Boolean {
        if (!offlineVideoRepository.isAvailable().booleanValue()) return false

        val mediaInfo = offlineVideoRepository.getByAssetId(assetId)?.takeIf {
            it.downloadStatus != AssetStatus.EXPIRED
        }?.toVideoSession(videoBookmarkManager) ?: return false

        videoSessionInteractor.requestPlayback(mediaInfo)
        return true
    }

    private fun startVideoFlow(videoItem: VideoItem) {
        videoSessionInteractor.requestPlayback(videoItem, PlaybackOptions(NavigationOrigin.DETAIL_SCREEN))
    }

    /**
     * The overlay model is built with an empty second argument and published for the view to show.
     */
    private fun startUpcomingOverlay(videoItem: VideoItem) {
        val upcomingProgramDetails = UpcomingProgramDetailsAdapter(CommonStringsProvider).adapt(
            videoItem, ""
        )
        _upcomingProgramDetailsItem.value = upcomingProgramDetails
    }

    /**
     * When the device reports no network, the no-internet error is used at once. Otherwise the
     * repository is asked: connected gives the generic error, not connected gives the no-internet
     * error, and a failed check falls back to the generic error.
     */
    fun findErrorMessage(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            compositeDisposable.add(detailScreenRepository.getIsConnected()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ isConnected ->
                    detailScreenErrorMessage.value = if (isConnected) {
                        getDefaultErrorMessage()
                    } else {
                        getNoInternetErrorMessage()
                    }
                }, { throwable ->
                    Timber.w("error checking internet connection $throwable")
                    detailScreenErrorMessage.value = getDefaultErrorMessage()
                })
            )
        } else {
            detailScreenErrorMessage.value = getNoInternetErrorMessage()
        }
    }

    private fun getDefaultErrorMessage(): DetailScreenError {
        val errorMessage = stringsProvider.getString(R.string.msg_error_generic)
        return DetailScreenError(msg = errorMessage, isDialog = false)
    }

    private fun getNoInternetErrorMessage(): DetailScreenError {
        val errorMessage = stringsProvider.getString(R.string.connectionError_clientTitle)
        // The no-internet error sets isDialog (the third argument) to true, while the generic error sets
        // it to false.
        return DetailScreenError(
            errorMessage,
            String.format(
                stringsProvider.getString(R.string.connectionError_clientMessage),
                stringsProvider.getString(R.string.app_name)
            ),
            true
        )
    }

    /**
     * Returns the same Items instance with matching videos changed in place. For each downloaded
     * asset, the first item with the same id gets the asset's duration and bookmark, with 0.0 and
     * 0 standing in for missing values; nothing changes when offline downloads are unavailable.
     */
    fun getUpdatedOfflineBookmarkItems(items: Items): Items {
        if (!offlineVideoRepository.isAvailable().booleanValue()) {
            return items
        }
        val assets = offlineVideoRepository.getAllAssets()
        for (asset in assets) {
            val bestVideoItem = asset.metaData.playerScreenVideoItem
            val video = items.members?.firstOrNull { (it as? VideoItem)?.id == bestVideoItem?.id } as? VideoItem
            video?.apply {
                durationInSeconds = bestVideoItem?.durationInSeconds ?: 0.0
                updateOfflineBookmark(bestVideoItem?.bookmarkPosition ?: 0)
            }
        }
        return items
    }

    /**
     * With a known first episode, that episode is emitted for download; otherwise the overlay
     * event fires.
     */
    fun onDownloadSelected() {
        firstEpisodeVideoItem?.let {
            firstEpisodeVideoItemLiveData.value = it
        } ?: run { _downloadOverlayEvent.value = Unit }
    }

    /**
     * Updates are ignored unless they concern the first episode resolved at setup.
     */
    fun updateDownloadTrayState(assetId: String, downloadStatus: VideoItemDownloadStatus) {
        firstEpisodeVideoItem?.let {
            if (assetId == it.id) {
                _downloadStatusOfDalbeBexLiveData.value = DownloadDalbeBexDownloadStatus(assetId, downloadStatus)
            }
        }
    }

    /**
     * clear disposes all subscriptions while leaving the container usable.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Upcoming listings open the details overlay instead of playing; other items try an offline
     * copy first and stream only when none was played.
     */
    fun onVideoItemClicked(videoItem: VideoItem) {
        val assetId = videoItem.id
        if (isUpcomingEpgListing(videoItem)) {
            startUpcomingOverlay(videoItem)
        } else if (!maybePlayDownloadedVideoIfAvailable(assetId)) {
            startVideoFlow(videoItem)
        }
    }

    /**
     * Uses the wall clock rather than dateProvider, and the start must be strictly later than now;
     * for example, a listing starting in one minute is upcoming and one that started is not.
     */
    @VisibleForTesting
    fun isUpcomingEpgListing(videoItem: VideoItem) =
        videoItem.refType == CollectionItemType.RefType.EPG_LISTING.value && videoItem.startDate.time > System.currentTimeMillis()

    /**
     * Sub-ratings are joined with no separator, and the content rating is uppercased. With a blank
     * rating the sub-ratings stand alone; otherwise the rating, a space and the sub-ratings are
     * uppercased together; for example, "tv-14" with "d" and "l" gives "TV-14 DL". With no
     * sub-ratings only the uppercased rating, or an empty string, is returned.
     */
    private fun getFormattedSubRating(personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel): String {
        personalizedShowcaseVideoModel.getSubRatings()?.takeIf { CollectionUtils.isCollectionNotEmpty(it) }?.let { subRatings ->
            val formattedSubRating: StringBuilder = StringBuilder()
            subRatings.forEach { subRating ->
                formattedSubRating.apply { append(subRating) }
            }
            val formattedContentRating = personalizedShowcaseVideoModel.getContentRating()?.uppercase(Locale.ROOT)?.orEmpty().orEmpty()
            if (formattedContentRating.isBlank()) {
                if (formattedSubRating.toString().isBlank().not()) {
                    return formattedSubRating.toString()
                }
            } else {
                val captions = "$formattedContentRating $formattedSubRating".uppercase(Locale.ROOT)
                if (captions.isBlank().not()) {
                    return captions
                }
            }
        }
        return personalizedShowcaseVideoModel.getContentRating()?.uppercase(Locale.ROOT)?.takeIf { it.isNotBlank() }.orEmpty()
    }

    /**
     * Movies get the release text with the year, the rating, the sub-ratings and the duration;
     * specials get the expiry text when ENABLE_TVE is on, the released or airing text with the
     * year, the sub-ratings and the duration; upcoming showcases get nothing; other types use the
     * model's own metadata. Separators only go between non-blank parts; for example, a movie with
     * no release year, rating "PG", no sub-ratings and duration D gives "PG · D".
     */
    fun getShowcaseMetadata(
        expiresIn: String,
        detailShowcaseModel: ShowcaseModel,
        personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
        releasedStringResource: String,
        airingStringResource: String
    ): CharSequence {
        val showcaseMetadataBuilder = StringBuilder()
        when (detailShowcaseModel.showcaseType) {
            is ShowcaseType.MovieShowcase -> {
                personalizedShowcaseVideoModel.getReleaseYear()
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        showcaseMetadataBuilder.append("${releasedStringResource} ${it}")
                    }
                (detailShowcaseModel.showcaseType as? ShowcaseType.MovieShowcase)?.mpaaRating
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        if (showcaseMetadataBuilder.isNotBlank()) {
                            showcaseMetadataBuilder.append(SHOWCASE_METADATA_SEPARATOR)
                        }
                        showcaseMetadataBuilder.append(it)
                    }
                appendFormattedSubRatingAndDuration(personalizedShowcaseVideoModel, showcaseMetadataBuilder)
            }
            is ShowcaseType.SpecialShowcase -> {
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    showcaseMetadataBuilder.append(expiresIn)
                }
                val originalAirDate = personalizedShowcaseVideoModel.getOriginalAirDate()
                originalAirDate?.let { date ->
                    if (showcaseMetadataBuilder.isNotBlank()) {
                        showcaseMetadataBuilder.append(SHOWCASE_METADATA_SEPARATOR)
                    }
                    // A date equal to now is not before it, so it counts as airing.
                    if (date.before(Date())) {
                        showcaseMetadataBuilder.append(releasedStringResource)
                    } else {
                        showcaseMetadataBuilder.append(airingStringResource)
                    }
                    // The year is taken in the default time zone of Calendar.getInstance.
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    showcaseMetadataBuilder.append(" ")
                    showcaseMetadataBuilder.append(calendar.get(Calendar.YEAR))
                }
                appendFormattedSubRatingAndDuration(personalizedShowcaseVideoModel, showcaseMetadataBuilder)
            }
            is ShowcaseType.UpcomingShowcase -> {
                // Upcoming showcases carry no metadata line
            }
            else -> {
                showcaseMetadataBuilder.append(personalizedShowcaseVideoModel.getMetadata() ?: "")
            }
        }
        return showcaseMetadataBuilder.toString()
    }

    /**
     * The separator is added only when the builder already holds text, so neither part can lead
     * the line with a separator.
     */
    private fun appendFormattedSubRatingAndDuration(
        personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
        showcaseMetadataBuilder: StringBuilder
    ) {
        val formattedSubRating = getFormattedSubRating(personalizedShowcaseVideoModel)
        if (formattedSubRating.isNotBlank()) {
            if (showcaseMetadataBuilder.isNotBlank()) {
                showcaseMetadataBuilder.append(SHOWCASE_METADATA_SEPARATOR)
            }
            showcaseMetadataBuilder.append(formattedSubRating)
        }
        val formattedDuration = getFormattedDuration(personalizedShowcaseVideoModel)
        if (formattedDuration.isNotBlank()) {
            if (showcaseMetadataBuilder.isNotBlank()) {
                showcaseMetadataBuilder.append(SHOWCASE_METADATA_SEPARATOR)
            }
            showcaseMetadataBuilder.append(formattedDuration)
        }
    }

    /**
     * Returns an empty string when there is no duration or when it formats to blank text.
     */
    private fun getFormattedDuration(personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel): String {
        personalizedShowcaseVideoModel.getDurationInSeconds()
            ?.let { TimeFormatter.formatDuration(it.toDouble()) }
            ?.takeIf { it.isNotBlank() }
            ?.let {
                return it
            }
        return ""
    }

    /**
     * An empty URL yields a failed Single instead of a repository request.
     */
    fun getItems(url: String): Single<Items> {
        return when (url.isNotEmpty()) {
            true -> detailScreenRepository.getItems(url)
            else -> Single.error(IllegalArgumentException("Invalid URL for items"))
        }
    }

    fun getInteractiveMvpdLogoDestinationUrl(currentMvpdId: String): String {
        return interactiveMvpdLogoRepository.getInteractiveMvpdLogoActionDestination(currentMvpdId)
    }

    /**
     * The payload fixes the WATCH action, DETAIL location and THUMBNAIL element, with
     * collectionCount from the first load as the last value.
     */
    fun itemSelected(
        videoItem: VideoItem,
        collectionItemMetadata: CollectionItemMetadata,
        subtitle: String?
    ) {
        val data = PlaylistItemSelectedData(
            PageActionType.WATCH,
            collectionItemMetadata.collectionTitle,
            videoItem.seriesName,
            subtitle,
            PlaylistItemSelectedData.Location.DETAIL,
            PlaylistItemSelectedData.UIElementUsed.THUMBNAIL,
            collectionItemMetadata.collectionItemPosition,
            collectionItemMetadata.collectionPosition,
            collectionItemMetadata.collectionSize,
            collectionCount
        )
        navigationMetricsFacade.trackPlaylistItemSelected(data)
    }

    /**
     * Resume applies only from 5 to 90 inclusive; otherwise playback restarts at 0. For example, 4
     * gives 0, 5 and 90 give the bookmark, and 91 gives 0.
     */
    fun getResumeProgress(bookmarkInSecond: Long, progress: Int): Long {
        return if (progress in 5..90) {
            bookmarkInSecond
        } else {
            0
        }
    }

    /**
     * Ignores modelClass and builds a DetailScreenViewModel whatever is asked, with the unchecked
     * cast hiding any mismatch. The API repository is passed where the view model expects a
     * DetailScreenRepository, and each create starts a new screen load.
     */
    class Factory(
        private val detailScreenRepository: DetailScreenApiRepository,
        private val offlineVideoRepository: OfflineVideoRepository,
        private val schedulerProvider: SchedulerProvider,
        private val stringsProvider: StringProvider,
        private val dateProvider: DateProvider,
        private val detailScreenMetadata: DetailScreenMetadata,
        private val detailScreenConfigurationRepository: DetailScreenConfigurationRepository,
        private val actionBarAdapter: ActionBarAdapter,
        private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
        private val navigationMetricsFacade: NavigationMetricsFacade,
        private val featureFlagReader: FeatureFlagReader,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val authManager: AuthManager,
        private val videoSessionInteractor: VideoSessionInteractor,
        private val playabilityStateSelector: PlayabilityStateSelector
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailScreenViewModel(
                detailScreenRepository,
                offlineVideoRepository,
                schedulerProvider,
                stringsProvider,
                dateProvider,
                detailScreenMetadata,
                detailScreenConfigurationRepository,
                actionBarAdapter,
                interactiveMvpdLogoRepository,
                navigationMetricsFacade,
                featureFlagReader,
                videoBookmarkManager,
                authManager,
                videoSessionInteractor,
                playabilityStateSelector
            ) as T
        }
    }
}
