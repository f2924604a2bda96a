/*
 * Loads one home or section screen of panels, turns them into HomeScreenCollection rows and
 * publishes them through LiveData and a Status stream. fetchCollections first builds or reuses a
 * CollectionItemsAdapter, then reads the screen from the categories cache or the repository and
 * posts it to collectionsLiveData. The mediator collectionsLiveDataRef adapts those panels off the
 * main thread, publishes Success or Error on eventRelay, and feeds cacheCollectionsLiveData. Panel
 * refreshes, bookmark updates and scroll-metric resets all change or re-read collectionsLiveData,
 * so that one value holds the panels every path works on. Nothing is adapted until
 * collectionItemsAdapter has been set, which fetchCollections does before it posts a screen.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import com.privoza.delta.authentication.AuthManager
import app.home2.BookmarkCache
import scroll.ScrollStates as CollectionsCache
import com.privoza.delta.home.EventItemManagerImpl
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.HomeScreenCategoriesCache.CachedItem
import app.epg.items.Clock2
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.commonuilib.extension.call
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefresh
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefreshCallback
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import livedata.TimerLiveData
import logging.Logger
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector
import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.screenmetrics.ScreenCollectionMetric
import app.telemetry.TabTitleFormatter
import com.privoza.delta.common.model.Status
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager

public class HomeScreenViewModel(
    private val homeScreenRepository: HomeScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val contentCacheId: String,
    private var contentUrl: String,
    private val isChannel: Boolean,
    private val sectionIndex: Int,
    private val sectionName: String,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val seriesFavoriteRefresh: SeriesFavoriteRefresh,
    private val sectionLandingMetricsFacade: SectionLandingMetricsReporter,
    private val abHelper: ABHelper,
    private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
    private val authManager: AuthManager,
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val personalisedCollectionScreenDataCollector: PersonalisedCollectionScreenDataCollector,
    private val featureFlagReader: FeatureFlagReader,
    private val scheduledJobManager: ScheduledJobManager,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val playabilityStateSelector: PlayabilityStateSelector
) : ViewModel(), SeriesFavoriteRefreshCallback, ErrorRetryViewModel<List<HomeScreenCollection>> {

    /**
     * The load that is running or last ran. Null means no load has been started yet, and only in
     * that state may fetchCollections read from the categories cache.
     */
    private var collectionsDisposable: Disposable? = null
    /**
     * Built once by getCollectionItemsAdapter. While it is null, adaptCollections returns an empty
     * list.
     */
    private var collectionItemsAdapter: CollectionItemsAdapter? = null
    /**
     * Becomes true once publishCollections has sent a non-empty list and then never resets. After
     * that, reportLoadError emits nothing, and later empty lists go out as Success.
     */
    private var isFirstLoad = false
    /**
     * Overwritten with the panel count each time adaptCollections runs.
     */
    private var collectionCount: Int = 0
    /**
     * Read once when the view model is built and handed to the adapter.
     */
    private val isMvpdSubscription: Boolean = featureFlagReader.isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)
    /**
     * Holds the raw screen. It is the mediator's main source, and refresh, panel lookup and
     * re-adaptation all read their panels from it.
     */
    private val collectionsLiveData = MutableLiveData<HomeCategoryScreen>()
    private val refreshingState = MutableLiveData<Boolean>()
    private val refreshRequired = MutableLiveData<Boolean>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Carries the delay, in milliseconds, until the nearest visible panel expires.
     * observeRefreshRequests consumes it.
     */
    private val eventRelayLegacy: PublishSubject<Long> = PublishSubject.create()
    /**
     * Built with a one-minute period. The mediator forwards each of its values to
     * sectionLandingState.
     */
    private val refreshTimer = TimerLiveData(1L, TimeUnit.MINUTES)
    private val sectionLandingState = MutableLiveData<Unit>()
    private val scrollMetrics = MutableLiveData<Map<String, Int>>()
    private var applicationPackageName: String = ""
    /**
     * Replaced by setPageRecsTracking each time a loaded screen is published.
     */
    private var pageRecsTrackingData = HomeMetadata()
    /**
     * Keeps the latest screen, including copies with refreshed panels. updateItemBookmarks edits
     * this value, so it must be set before bookmarks can be applied.
     */
    private val homeCategoryRelay: BehaviorRelay<HomeCategoryScreen> = BehaviorRelay.create()
    /**
     * A BehaviorRelay replays the last metric, so trackHomeSectionLanding still gets the count
     * when it subscribes after a load has finished.
     */
    private val screenCollectionMetricRelay: BehaviorRelay<ScreenCollectionMetric> = BehaviorRelay.create()
    /**
     * Panel types whose item start and end times also limit the panel's refresh time.
     * updateVisibleCollectionsRefresh compares them against the lowercased panel type.
     */
    private val collectionTypesWithItems = listOf(
        CollectionItemsType.SHOWCASE.type,
        CollectionItemsType.SHOWCASE_CONTENT.type,
        CollectionItemsType.SHOWCASE_CAROUSEL.type,
        CollectionItemsType.SHOWCASE_CAROUSEL_CONTENT.type
    )
    /**
     * Starts empty and is backed by a LinkedHashMap, which keeps insertion order.
     */
    public val collectionsCache: CollectionsCache = CollectionsCache(LinkedHashMap())
    /**
     * A MediatorLiveData only listens to its sources while it has an active observer, so loads and
     * ticks only turn into rows while the screen observes this.
     */
    private val collectionsLiveDataRef = MediatorLiveData<List<HomeScreenCollection>>().apply {
        addSource(collectionsLiveData) { onCategoryScreenChanged(it) }
        // Each timer tick raises the section-landing event, one call per tick.
        addSource(refreshTimer) { sectionLandingState.call() }
        addSource(scrollMetrics) { metrics ->
            // An empty metrics map means the screen was reset, so the collections are reloaded
            if (metrics != null && metrics.isEmpty()) {
                loadCollections()
            } else {
                // A non-empty or null metrics value does not start a new load. The current panels
                // are adapted again on the default dispatcher instead.
                reloadAdaptedCollections(Dispatchers.Default)
            }
        }
    }
    /**
     * Each adapted list is handed on as is; the fragment's collection adapter builds the rows.
     */
    public val cacheCollectionsLiveData: MediatorLiveData<List<Any>> = MediatorLiveData<List<Any>>().apply {
        // The value is set directly, so every list collectionsLiveDataRef takes is passed on, on
        // the main thread.
        addSource(collectionsLiveDataRef) { collections ->
            value = collections
        }
    }
    /**
     * A BehaviorRelay, so a new subscriber to state first gets the last status.
     */
    private val eventRelay: Relay<Status<List<HomeScreenCollection>>> = BehaviorRelay.create()
    /**
     * distinctUntilChanged drops a status equal to the one just sent. For example, a repeated
     * Loading shows only once.
     */
    override val state: Observable<Status<List<HomeScreenCollection>>> = eventRelay.distinctUntilChanged()

    /**
     * The refresh listener is set before the first load starts. The load itself begins as soon as
     * the view model is built.
     */
    init {
        seriesFavoriteRefresh.setRefreshListener(this)
        loadCollections()
        observeRefreshRequests()
        observeBookmarks()
    }

    /**
     * Returns the adapted rows last set on the mediator, or null before the first adaptation.
     */
    override fun getCollectionItems(): List<HomeScreenCollection>? {
        return collectionsLiveDataRef.value
    }

    /**
     * Called by the favourites refresher with panel ref ids, which go to the repository like
     * expired panels do.
     */
    override fun refreshCollectionItems(collectionsToRefresh: List<String>) {
        refreshCollections(collectionsToRefresh)
    }

    override val siteLocation: String
        get() = TabTitleFormatter.formatTabTitle(sectionName)

    /**
     * Disposing the composite is final. Anything added to it later is disposed at once, which is
     * not the case after dispose().
     */
    override fun onCleared() {
        collectionsDisposable?.dispose()
        disposeSubscriptions()
    }

    /**
     * collectionsDisposable is already set by then, so a retry loads from the repository and never
     * from the cache.
     */
    override fun onRetry() {
        loadCollections()
    }

    /**
     * Must be set before either sync is scheduled, because both job ids are derived from it.
     */
    public fun setApplicationPackageName(applicationPackageName: String) {
        this.applicationPackageName = applicationPackageName
    }

    /**
     * Only affects remote loads and sync requests made after this call; a screen that is already
     * loaded is left alone.
     */
    public fun setContentUrl(url: String) {
        contentUrl = url
    }

    /**
     * Uses postValue, so the refresh flag can be set from the Rx IO thread as well as the main
     * thread.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        refreshingState.postValue(isRefreshing)
    }

    /**
     * Channel screens report only name and count. Section screens also report the local station
     * call sign.
     */
    private fun recordSectionLandingMetrics(sectionName: String, collectionCount: Int, callSign: String) {
        if (isChannel) {
            sectionLandingMetricsFacade.trackChannelLandingScreen(
                ChannelLandingMetricsData(sectionName, collectionCount)
            )
        } else {
            sectionLandingMetricsFacade.trackSectionLandingScreen(
                SectionLandingMetricsData(sectionName, callSign, collectionCount)
            )
        }
    }

    /**
     * Empty maps are ignored here, so only clearScrollMetrics can post the empty map that makes
     * the mediator reload. Uses setValue, so it must be called on the main thread.
     */
    public fun recordScrollMetrics(scrollMetricsMap: Map<String, Int>) {
        if (scrollMetricsMap.isEmpty()) {
            return
        }
        scrollMetrics.value = scrollMetricsMap
    }

    /**
     * While the mediator is observed, this empty map starts a fresh loadCollections.
     */
    public fun clearScrollMetrics() {
        scrollMetrics.value = emptyMap()
    }

    public fun trackScreenView() {
        telemetryStartUpTimeTracker.trackStartAndLoadTimeBreadCrumb("Home")
    }

    public fun stopTrackingScreen() {
        telemetryStartUpTimeTracker.setAppStartTimeBreadCrumb()
    }

    public fun getCollectionsLiveDataState(): LiveData<List<HomeScreenCollection>> {
        return collectionsLiveDataRef
    }

    /**
     * Unlike dispose(), this disposes the composite for good, so later subscriptions added to it
     * are disposed at once.
     */
    public fun disposeSubscriptions() {
        compositeDisposable.dispose()
    }

    /**
     * Starts the refresh-request and bookmark subscriptions again after dispose(); while the ones
     * started in init are still held, nothing is added.
     */
    public fun subscribe() {
        if (compositeDisposable.size() == 0) {
            observeRefreshRequests()
            observeBookmarks()
        }
    }

    /**
     * Drops the running subscriptions but, unlike disposeSubscriptions, keeps the view model able
     * to subscribe again.
     */
    public fun dispose() {
        compositeDisposable.clear()
    }

    public fun isAutoPlayDebugMode(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY_DEBUG_MODE)
    }

    public fun isLazyLoadingEnabled(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.LAZY_LOADING)
    }

    /**
     * Becomes true once fetchCollections or a panel refresh has posted a screen. Because postValue
     * is asynchronous, it may still read false just after a load finishes.
     */
    public fun hasCollectionsLoaded(): Boolean {
        return collectionsLiveData.value != null
    }

    /**
     * True when the loaded screen is a local station screen; false before a screen has loaded.
     */
    public fun isLocalStation(): Boolean {
        return collectionsLiveData.value?.isLocalStation ?: false
    }

    public fun isPnrPanelEnabled(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_PNR_PANEL)
    }

    /**
     * Takes the visible row range first..last and finds each visible panel's expiry. It uses the
     * earliest of its cached validUntilTime and, for showcase types, its item start or end times.
     * Expired panels are refreshed at once. If none has expired, the shortest remaining time is
     * sent to eventRelayLegacy, which later flags refreshRequired.
     */
    public fun updateVisibleCollectionsRefresh(first: Int, last: Int) {
        val list = collectionsLiveDataRef.value
        // A reversed range, or a last row past the end of the adapted list, is ignored.
        if (list != null && (last < first || list.size <= last)) {
            return
        }
        val panels = collectionsLiveData.value?.panels
        val collectionsList = ArrayList<String>()
        val currentVisiblePanels = LinkedHashMap<ScreenPanel?, Int>()
        // The panel holding the last visible row gives the upper panel index. first is used
        // directly as the lower panel index.
        val startCollection = findPanelPosition(list?.get(last))
        if (startCollection != null && first <= startCollection.second) {
            for (position in first..startCollection.second) {
                // Keyed by panel, so the same panel at two positions is checked once, at its last
                // position.
                currentVisiblePanels.put(panels?.get(position), position)
            }
        }
        var minTime = Long.MAX_VALUE
        for (panel in currentVisiblePanels.keys) {
            if (panel == null) {
                continue
            }
            // Starts from the repository's cached expiry for the panel. Long.MAX_VALUE means no
            // cached panel or no known expiry.
            var refreshTime = homeScreenRepository.getCachedScreenPanel(panel.refId)?.validUntilTime ?: Long.MAX_VALUE
            val panelType = panel.collectionType?.lowercase(Locale.ROOT)
            if (panelType in collectionTypesWithItems) {
                // Items that have not started yet expire at their start, the others at their end
                val timeList = panel.items.members
                    .map {
                        val item = it as? VideoItem
                        val startMillis = item?.startDate?.time ?: Long.MAX_VALUE
                        val endMillis = item?.endDate?.time ?: Long.MAX_VALUE
                        // An item that has not started counts at its start, and a running one at
                        // its end. At 10:00, an item starting at 10:30 gives 10:30, and one
                        // running 9:00 to 11:00 gives 11:00. Non-video items give Long.MAX_VALUE.
                        if (startMillis > Clock2.default.date.time) {
                            startMillis
                        } else {
                            endMillis
                        }
                    }
                if (timeList.isNotEmpty()) {
                    val minItemTime = Collections.min(timeList)
                    if (minItemTime < refreshTime) {
                        refreshTime = minItemTime
                    }
                }
            }
            // Zero, negative or Long.MAX_VALUE times mean no usable expiry, and the panel is
            // skipped.
            if (refreshTime > 0L && refreshTime != Long.MAX_VALUE) {
                // Panels already past their time go straight to the refresh list and do not count
                // towards minTime.
                if (refreshTime <= System.currentTimeMillis()) {
                    collectionsList.add(panel.refId)
                    continue
                }
                // Keeps the shortest wait. With panels expiring in 90 seconds and in 5 minutes,
                // minTime ends as 90000.
                if (refreshTime - System.currentTimeMillis() < minTime) {
                    minTime = refreshTime - System.currentTimeMillis()
                }
            }
        }
        // If any panel has expired, it is refreshed now and no timer is requested. With nothing
        // expired and no known expiry, nothing happens.
        if (collectionsList.isNotEmpty()) {
            refreshCollections(collectionsList)
        } else if (minTime != Long.MAX_VALUE) {
            eventRelayLegacy.onNext(minTime)
        }
    }

    /**
     * Each call adds another subscription that lasts until the composite is cleared or disposed.
     * The relay replays the last metric and then every later one, so a landing metric is recorded
     * for each load.
     */
    public fun trackHomeSectionLanding(sectionName: String) {
        screenCollectionMetricRelay
            .onErrorReturnItem(ScreenCollectionMetric.EMPTY)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe { metric ->
                recordSectionLandingMetrics(sectionName, metric.panelSize, metric.localStationCallSign)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Schedules an hourly sync that needs a connected network and carries contentUrl as input.
     * REPLACE means calling this again swaps the existing periodic job for one with the current
     * URL. Does nothing while the preview-channel flag is off.
     */
    public fun scheduleGooglePreviewChannelSync() {
        if (!isPreviewChannelEnabled()) {
            return
        }
        val request = PeriodicWorkRequest.Builder(
            GooglePreviewChannelSynchronizer::class.java,
            1L,
            TimeUnit.HOURS
        ).apply {
            setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).apply {
                setInputData(Data.Builder().putString("CONTENT_URI", contentUrl).build())
            }
        }.build()
        scheduledJobManager.addToJobSchedule(
            job = JobRequest.PeriodicJob(
                jobId = GooglePreviewChannelSynchronizer.jobIdFor(applicationPackageName),
                policy = ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest = request
            )
        )
    }

    /**
     * Runs only for the first section and only while the preview-channel flag is on. Each bookmark
     * update replaces any pending one-off sync, which retries with exponential backoff starting at
     * one minute.
     */
    private fun scheduleGoogleWatchNextSync() {
        if (!isPreviewChannelEnabled() || sectionIndex != 0) {
            return
        }
        val request = OneTimeWorkRequest.Builder(GoogleWatchNextSynchronizer::class.java)
            .apply {
                setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1L,
                    TimeUnit.MINUTES
                )
                setInputData(Data.Builder().putString("CONTENT_URI", contentUrl).build())
            }
        scheduledJobManager.addToJobSchedule(
            job = JobRequest.UniqueOneTimeJob(
                jobId = GoogleWatchNextSynchronizer.getJobId(applicationPackageName),
                policy = ExistingWorkPolicy.REPLACE,
                oneTimeJob = request.build()
            )
        )
    }

    /**
     * Switches to the provider's main dispatcher before the cached screen is edited and re-posted.
     */
    public suspend fun updateBookmarksMap(bookmarks: Map<String, VideoBookmark>) {
        // Bookmark updates are applied only to the screen the personalised data collector is for.
        if (personalisedCollectionScreenDataCollector.requiredScreenId != contentCacheId) {
            return
        }
        withContext(dispatcherProvider.main()) {
            updateItemBookmarks(bookmarks)
        }
    }

    private fun isPreviewChannelEnabled(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_GOOGLE_HOME_CHANNEL)
    }

    /**
     * Looks up the first panel of the loaded screen with the same refId and returns it with its
     * index. Returns null when no screen is loaded or nothing matches.
     */
    private fun findPanelPosition(collection: HomeScreenCollection?): Pair<ScreenPanel, Int>? {
        val panels = collectionsLiveData.value?.panels?.toMutableList() ?: ArrayList()
        for ((index, panel) in panels.withIndex()) {
            if (collection?.refId == panel.refId) {
                return Pair(panel, index)
            }
        }
        return null
    }

    /**
     * Runs in viewModelScope. The panels are adapted on the default dispatcher and the result
     * comes back to the main thread. Favourites are then set up, the status is published and the
     * rows are set, in that order.
     */
    private fun onCategoryScreenChanged(screen: HomeCategoryScreen) {
        viewModelScope.launch {
            val collections = withContext(Dispatchers.Default) {
                adaptCollections(screen.panels, screen.trackingData ?: TrackingData())
            }
            seriesFavoriteRefresh.initializeShownFavorites(collections)
            publishCollections(collections)
            collectionsLiveDataRef.value = collections
        }
    }

    /**
     * Re-adapts the current panels without publishing a status. An empty result is dropped, so a
     * reload with no panels or no adapter yet keeps the rows as they are.
     */
    private fun reloadAdaptedCollections(dispatcher: CoroutineDispatcher) {
        viewModelScope.launch(dispatcher) {
            val panels = collectionsLiveData.value?.panels ?: emptyList()
            val trackingData = collectionsLiveData.value?.trackingData ?: TrackingData()
            adaptCollections(panels, trackingData).takeIf { it.isNotEmpty() }?.let { collections ->
                seriesFavoriteRefresh.initializeShownFavorites(collections)
                collectionsLiveDataRef.postValue(collections)
            }
        }
    }

    /**
     * With no adapter yet, this returns an empty list, but collectionCount still takes the panel
     * count.
     */
    private fun adaptCollections(panels: List<ScreenPanel>, trackingData: TrackingData): List<HomeScreenCollection> {
        collectionCount = panels.size
        return collectionItemsAdapter?.adapt(panels, trackingData) ?: emptyList()
    }

    /**
     * The repository gets the ids plus the current panels, and the returned panel list replaces
     * the screen's panels. On error the screen stays unchanged.
     */
    private fun refreshCollections(collectionIds: List<String>) {
        homeScreenRepository.loadScreenPanelFromUrl(
            collectionIds,
            collectionsLiveData.value?.panels ?: emptyList()
        )
            .subscribe(
                { updateCollections(it) },
                { }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The relay gets the refreshed copy, so bookmark updates edit the new panels. Posting it makes
     * the mediator adapt the rows again.
     */
    private fun updateCollections(collections: List<ScreenPanel>) {
        val screen = collectionsLiveData.value?.copy(panels = collections)
        screen?.let { homeCategoryRelay.accept(it) }
        collectionsLiveData.postValue(screen)
    }

    /**
     * The older Rx path fills collectionsLiveData.
     */
    public fun loadCollections() {
        fetchCollections()
    }

    /**
     * Reads the categories cache only on the very first load, and only if home content has been
     * cached. Every later call goes to the repository, unless a load is still running.
     */
    private fun fetchCollections() {
        val collections: Single<HomeCategoryScreen>
        if (collectionsDisposable == null && homeScreenCategoriesCache.didCacheHomeScreenContent()) {
            collections = getCacheCollections()
        } else {
            val disposable = collectionsDisposable
            // A request that is still running is not started again
            if (disposable != null && !disposable.isDisposed) {
                return
            }
            collections = getRemoteCollections()
        }
        // The adapter is resolved before the screen is read, so it exists by the time the posted
        // screen reaches adaptCollections. Work runs on the IO scheduler and results arrive on the
        // UI scheduler.
        collectionsDisposable = getCollectionItemsAdapter()
            .flatMap { collections }
            .doOnSubscribe {
                setRefreshing(true)
                eventRelay.accept(Status.Loading)
            }
            .doFinally { setRefreshing(false) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ screen ->
                recordCollectionMetric(screen.panels.size, screen.localStationCallSign ?: "")
                // The metric and the relay are updated before the screen is posted, so bookmark
                // updates and landing metrics already see this screen.
                publishCategoryScreen(screen)
                updateCollectionsState(screen)
            }, { throwable ->
                Logger.error(throwable, "Can't get collections")
                setRefreshing(false)
                // Before the first successful list this sends an Error status; after it, the
                // failure is only logged.
                reportLoadError(throwable)
            })
    }

    private fun getRemoteCollections(): Single<HomeCategoryScreen> {
        return homeScreenRepository.getHomeCategoryScreen(contentUrl)
    }

    /**
     * Waits for a cache emission where the whole cache is ready and this screen's entry is ready
     * or loading, or where the whole cache is still loading. Only a ready cache with a ready,
     * non-stale entry returns the stored screen. Every other case throws, and the error, or a
     * stream that ends without a match, falls back to the repository. A stale entry, for example,
     * loads remotely.
     */
    private fun getCacheCollections(): Single<HomeCategoryScreen> {
        return homeScreenCategoriesCache.getCategoriesFlowable()
            .filter { cache ->
                if (cache is CachedItem.ReadyCache) {
                    val entry = cache.item[contentCacheId]
                    entry is CachedItem.ReadyCache || entry is CachedItem.LoadingCache
                } else {
                    cache is CachedItem.LoadingCache
                }
            }
            .map { cache ->
                if (cache !is CachedItem.ReadyCache) {
                    throw IllegalStateException()
                }
                val entry = cache.item[contentCacheId]
                if (entry is CachedItem.ReadyCache && !entry.isStale) {
                    return@map entry.readFromStash()
                }
                throw IllegalStateException()
            }
            .firstOrError()
            .onErrorResumeNext(getRemoteCollections())
    }

    /**
     * Builds the adapter once from the repository's network manager and screen config. The
     * authentication state and countdown time are taken when it is built. The adapter is stored on
     * success, and later calls reuse it.
     */
    private fun getCollectionItemsAdapter(): Single<CollectionItemsAdapter> {
        val adapter = collectionItemsAdapter
        if (adapter == null) {
            return Single.zip(
                homeScreenRepository.networkManager,
                homeScreenRepository.homeScreenConfig,
                BiFunction { network: NetworkManager, config: HomeScreenConfig -> Pair(network, config) }
            )
                .map { (network, config) ->
                    CollectionItemsAdapter(
                        network,
                        videoBookmarkManager,
                        authManager.isAuthenticated(),
                        config.countdownTillLiveTimeMillis,
                        playabilityStateSelector,
                        isMvpdSubscription,
                        EventItemManagerImpl(homeScreenRepository),
                        featureFlagReader
                    )
                }
                .doOnSuccess { collectionItemsAdapter = it }
        }
        return Single.just(adapter)
    }

    /**
     * An empty list before any success is reported as an Error. Any other list becomes Success and
     * sets isFirstLoad.
     */
    private fun publishCollections(collections: List<HomeScreenCollection>) {
        if (collections.isEmpty() && !isFirstLoad) {
            reportLoadError()
        } else {
            isFirstLoad = true
            eventRelay.accept(Status.Success(collections))
        }
    }

    /**
     * Sends nothing once a list has been published. Without a cause, a plain Throwable is sent.
     */
    private fun reportLoadError(error: Throwable = Throwable()) {
        if (isFirstLoad) {
            return
        }
        eventRelay.accept(Status.Error(error))
    }

    /**
     * Feeds the relay that trackHomeSectionLanding subscribers read.
     */
    private fun recordCollectionMetric(collectionCount: Int, callSign: String) {
        screenCollectionMetricRelay.accept(ScreenCollectionMetric(collectionCount, callSign))
    }

    private fun publishCategoryScreen(screen: HomeCategoryScreen) {
        homeCategoryRelay.accept(screen)
        setPageRecsTracking(screen)
    }

    /**
     * A screen with no panels is never posted, so the rows keep their previous value and only an
     * error can be reported.
     */
    private fun updateCollectionsState(screen: HomeCategoryScreen) {
        if (screen.panels.isEmpty()) {
            reportLoadError()
        } else {
            collectionsLiveData.postValue(screen)
        }
    }

    /**
     * Edits the VideoItems of the cached screen in place, writing only positions that differ. The
     * whole screen is then re-posted so the rows adapt again. Before any screen has loaded, this
     * does nothing.
     */
    private fun updateItemBookmarks(bookmarks: Map<String, VideoBookmark>) {
        val screen = homeCategoryRelay.value ?: return
        for (panel in screen.panels) {
            val members = panel.items.members
            for (item in members.filterIsInstance<VideoItem>()) {
                val bookmark = bookmarks[item.uid]
                if (bookmark != null) {
                    val position = bookmark.timeInSecs
                    if (item.bookmarkSeconds != position) {
                        item.updateOfflineBookmark(position)
                    }
                }
            }
        }
        updateCollectionsState(screen)
    }

    /**
     * Missing ids become empty strings. HomeMetadata takes them in source, configuration,
     * result-set order.
     */
    private fun setPageRecsTracking(screen: HomeCategoryScreen) {
        val trackingModelMetaData = screen.trackingData?.properties?.trackingModelMetaData
        val pageRecsSourceId = trackingModelMetaData?.pageRecsSourceId ?: ""
        val pageRecsResultSetId = trackingModelMetaData?.pageRecsResultSetId ?: ""
        val pageRecsConfigurationId = trackingModelMetaData?.pageRecsConfigurationId ?: ""
        pageRecsTrackingData = HomeMetadata(pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId)
    }

    /**
     * Errors end the subscription quietly. Only true is ever posted, so observers must act on each
     * value rather than on changes.
     */
    private fun observeRefreshRequests() {
        // Each requested delay (in milliseconds) replaces the previous one before a refresh is flagged
        compositeDisposable.add(
            eventRelayLegacy
                .switchMap { delay -> Observable.timer(delay, TimeUnit.MILLISECONDS) }
                .subscribe({ refreshRequired.postValue(true) }, { })
        )
    }

    /**
     * On every bookmark emission it updates BookmarkCache, edits the loaded items, schedules the
     * watch-next sync and sends collection data on the IO dispatcher. Returns whether the
     * composite accepted the subscription.
     */
    private fun observeBookmarks(): Boolean {
        return compositeDisposable.add(
            videoBookmarkManager.notifyOnUpdate().subscribe({ bookmarks ->
                BookmarkCache.setBookmarks(bookmarks)
                updateItemBookmarks(bookmarks)
                scheduleGoogleWatchNextSync()
                viewModelScope.launch(Dispatchers.IO) {
                    personalisedCollectionScreenDataCollector.sendHomeCollectionData(contentCacheId)
                }
            }, { })
        )
    }

    public fun getRefreshingLiveData(): LiveData<Boolean> {
        return refreshingState
    }

    public fun getRefreshRequiredLiveData(): LiveData<Boolean> {
        return refreshRequired
    }

    public fun getSectionLandingLiveData(): LiveData<Unit> {
        return sectionLandingState
    }

    /**
     * Null before any scroll metrics have been set. An empty map after clearScrollMetrics.
     */
    public fun getScrollMetrics(): Map<String, Int>? {
        return scrollMetrics.value
    }

    /**
     * Holds the constructor arguments, so every create call builds a new view model with the same
     * values.
     */
    public class Factory(
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider,
        private val contentCacheId: String,
        private var contentUrl: String,
        private val isChannel: Boolean,
        private val sectionIndex: Int,
        private val sectionName: String,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val seriesFavoriteRefresh: SeriesFavoriteRefresh,
        private val sectionLandingMetricsFacade: SectionLandingMetricsReporter,
        private val abHelper: ABHelper,
        private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
        private val authManager: AuthManager,
        private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
        private val dispatcherProvider: CoroutineDispatcherProvider,
        private val personalisedCollectionScreenDataCollector: PersonalisedCollectionScreenDataCollector,
        private val featureFlagReader: FeatureFlagReader,
        private val scheduledJobManager: ScheduledJobManager,
        private val navigationMetricsFacade: NavigationMetricsFacade,
        private val playabilityStateSelector: PlayabilityStateSelector
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not consulted. The new view model is cast to T without a check.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeScreenViewModel(
                homeScreenRepository,
                schedulerProvider,
                contentCacheId,
                contentUrl,
                isChannel,
                sectionIndex,
                sectionName,
                videoBookmarkManager,
                seriesFavoriteRefresh,
                sectionLandingMetricsFacade,
                abHelper,
                homeScreenCategoriesCache,
                authManager,
                telemetryStartUpTimeTracker,
                dispatcherProvider,
                personalisedCollectionScreenDataCollector,
                featureFlagReader,
                scheduledJobManager,
                navigationMetricsFacade,
                playabilityStateSelector
            ) as T
        }
    }
}
