/*
 * Runs a search screen. Text edits update Compose state and, once long enough, push a query into a
 * flow that is debounced, sent to the search use case, mapped to tab items and exposed as a
 * StateFlow of UI state. A separate loading flag goes up when a new non-empty query or a retry is
 * issued, and goes down when the use-case flow ends or the results are cleared. Retry emits a new
 * random value into a second flow that is combined with the query, so the current query runs
 * again.
 */
package com.privoza.delta.explore.ui.search.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.mapUIState
import com.privoza.delta.commonuilib.entity.toFlow
import com.privoza.delta.eventhandler.SearchScreenEventHandler
import com.privoza.delta.explore.entity.SearchResultTabItem
import com.privoza.delta.explore.mapper.SearchResultTabItemMapper
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.usecases.search.GetSearchPerformUseCase
import com.privoza.delta.usecases.search.GetSearchPerformUseCaseRequest
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn

class SearchScreenViewModel
@Inject constructor(
    internal val getSearchPerformUseCase: GetSearchPerformUseCase,
    internal val searchResultTabItemMapper: SearchResultTabItemMapper,
    private val featureFlagReader: FeatureFlagReader,
    private val searchScreenEventHandler: SearchScreenEventHandler
) : ViewModel() {

    var searchText = mutableStateOf("")
    var isSearchLoading = mutableStateOf(false)

    private val currentQuery = MutableStateFlow("")

    // Seeded with a random Int; retry replaces it with another, which makes combine emit the
    // current query again.
    private val retrySearchFlow: MutableStateFlow<Int> = MutableStateFlow(Random.nextInt())

    // Typing "ca" then "cat" within 500 ms runs only "cat", and flatMapLatest cancels any search
    // still running for an older query. Upstream stays active for 5 s after the last collector
    // leaves.
    val results: StateFlow<UIState<List<SearchResultTabItem>>> =
        combine(currentQuery, retrySearchFlow) { query, _ -> query }
            .debounce(500L)
            .flatMapLatest { query ->
                if (query.isEmpty()) {
                    // An empty query yields Loading rather than an empty list, and does not touch
                    // the loading flag.
                    flow { emit(UIState.Loading()) }
                } else {
                    getSearchPerformUseCase.toFlow(GetSearchPerformUseCaseRequest(query))
                        .mapUIState { searchData -> searchData.results.map { searchResultTabItemMapper.mapFrom(it) } }
                        .onCompletion { closeLoading() }
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = UIState.Loading()
            )

    val showDebugOverlay: Boolean
        get() = featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_DEBUG_OVERLAY)

    fun onSearchTextChanged(newText: String) {
        // Empty text goes through clearResults instead of the length check, so clearing always
        // resets the query.
        if (newText.isEmpty()) {
            clearResults()
        } else {
            searchText.value = newText

            val shouldListenForQuery = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SEARCH_CONFIGURATION)) {
                val featureFlag = FeatureVariableRequest(
                    featureKey = FeatureFlagKey.SEARCH_CONFIGURATION,
                    featureVariable = "number_of_characters_to_execute_search",
                    fallback = 1
                )
                // If the variable is 3, "ca" updates searchText but starts no search, while "cat"
                // does; the fallback of 1 lets any non-empty text through.
                newText.length >= featureFlagReader.getVariable(featureFlag.getRequest()).toInt()
            } else {
                true
            }

            if (shouldListenForQuery) {
                emitNewQuery(newText)
            }
        }
    }

    fun clearResults() {
        searchText.value = ""
        closeLoading()
        // Emitting "" sends results back to Loading once the debounce passes.
        currentQuery.tryEmit("")
    }

    internal fun closeLoading() {
        isSearchLoading.value = false
    }

    private fun emitNewQuery(query: String) {
        // Loading is shown only for a non-empty query, because an empty one never reaches the use
        // case that would call closeLoading. A repeat of the current query emits nothing, so it
        // leaves loading as it is.
        if (query != currentQuery.value) {
            isSearchLoading.value = query.isNotEmpty()
        }
        currentQuery.tryEmit(query)
    }

    fun retry() {
        isSearchLoading.value = true
        retrySearchFlow.tryEmit(Random.nextInt())
    }

    fun sendSearchStartedAnalytics() = searchScreenEventHandler.trackOnSearchStart()

    fun sendSearchCompletedAnalytics(numberOfResults: Int) {
        // searchText holds the latest typed text, which can differ from the last query actually
        // searched.
        val data = SearchCompletedData(searchText.value, numberOfResults)
        searchScreenEventHandler.trackOnSearchCompleted(data)
    }

    fun sendSearchResultSelectedAnalytics(numOfResults: Int?, itemTitle: String?, categoryTitle: String?) {
        searchScreenEventHandler.trackOnSearchResultSelected(searchText.value, numOfResults, itemTitle, categoryTitle)
    }

}
