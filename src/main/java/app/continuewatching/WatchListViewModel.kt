/*
 * Builds the watch list screen state from connectivity, a refresh counter and a list use case, and
 * runs edit mode, multi-selection and deletion on top of it. While connected, each refresh counter
 * emission re-runs the use case and maps its results to RecommendResult; while disconnected, the
 * state is Idle. Selection, delete and close actions read the latest Success value of
 * watchListState, launch work in viewModelScope and report through eventFlow. After a successful
 * delete the removed ids go to deletedWatchListFlow, and removeDeletedItems empties that set again
 * after filtering.
 */
package app.continuewatching

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.connectivity.ConnectionStatus
import network.connectivity.InternetConnectionState
import counter.createCounter
import counter.increment
import app.di5.Supplier
import domain.DeleteWatchListRequest
import domain.DurationConstants
import domain.WatchListUseCase
import app.flow.exec.SwitchContextExecutor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import mylist.RecommendResult
import mylist.RecommendSource
import mylist.WatchListEvent
import app.mylist.WatchListUiItem
import app.mylist.WatchListUiItemMapper
import com.privoza.delta.entity.Data as Result
import recommended.RecommendUiMapper
import tracking.EventTracker
import watchlist.tracking.WatchListTracking
import watchlist.WatchListResult

/**
 * Each dependency is reached through get() only at the point of use, so the use cases and the
 * tracker are resolved per call.
 */
