/*
 * Drives a continue-watching screen from network connectivity. While the device is connected, it
 * runs a paging use case and turns the result into a continue-watching list, a
 * recommendations-only view, or an error. While it is disconnected, it shows an offline state.
 * Callers start this with observeConnectionState and can force a reload with refresh. Every path
 * writes to one MutableStateFlow, which starts at Loading.
 */
package app.continuewatching

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import logging.Logger2
import app.continuewatching5.CwPagingResult
import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import app.mylist.ContinueWatchingMapper
import app.mylist.ContinueWatchingState
import app.mylist.ContinueWatchingState.ContinueWatching
import app.mylist.ContinueWatchingState.Loading
import app.mylist.ContinueWatchingState.Offline
import app.mylist.ContinueWatchingState.Recommended
import app.mylist.RecommendSection
import app.paging.PagingFlowTransform
import app.recommended.ui.RecommendStateMapper
import com.privoza.delta.entity.Data as Result
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.erroraware.toErrorItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.connectivity.ConnectionStatus
import network.connectivity.InternetConnectionState

class ContinueWatchingViewModel(
    private val continueWatchingPaginatedUseCase: Supplier<SwitchContextExecutor>,
    private val internetConnectionState: InternetConnectionState,
    private val dispatcher: CoroutineDispatchers,
) : ViewModel() {
    private val tag = ContinueWatchingViewModel::class.java.simpleName
    private val mutableState = MutableStateFlow<ContinueWatchingState>(Loading)
    val state: StateFlow<ContinueWatchingState> = mutableState
    /**
     * Starts as an empty Job so that the first cancelAndJoin in observeConnectionState needs no
     * null check.
     */
    private var job: Job = Job()

    private suspend fun loadContinueWatching() {
        // Loading is emitted before each fetch, so every reconnect or refresh resets the screen
        // first.
        mutableState.emit(Loading)
        withContext(dispatcher.defaultDispatcher) {
            // The transform caches the paging flow in viewModelScope, so collectors that
            // re-subscribe share loaded pages instead of restarting paging.
            when (val result = continueWatchingPaginatedUseCase.get().execute(PagingFlowTransform { data ->
                data.cachedIn(viewModelScope)
            })) {
                is Result.Success -> {
                    val (continueWatchData, recommendResults) = result.data
                    // Recommendations are mapped once, before the branch, because both the Empty
                    // and Paged states carry them.
                    val recommendedItemsState = RecommendStateMapper.map(
                        result = recommendResults, key = RecommendSection.CONTINUE_WATCHING.key()
                    )
                    when (continueWatchData) {
                        CwPagingResult.Empty -> {
                            mutableState.emit(Recommended(recommendedItemsState))
                        }
                        is CwPagingResult.Paged -> {
                            // Items are mapped page by page as PagingData flows, not all up front.
                            mutableState.emit(
                                ContinueWatching(
                                    items = continueWatchData.flow.map { paging ->
                                        paging.map { ContinueWatchingMapper.map(it) }
                                    }, recommended = recommendedItemsState
                                )
                            )
                        }
                    }
                }
                is Result.Failure -> {
                    // A failure is logged as a warning and then exposed as an Error state built
                    // from the exception.
                    val error = result.exception
                    Logger2.appLogger.withTag(tag).logWarnCause(error, "Continue watching failure")
                    mutableState.emit(buildErrorItem(error))
                }
            }
        }
    }

    private suspend fun buildErrorItem(error: Exception): ContinueWatchingState.Error =
        ContinueWatchingState.Error(error.toErrorItem())

    fun observeConnectionState() {
        viewModelScope.launch {
            // Stop the previous observer before starting a new one.
            job.cancelAndJoin()
            job = launch(dispatcher.defaultDispatcher) {
                // collectLatest cancels an unfinished load when the status changes, so a
                // Disconnected arriving mid-load stops it before Offline is emitted.
                internetConnectionState.connectionStatus().collectLatest { connectionStatus ->
                    when (connectionStatus) {
                        ConnectionStatus.Connected -> loadContinueWatching()
                        ConnectionStatus.Disconnected -> mutableState.emit(Offline)
                    }
                }
            }
        }
    }

    fun refresh() {
        // This runs in viewModelScope rather than in job, so connection changes do not cancel a
        // manual refresh.
        viewModelScope.launch { loadContinueWatching() }
    }

    /**
     * Only logs here; clearing viewModelScope already cancels the observer and any loads.
     */
    override fun onCleared() {
        Logger2.appLogger.trace("${ContinueWatchingViewModel::class.java.simpleName} Zephyr Log -> ContinueWatching viewmodel :: onClear")
        super.onCleared()
    }
}
