/*
 * Drives a home screen from several streams. RxJava subscriptions, started by the public load,
 * observe and check methods, feed panel results, refresh events and visibility analytics. A paging
 * flow turns collection sources into per-collection view models. Panel responses are converted off
 * the main thread and written into the shared panelsResultFlow, which
 * trackRecommendedItemsOnFirstPanels reads to report the panel ids of the first non-empty result.
 * Every Rx subscription goes into one CompositeDisposable released in onCleared, and all coroutine
 * work runs in viewModelScope.
 */
package app.collection.panels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.CollectionItemModel
import b4.a
import b4.b
import androidx.paging.PagingData
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import com.privoza.delta.network.model.shared.TrackingData
import result.states.HomeScreenEvent
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import gz.CollectionSource
import gz.PanelsResult
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util6.LoadResult
import ne.PageRecsTrackingData
import home.PanelsResponse
import domain.screenpanel.HomeScreenPanel
import app.ext.requireValue
import homecollection.CollectionViewModelEntry

class HomeScreenViewModel(
    private val panelsResponses: Observable<PanelsResponse>,
    private val videoBookmarkUpdates: Observable<*>,
    private val visibleItemsUpdates: Observable<Map<String, List<CollectionItemModel>>>,
    collectionsPagingData: Flow<PagingData<CollectionSource>>,
    private val panelsResultFlow: MutableStateFlow<PanelsResult>,
    private val collectionViewModelFactory: CollectionViewModelFactory,
    private val collectionRefreshScheduler: CollectionRefreshScheduler,
    private val collectionItemsTracker: CollectionItemsTracker,
    private val metricsTracker: MetricsTracker,
    private val screenName: String,
    val screenContext: ScreenContext
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Created with no replay, so an event emitted while nothing collects is not delivered to later
     * collectors.
     */
    val homeScreenEvents = MutableSharedFlow<HomeScreenEvent>()

    /**
     * Each source becomes a LoadResult: Success carrying the built view model and its validFor
     * value, or Empty when the factory returns null. The later calls keep only Success entries and
     * unwrap them. onStart emits an empty PagingData first, so collectors get a value before the
     * source flow produces one.
     */
    val collectionViewModels: Flow<PagingData<CollectionViewModelEntry>> = collectionsPagingData
        .map { pagingData ->
            pagingData
                .b { source: CollectionSource ->
                    withContext(Dispatchers.Default) {
                        val collection = source.data as HomeScreenCollection
                        // Scheduling runs in a separate, unawaited coroutine, so building the view
                        // model does not wait for it. It is requested for every source, including
                        // those the factory then returns null for.
                        viewModelScope.launch {
                            collectionRefreshScheduler.scheduleRefresh(collection.validFor)
                        }
                        val viewModel = collectionViewModelFactory.create(collection, screenContext)
                        if (viewModel != null) {
                            LoadResult.Success(CollectionViewModelEntry(viewModel, collection.validFor))
                        } else {
                            LoadResult.Empty
                        }
                    }
                }
                .a { it is LoadResult.Success }
                .b { (it as LoadResult.Success).value }
        }
        .onStart { emit(PagingData.empty<CollectionViewModelEntry>()) }

    /**
     * Each call adds one more subscription, so calling it twice yields two Refresh events per
     * bookmark update.
     */
    fun checkForVideoBookmarkUpdate() {
        disposables.add(
            videoBookmarkUpdates.subscribeBy(
                onNext = { viewModelScope.launch { homeScreenEvents.emit(HomeScreenEvent.Refresh) } },
                onError = { Logger2.logErrorWithMessage(it, "Error on checkForVideoBookmarkUpdate()") }
            )
        )
    }

    fun loadPanels() {
        disposables.add(
            panelsResponses.subscribeBy(
                onNext = { onPanelsResponse(it) },
                onError = { Logger2.logError(it) }
            )
        )
    }

    private fun onPanelsResponse(response: PanelsResponse) {
        viewModelScope.launch {
            // A null trackingData is replaced by a default TrackingData, so PanelsResult always
            // receives one. The result is assigned on viewModelScope's main dispatcher after the
            // work on Dispatchers.Default finishes.
            panelsResultFlow.value = withContext(Dispatchers.Default) {
                createPanelsResult(response.panels, response.trackingData ?: TrackingData())
            }
        }
    }

    private fun createPanelsResult(panels: List<HomeScreenPanel>, trackingData: TrackingData): PanelsResult =
        PanelsResult(panels, trackingData)

    fun observeVisibleItems() {
        disposables.add(
            visibleItemsUpdates.subscribeBy(
                onNext = { trackVisibleItems(it) },
                onError = { Logger2.logError(it) }
            )
        )
    }

    /**
     * Builds one pair per collection id, in the map's iteration order, with every item converted
     * by toAnalyticsItem. It then hands the whole list to the tracker in a single call. For
     * example, {"a" to [x, y]} becomes [("a", [x', y'])].
     */
    private fun trackVisibleItems(itemsByCollection: Map<String, List<CollectionItemModel>>) {
        viewModelScope.launch {
            val visibleItems = mutableListOf<Pair<String, List<Any?>>>()
            itemsByCollection.map { (collectionId, items) ->
                visibleItems.add(Pair(collectionId, items.map { it.toAnalyticsItem() }))
            }
            collectionItemsTracker.trackItems(visibleItems, screenName)
        }
    }

    fun analyticsTrackRecommendedItemsPageViewed(panelIds: List<Int>, trackingData: TrackingData?) {
        viewModelScope.launch {
            val trackingModelMetaData = trackingData?.properties?.trackingModelMetaData
            // Each id falls back to an empty string when the tracking data, its properties or the
            // metadata is null, so the metric is still sent with the panel ids.
            val pageRecsTrackingData = PageRecsTrackingData(
                trackingModelMetaData?.pageRecsSourceId ?: "",
                trackingModelMetaData?.pageRecsConfigurationId ?: "",
                trackingModelMetaData?.pageRecsResultSetId ?: ""
            )
            metricsTracker.track(CollectionItemsAvailableMetricsData(panelIds, pageRecsTrackingData))
        }
    }

    fun trackRecommendedItemsOnFirstPanels() {
        viewModelScope.launch {
            // Empty results are skipped. The first non-empty one triggers tracking of its
            // screenPanelIds. Cancelling the launched job then ends collection of the StateFlow.
            // The tracking call launches its own coroutine in viewModelScope, so that cancellation
            // does not stop it.
            panelsResultFlow
                .filter { it.panels.isNotEmpty() }
                .collectLatest { panelsResult ->
                    analyticsTrackRecommendedItemsPageViewed(
                        panelsResult.panels.map { it.screenPanelId },
                        requireValue(panelsResultFlow.value.trackingData)
                    )
                    // only the first non-empty result is tracked
                    this@launch.coroutineContext.job.cancel()
                }
        }
    }

    /**
     * Keeps only results that hold at least one panel.
     */
    internal fun Flow<PanelsResult>.filterNonEmptyResults(): Flow<PanelsResult> =
        filter { panels -> panels.panels.isNotEmpty() }

    override fun onCleared() {
        // Disposes every subscription added by the load, observe and check methods. viewModelScope
        // coroutines are cancelled by the ViewModel framework itself.
        disposables.clear()
        super.onCleared()
    }
}
