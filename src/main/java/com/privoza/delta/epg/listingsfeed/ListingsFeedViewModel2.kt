/*
 * Runs an EPG listings screen. It keeps the selected tab and a loading flag as state flows, and on
 * creation starts three collectors in viewModelScope. Each live-feed result marks loading Complete
 * and may set one timer that refreshes when the earliest-ending airing item ends. A cache-state
 * value of false starts a refresh, and so does an Active subscription status, after the cache is
 * cleared. Every refresh goes through refreshFeed, which sets Loading first, so only a later
 * live-feed emission sets Complete again.
 */
package com.privoza.delta.epg.listingsfeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.isAiringNow
import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.privoza.delta.entity.Data as Result
import app.epg.items.SubscriptionStatus
import usecase.EpgCacheStateFlowUseCase
import usecase.EpgErrorFlowUseCase
import usecase.EpgLiveFeedUseCase
import usecase.PreviewPassStateUseCase
import util.checkType

class ListingsFeedViewModel2(
    private val refreshEpgFeedUseCase: Supplier<SwitchContextExecutor<Unit, *>>,
    private val getEpgErrorFlowUseCase: Supplier<EpgErrorFlowUseCase>,
    private val getTorleRioStateUseCase: Supplier<PreviewPassStateUseCase>,
    private val getEpgLiveFeedUseCase: Supplier<EpgLiveFeedUseCase>,
    private val getEpgCacheStateFlowUseCase: Supplier<EpgCacheStateFlowUseCase>,
    private val clearEpgCacheUseCase: Supplier<SwitchContextExecutor<Unit, *>>
) : ViewModel() {

    companion object {
        enum class Tab { Live, UpComing }
        enum class LoadingState { Loading, Complete }
    }

    private val tabState = MutableStateFlow(Tab.Live)
    private val loadingState = MutableStateFlow(LoadingState.Loading)

    val tabStateFlow: StateFlow<Tab> = tabState.asStateFlow()
    val loadingStateFlow: StateFlow<LoadingState> = loadingState.asStateFlow()

    // Emits the exception of a failed result and null for a successful one
    val errorFlow: Flow<Exception?> = getEpgErrorFlowUseCase.get().execute(Unit)
        .map { result ->
            when (result) {
                is Result.Failure -> result.exception
                is Result.Success -> null
            }
        }
        .distinctUntilChanged()

    /**
     * Holds at most one pending auto-refresh. cancelTimer clears it before a new one is set, so
     * only the newest live-feed result decides when the next refresh runs.
     */
    private var timerJob: Job? = null

    init {
        observeTorleRioState()
        observeLiveFeed()
        observeCacheState()
    }

    fun selectTab(tab: Tab) {
        tabState.value = tab
    }

    fun refresh() {
        viewModelScope.launch {
            refreshFeed()
        }
    }

    private suspend fun refreshFeed() {
        // Loading is set before the executor runs, so observers see it even when the refresh
        // finishes quickly. MutableStateFlow.emit never suspends.
        loadingState.emit(LoadingState.Loading)
        refreshEpgFeedUseCase.get().execute(Unit)
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    // Refreshes the feed once the earliest-ending airing item is over
    private fun scheduleRefresh(upcomingItems: List<ListingItem>) {
        cancelTimer()
        if (upcomingItems.isEmpty()) return
        val endingSoon = upcomingItems
            .filter { it.isAiringNow() }
            .minBy { it.endDate }
        // If the item ends at 10:30:00 and the time is now 10:29:15, the delay is 45000 ms. If the
        // end time has already passed, the value is negative and delay returns at once.
        val delay = endingSoon.endDate.time - System.currentTimeMillis()
        // The timer is launched in viewModelScope, not in the collector's coroutine, so
        // collectLatest does not cancel it when a new result arrives. Only cancelTimer or clearing
        // the ViewModel stops it.
        timerJob = viewModelScope.launch {
            delay(delay)
            refreshFeed()
        }
    }

    //region Work in flows

    private fun observeLiveFeed() {
        viewModelScope.launch {
            getEpgLiveFeedUseCase.get().execute(Unit)
                .collectLatest { result ->
                    if (result is Result.Success && result.data.isNotEmpty()) {
                        // Only items airing now are passed on. A failure or an empty list skips
                        // scheduling but still sets Complete, so a timer set by an earlier result
                        // stays active.
                        val liveItems = result.data.filter { it.isAiringNow() }
                        scheduleRefresh(liveItems)
                    }
                    loadingState.emit(LoadingState.Complete)
                }
        }
    }

    private fun observeCacheState() {
        viewModelScope.launch {
            // Only a Success carrying false starts a refresh. A value of true or a Failure is
            // ignored.
            getEpgCacheStateFlowUseCase.get().execute(Unit)
                .collectLatest { result ->
                    if (result is Result.Success && !result.data) refreshFeed()
                }
        }
    }

    private fun observeTorleRioState() {
        viewModelScope.launch {
            getTorleRioStateUseCase.get().execute(Unit)
                .filterIsInstance<Result.Success<SubscriptionStatus>>()
                .filter { it.data == SubscriptionStatus.Active }
                .collectLatest {
                    // For each Active status, clearing runs before refreshFeed. collectLatest
                    // cancels this block if a newer Active status arrives while it is still
                    // running.
                    clearEpgCacheUseCase.get().execute(Unit)
                    refreshFeed()
                }
        }
    }

    //endregion

    class ListingsFeedViewModelFactory(private val factory: Provider<ListingsFeedViewModel2>) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The injected instance is returned for ListingsFeedViewModel2 or any of its
            // supertypes. Any other class throws.
            return if (modelClass.isAssignableFrom(ListingsFeedViewModel2::class.java)) {
                factory.get().checkType()
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
