/*
 * Holds the detail screen's state and turns user actions into fetches, store calls, playback
 * requests and tracking events. startFetch and reload run a single fetch job. It maps each emitted
 * Result into uiState, and the public state combines that with the selected season and
 * personality. Watch-list clicks run as jobs kept in pendingJobs. The fetch collector joins those
 * jobs before it publishes each new result, so a fetched state is written after any queued
 * watch-list update. downloadVm must be assigned before the first fetch starts, because every
 * FetchRequest reads it.
 */
package detailscreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.di5.Supplier
import app.domain.DomainVideoItem
import app.ext.self
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.flow.exec.SwitchContextExecutor
import app.model.DetailAction
import app.model.DetailAction.DownloadAction
import app.model.DetailAction.ShareAction
import app.model.DetailAction.TrailerAction
import app.model.DetailAction.WatchListAction
import app.model.DetailMapper
import app.model.DetailResult
import app.model.SeasonItem2
import app.model.Section
import app.model.getLength
import app.model.getTitle
import app.model.hasMultipleItems
import app.personality.PersonalityUiItem
import app.storage.AsyncKeyValueStore
import app.storage.StringPairConsumer

import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.item.ShowItem

import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel

import screen.ErrorScreen

import fetch.FetchRequest
import fetch.FetchSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import logging.AppLogger

import personality.ui.ContentWrapper

import playback.PlaybackSource

import com.privoza.delta.entity.Data as Result

import tracking.DetailActionsRepository

import videoplayback.PlaybackEvent2
import videoplayback.PlaybackPosition
import videoplayback.PlaybackRequest

import java.util.concurrent.ConcurrentLinkedQueue