class WatchListViewModel(
    private val getWatchListUseCase: Supplier<WatchListUseCase>,
    private val deleteWatchListUseCase: Supplier<SwitchContextExecutor<DeleteWatchListRequest, *>>,
    private val foxEventTracker: Supplier<EventTracker>,
    internetConnectionState: InternetConnectionState
) : ViewModel() {

    private val tag = WatchListViewModel::class.java.simpleName
    private val deleteRequests = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Collected inside watchListState, so each increment from onRefresh restarts the use case call
     * while connected.
     */
    private val refreshSignal = createCounter()
    /**
     * editing and idle are Compose state read through isEditing and isIdle, so UI that reads them
     * recomposes when they change. idle becomes false once every listed item is selected.
     */
    private val editing = mutableStateOf(false)
    private val idle = mutableStateOf(true)
    /**
     * Set to true by onRefresh and set back to false on every result the use case emits.
     */
    val refreshing = MutableStateFlow(false)
    /**
     * As a StateFlow it drops an emission equal to the current value, so the same event twice in a
     * row reaches collectors once.
     */
    val eventFlow = MutableStateFlow<WatchListEvent>(WatchListEvent.CloseScreen)

    /**
     * flatMapLatest cancels the previous inner flow whenever connectivity changes or the counter
     * emits. stateIn starts in Loading and keeps the upstream alive for 5000 ms after the last
     * subscriber leaves.
     */
    val watchListState = internetConnectionState.observe()
        .flatMapLatest { connection ->
            Logger.log("${this::class.java.simpleName} Acme Log -> WatchListViewModel :: internetConnectionState $connection")
            when (connection) {
                ConnectionStatus.Connected -> {
                    refreshSignal.flatMapLatest {
                        Logger.log("${this::class.java.simpleName} Acme Log -> WatchListViewModel :: triggerWatchListFlow")
                        getWatchListUseCase.get()(Unit).map { result ->
                            refreshing.emit(false)
                            when (result) {
                                is WatchListResult.Success -> RecommendResult.Success(
                                    WatchListUiItemMapper.toWatchListUiItems(result.list),
                                    RecommendUiMapper.map(result.recommendResult, RecommendSource.WATCHLIST.value)
                                )

                                is WatchListResult.Error -> RecommendResult.Failed(result.throwable)
                            }
                        }
                    }
                }

                // While disconnected the counter is not collected, so refreshes requested in that
                // time start no load.
                ConnectionStatus.Disconnected -> flowOf(RecommendResult.Idle)
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            RecommendResult.Loading
        )
    val selectedWatchList = MutableStateFlow<Set<String>>(emptySet())

    // Ids removed by a successful delete; cleared once removeDeletedItems has filtered them out
    val deletedWatchListFlow = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Deletes the selected items through the use case, then reports the outcome through eventFlow
     * and deletedWatchListFlow.
     */
    fun deleteSelectedWatchList() {
        Logger.tag(tag).logTrace("deleteSelectedClick starting")
        viewModelScope.launch {
            // Nothing is deleted unless the current state is Success, for example while it is
            // Loading, Idle or Failed.
            val watchesList = (watchListState.value as? RecommendResult.Success)?.list ?: return@launch

            Logger.tag(tag).logTrace("deleteSelectedClick selectedWatchList=${selectedWatchList.value}")
            val selected = selectedWatchList.value
            deleteRequests.emit(selected)
            // A selected id that is not in the current list gets no request item. For example,
            // with the selection {a, x} and list ids [a, b], only a is sent.
            val items = watchesList.filter { selectedWatchList.value.contains(it.id) }
                .map { DurationConstants(index = it.id, type = it.seriesType) }

            // Emitted before the suspending delete call, so collectors receive it ahead of
            // DeleteFailed or DeleteSucceeded.
            eventFlow.emit(WatchListEvent.DeleteRequested)
            val result = deleteWatchListUseCase.get().execute(DeleteWatchListRequest(items = items))
            when (result) {
                is Result.Failure -> {
                    Logger.tag(tag).logWarnCause(result.exception, "deleteWatchListUseCase Failure")
                    // A null exception message becomes an empty string.
                    eventFlow.emit(WatchListEvent.DeleteFailed(msg = result.exception.message.orEmpty()))
                }

                is Result.Success -> {
                    // Uses the selection captured before the suspending delete, so a toggle made
                    // meanwhile does not change which ids are marked deleted. It is emitted before
                    // setEditMode(false), which clears the selection.
                    deletedWatchListFlow.emit(selected)
                    Logger.tag(tag).logTrace("deleteWatchListUseCase success")
                    eventFlow.emit(WatchListEvent.DeleteSucceeded)
                    // Leaving edit mode here clears the selection and resets idle to true.
                    setEditMode(false)
                }
            }
            Logger.tag(tag).logTrace("deleteSelectedClick completed")
        }
    }

    /**
     * Enabling edit mode keeps the current selection; disabling it also clears the selection and
     * restores idle.
     */
    fun setEditMode(enabled: Boolean) {
        setEditing(enabled)
        if (!enabled) {
            clearSelection()
            setIdle(true)
        }
    }

    /**
     * Idle is reset first, and the launched body sets it to false again only when the new
     * selection size equals the list size. With 3 items and 2 selected, selecting the third gives
     * 3 == 3 and idle becomes false; unselecting any item leaves idle true.
     */
    fun toggleSelection(watchListUiItem: WatchListUiItem) {
        if (!isIdle) setIdle(true)
        viewModelScope.launch {
            if (selectedWatchList.value.contains(watchListUiItem.id)) {
                val newSelection = selectedWatchList.value.toMutableSet()
                    .also { list -> list.remove(watchListUiItem.id) }
                selectedWatchList.emit(newSelection)
                WatchListTracking.trackModalEvent(foxEventTracker, "button_link_unselected")
            } else {
                val newSelection = selectedWatchList.value + setOf(watchListUiItem.id)
                selectedWatchList.emit(newSelection)
                // If all items of the list are selected, leave the idle state
                watchListState.value
                    .let { (it as? RecommendResult.Success)?.list }
                    ?.also { list ->
                        if (list.size == newSelection.size) {
                            setIdle(false)
                        }
                    }
                WatchListTracking.trackModalEvent(foxEventTracker, "button_link_selected")
            }
        }
    }

    /**
     * The flag and the increment run inside a launched coroutine, so both happen after this call
     * returns.
     */
    fun onRefresh() {
        Logger.log("$tag onRefresh starting")
        viewModelScope.launch {
            refreshing.emit(true)
            refreshSignal.increment()
        }
    }

    /**
     * Selects every id of the current Success list. idle is set to false even when the state is
     * not Success.
     */
    fun selectAll() {
        viewModelScope.launch {
            (watchListState.value as? RecommendResult.Success)?.let { watchList ->
                selectedWatchList.emit(
                    value = watchList.list.map(WatchListUiItem::id).toSet()
                )
            }
            setIdle(false)
        }
    }

    fun setEditing(editing: Boolean) {
        this@WatchListViewModel.editing.value = editing
    }

    fun setIdle(isIdle: Boolean) {
        idle.value = isIdle
    }

    /**
     * Returns [list] without the items whose ids are in [deletedWatchList] and clears the pending deleted ids.
     */
    fun removeDeletedItems(list: List<WatchListUiItem>, deletedWatchList: Set<String>): List<WatchListUiItem> {
        return list.filter {
            !deletedWatchList.contains(it.id)
        }.apply {
            // The clear is launched, so the filtered list is returned first and the set is emptied
            // afterwards, in viewModelScope.
            viewModelScope.launch {
                deletedWatchListFlow.emit(emptySet())
            }
        }
    }

    /**
     * Both the emptied selection and idle = true are applied in the coroutine, after the call
     * returns.
     */
    fun clearSelection() {
        viewModelScope.launch {
            selectedWatchList.emit(value = emptySet())
            setIdle(true)
        }
    }

    val isEditing: Boolean
        get() = editing.value

    val isIdle: Boolean
        get() = idle.value

    /**
     * If the current event is already CloseScreen, collectors see no new emission.
     */
    fun emitCloseEvent() {
        viewModelScope.launch {
            eventFlow.emit(WatchListEvent.CloseScreen)
        }
    }
}