/*
  The [DetailScreenViewModel] used to manage the UI state of the Detail Screen
  and also handles the processing of any business logics.
*/
public class DetailScreenViewModel(
    private val getDetailScreenUseCase: Supplier<FetchSource<FetchRequest, ContentWrapper>>,
    private val shareDetailScreenProvider: Supplier<StringPairConsumer>,
    private val watchListHandler: Supplier<AsyncKeyValueStore<String, String>>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val refreshBookMarkUseCase: Supplier<SwitchContextExecutor<Unit, List<String>>>,
    private val playVideoUseCase: Supplier<SwitchContextExecutor<PlaybackRequest, com.privoza.delta.commonUtils.Resource<Unit>>>,
    private val detailScreenTracking: Supplier<DetailActionsRepository>
) : ViewModel() {

    /**
     * Read by loadDetailScreen when it builds each FetchRequest. If it is not yet assigned,
     * reading this lateinit property throws UninitializedPropertyAccessException inside the fetch
     * coroutine.
     */
    public lateinit var downloadVm: DownloadVideoViewModel

    /**
     * Holds the mapped fetch result without any season or personality selection applied. Those
     * selections are applied only in state, so uiState can be replaced without losing them.
     */
    private val uiState = MutableStateFlow<DetailResult>(DetailResult.Idle)
    /**
     * EMPTY means no season is chosen, and applySeasonFilter then returns the state unchanged.
     */
    private val selectedSeasonFlow = MutableStateFlow(SeasonItem2.EMPTY)
    /**
     * EMPTY means no personality is chosen, and applyPersonalityFilter then returns the state
     * unchanged.
     */
    private val selectedPersonalityFlow = MutableStateFlow(PersonalityUiItem.EMPTY)

    // Combines the Detail screen state with the selected season and personality states
    public val state = uiState // detail screen states
        .combine(selectedSeasonFlow) { detailScreenState, selectedSeason: SeasonItem2 ->
            detailScreenState.applySeasonFilter(selectedSeason) // combined state for updated in UI
        }.combine(selectedPersonalityFlow) { state, selectedPersonalityItem: PersonalityUiItem ->
            state.applyPersonalityFilter(selectedPersonalityItem)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DetailResult.Idle)

    /**
     * Starts as a plain Job so the first cancelAndJoin has a job to cancel. That job has no
     * children, so it completes at once.
     */
    private var fetchJob: Job = Job()
    /**
     * Jobs are offered from viewModelScope launches and polled by the fetch collector on the
     * default dispatcher, which is why the queue is a concurrent one.
     */
    private val pendingJobs = ConcurrentLinkedQueue<Job>()
    /**
     * Empty until the first startFetch. reload does nothing while it is empty, and startFetch
     * compares against it to skip repeated URLs.
     */
    private var savedUrl: String = ""

    /**
     * Returns null unless uiState is Success and its action trays contain a DownloadAction. Only
     * the first DownloadAction's model is used, and it is passed through self.
     */
    public val detailScreenModel: DetailScreenModel?
        get() = ((uiState.value as? DetailResult.Success)?.actionTrays?.firstOrNull { it is DownloadAction } as? DownloadAction)?.detailScreenModel?.self<DetailScreenModel>()

    init {
        // Refresh bookmarked
        viewModelScope.launch {
            // Runs once for each ViewModel instance. The returned list is not used here.
            refreshBookMarkUseCase.get().execute(Unit)
        }
    }

    /**
     * Disables the [DownloadAction] in the action trays when the show has no videos.
     */
    private fun DetailResult.Success.updateDalbeBex(detailScreenModel: ShowItem?): DetailResult.Success = copy(
        actionTrays = actionTrays.map { actionItem ->
            when {
                // A null model or any non-zero count leaves the action as it is. For example,
                // videoCount 0 gives enabled = false, while videoCount 5 or a null model keeps the
                // original action.
                actionItem is DownloadAction && detailScreenModel?.videoCount == 0 -> actionItem.copy(enabled = false)
                else -> actionItem
            }
        }
    )

    /**
     * Maps an [Exception] occurred in the list data stream to error state that is displayed to the user
     */
    private suspend fun Exception.toErrorState(): DetailResult.Failed {
        // If adaptError returns null, the !! throws a NullPointerException instead of producing a
        // Failed state.
        val errorScreenModel = ErrorAware.getInstance().adaptError(this, ErrorScreen.DetailScreen)!!
        return DetailResult.Failed(this, errorScreenModel)
    }

    /**
     * Waits for pending jobs to complete
     */
    private suspend fun drainPendingJobs(jobs: ConcurrentLinkedQueue<Job>) {
        // Loops until the queue is empty, so jobs offered during draining are joined as well. Each
        // join suspends until that job completes.
        while (!jobs.isEmpty()) {
            jobs.poll()?.join()
        }
    }

    /**
     * Handles the Watch List action click
     */
    private fun handleSheetAction(watchList: WatchListAction) {
        // Watch List action
        (uiState.value as? DetailResult.Success)?.let { detailScreenState ->
            pendingJobs.offer(viewModelScope.launch {
                // The flipped flag is emitted before the store and tracking calls, so the UI
                // changes right away. For example, isAddedToWatchList = false emits a state with
                // true and then takes the first branch. The branch is chosen by the flag's value
                // before the click.
                uiState.emit(detailScreenState.updateActionsEnabled(!watchList.isAddedToWatchList))
                if (!watchList.isAddedToWatchList) {
                    watchListHandler.get().read(detailScreenState.id, detailScreenState.type)
                    detailScreenTracking.get().trackWatchListAddClick(detailScreenState.name, detailScreenState.seriesType)
                    detailScreenTracking.get().trackWatchListAdded(detailScreenState.name, detailScreenState.type)
                } else {
                    watchListHandler.get().write(detailScreenState.id, detailScreenState.type)
                    detailScreenTracking.get().trackWatchListRemoveClick(detailScreenState.name, detailScreenState.seriesType)
                    detailScreenTracking.get().trackWatchListRemoved(detailScreenState.name, detailScreenState.type)
                }
            })
        }
    }

    /**
     * Cancels the running fetch and triggers the api call for the saved url
     */
    private suspend fun loadDetailScreen() {
        // Waits until the previous collector has fully stopped, so only one fetch ever writes to
        // uiState. A slow result for an old URL therefore cannot overwrite the state for the new
        // one.
        fetchJob.cancelAndJoin()
        fetchJob = viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            // Upstream exceptions are caught and emitted as Result.Failure wrapping a new
            // Exception. The collector then handles them as a failure state and does not let them
            // cancel the job.
            getDetailScreenUseCase.get().fetch(
                FetchRequest(
                    input = savedUrl,
                    detailScreenViewModel = downloadVm
                )
            ).catch { emit(Result.Failure(java.lang.Exception(it))) }
                .collect { listItems ->
                    drainPendingJobs(pendingJobs)
                    // Called only after queued watch-list jobs have finished, so a fetched state
                    // replaces their optimistic state and does not race with it.
                    handleFetchResult(listItems)
                }
        }
    }

    /**
     * Removes every FenvaRen section while MORE_TO_WATCH is off. All other sections keep their
     * order.
     */
    private fun DetailResult.Success.filterFenvaRen(): DetailResult.Success {
        return copy(
            tabs = tabs.mapNotNull { section ->
                when (section) {
                    is Section.FenvaRen -> {
                        // The flag is read for each FenvaRen section at mapping time, so a flag
                        // change takes effect on the next fetch result.
                        val isFenvaRenEnabled =
                            featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.MORE_TO_WATCH)
                        // Returning null here makes mapNotNull drop the section.
                        if (isFenvaRenEnabled) section else null
                    }
                    else -> section
                }
            }
        )
    }

    /**
     * Handles the fetching and publishing of results in the stream to the respective states
     */
    private suspend fun handleFetchResult(result: Result<ContentWrapper>) {
        when (result) {
            is Result.Failure -> {
                // Logs the exception itself as well as its message, and then publishes the error
                // state.
                AppLogger.error(result.exception, "${DetailScreenViewModel::class.java.simpleName} startFetch with error as ${result.exception.message}")
                uiState.emit(result.exception.toErrorState())
            }

            is Result.Success -> {
                // Non-null only when the content is a GenericDetailsModel. Any other content gives
                // null, which leaves the DownloadAction untouched.
                val detailScreenModel = (result.data.content as? GenericDetailsModel)?.brandingItem
                // The steps run in order: map the wrapper, drop FenvaRen sections if the flag is
                // off, then disable download when there are no videos.
                val updatedDetailResultState = DetailMapper.toSuccess(result.data).filterFenvaRen().updateDalbeBex(detailScreenModel)
                uiState.emit(updatedDetailResultState)
            }
        }
    }

    /**
     * Returns true if any tab holds playable items
     */
    private fun DetailResult.Success.hasPlayableItems(): Boolean =
        tabs.any { it.hasMultipleItems() }

    /**
     * Returns true if the series type supports the watch list action
     */
    private fun DetailResult.Success.isSupportedContentType(): Boolean =
        when (seriesType) {
            "movie", "series", "special" -> true
            else -> false
        }

    /**
     * Updates the watch list state of the [WatchListAction] in the action trays
     */
    private fun DetailResult.Success.updateActionsEnabled(addedToWatchList: Boolean) =
        copy(actionTrays = actionTrays.map { if (it is WatchListAction) it.copy(isAddedToWatchList = addedToWatchList) else it })

    /**
     * Idle and Failed states pass through unchanged. In a Success state, only Personality sections
     * receive the selection, and other tabs are kept as they are.
     */
    private fun DetailResult.applyPersonalityFilter(selectedPersonalityItem: PersonalityUiItem): DetailResult {
        // return the same states if the Personality not selected
        if (selectedPersonalityItem == PersonalityUiItem.EMPTY || this !is DetailResult.Success) return this
        return copy(
            tabs = tabs.map { section ->
                if (section is Section.Personality) section.copy(selected = selectedPersonalityItem) else section
            }
        )
    }

    /**
     * Like the personality filter: only Season2 sections are touched, and non-Success states are
     * returned as they are.
     */
    private fun DetailResult.applySeasonFilter(selectedSeason: SeasonItem2): DetailResult {
        // return the same states if the season not selected
        if (selectedSeason == SeasonItem2.EMPTY || this !is DetailResult.Success) return this
        // Mark the selected season in the season tabs
        return copy(
            tabs = tabs.map { section ->
                if (section is Section.Season2) section.copy(selected = selectedSeason) else section
            }
        )
    }

    /**
     * User selects a tab.
     */
    public fun selectTab(tab: Section) {
        viewModelScope.launch {
            // The tab length is sent as text, so a tab of length 3 is tracked with count "3".
            trackContentSelection(tab.getTitle(), tab.getLength().toString())
        }
    }

    /**
     * User selects a season. Publishes the selected season and tracks the selection.
     */
    public fun selectSeason(selectedSeasonItem: SeasonItem2) {
        viewModelScope.launch {
            // Emitting first makes state recombine with the new season before the tracking call
            // runs.
            selectedSeasonFlow.emit(selectedSeasonItem)
            trackContentSelection(selectedSeasonItem.title, selectedSeasonItem.length.toString())
        }
    }

    public fun onPersonalitySelected(selectedPersonalityItem: PersonalityUiItem) {
        viewModelScope.launch {
            selectedPersonalityFlow.emit(selectedPersonalityItem)
            // Personality selections are always tracked with the count "0".
            trackContentSelection(selectedPersonalityItem.title, "0")
        }
    }

    public fun startFetch(url: String) {
        AppLogger.debug("${DetailScreenViewModel::class.java.simpleName} startFetch url = $url, savedUrl=$savedUrl")
        // A repeated URL is ignored even if its last fetch failed. reload is the way to fetch the
        // same URL again.
        if (url == savedUrl) {
            return
        }
        savedUrl = url
        viewModelScope.launch {
            // Launched so startFetch returns at once while loadDetailScreen suspends to cancel and
            // join the previous fetch.
            loadDetailScreen()
        }
    }

    /**
     * User refreshes the screen, then re-initiate/trigger the network call.
     */
    public fun reload() {
        // Does nothing before the first startFetch, because there is no URL to load.
        if (savedUrl.isNotEmpty()) {
            viewModelScope.launch {
                // Idle is published first, so the screen shows Idle until the new result arrives.
                uiState.emit(DetailResult.Idle)
                loadDetailScreen()
            }
        }
    }

    public fun refreshWatchState() {
        viewModelScope.launch {
            (uiState.value as? DetailResult.Success)?.let {
                // Only sends a page-view event built from the current Success state. Any other
                // state sends nothing.
                detailScreenTracking.get().trackPageView(
                    detailScreenTitle = it.name,
                    seriesType = it.seriesType,
                    imageUrl = "",
                    apiUrl = "",
                    showPlayAction = it.hasPlayableItems(),
                    showWatchListAction = it.isSupportedContentType()
                )
            }
        }
    }

    /**
     * Sends nothing unless uiState currently holds a Success state, so selections made while the
     * screen is loading or failed are not tracked.
     */
    public suspend fun trackContentSelection(label: String, count: String) {
        (uiState.value as? DetailResult.Success)?.let {
            detailScreenTracking.get().trackNavItemSelection(
                detailScreenTitle = it.name,
                seriesType = it.seriesType,
                imageUrl = "",
                apiUrl = "",
                navItemName = label,
                navItemCount = count
            )
        }
    }

    /**
     * Process the clicked [DetailAction]
     */
    public fun onDalbeBexClick(dalbeBex: DetailAction) {
        AppLogger.debug("${DetailScreenViewModel::class.java.simpleName} DalbeBex Click -> $dalbeBex")
        when (dalbeBex) {
            // event is handled by onActionEvent of DownloadManager
            is DownloadAction -> Unit
            // Share action
            is ShareAction -> {
                // Passes the action's share URL and name to the supplied consumer directly on the
                // calling thread, without launching a coroutine.
                shareDetailScreenProvider.get().accept(dalbeBex.shareUrl, dalbeBex.name)
            }
            // Trailer action
            is TrailerAction -> {
                // An empty trailer URL is ignored without logging. Otherwise playback starts at
                // offset 0.
                if (dalbeBex.trailerUrl.isNotEmpty()) {
                    viewModelScope.launch {
                        playVideoUseCase.get().execute(
                            PlaybackRequest(
                                playbackSource = PlaybackSource.DETAIL_SCREEN,
                                event = PlaybackEvent2.UrlEvent(dalbeBex.trailerUrl, PlaybackPosition.Offset(0L))
                            )
                        )
                    }
                }
            }
            // Watch List action
            is WatchListAction -> {
                // Handing the action on this way means the new watch-list state is queued as a
                // pending job.
                handleSheetAction(dalbeBex)
            }
        }
    }

    /**
     * Initiate the flow to play video based on user Action.
     * Logs a message if the [videoItem] is EMPTY
     */
    public fun playVideo(videoItem: DomainVideoItem) {
        // Compared by equality with the EMPTY sentinel. An equal item only logs and starts no
        // playback.
        if (videoItem != DomainVideoItem.EMPTY) {
            viewModelScope.launch {
                // The returned Resource is not inspected, so playback failures are not reflected
                // in this ViewModel's state.
                playVideoUseCase.get().execute(
                    PlaybackRequest(
                        playbackSource = PlaybackSource.DETAIL_SCREEN,
                        event = PlaybackEvent2.VideoItemEvent(videoItem)
                    )
                )
            }
        } else {
            AppLogger.debug("${DetailScreenViewModel::class.java.simpleName} onPlayClick VideoItem is Empty")
        }
    }
}
