/*
 * Turns search text into search-result UI state and exposes it as a StateFlow, as LiveData and as
 * single events. On creation, one coroutine builds the categories factory from the awaited config,
 * then collects debounced query changes on the IO dispatcher. For each query it fetches a response
 * and publishes a Success holding the query and the mapped categories. Callers push text through
 * updateSearchQueryChanges, which a feature flag can filter by length, or through clearResults. A
 * separate Rx relay carries typing, loading, error and success signals that the screen reports
 * back.
 */
package com.privoza.delta.collectionscreen

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.collectionscreen.entity.UISearchResults
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.postValue
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.search.SearchCategoriesModel
import com.privoza.delta.modeladaptation.search.SearchCategoriesModelFactory
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.search.SearchResponse
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

@Suppress("EXPERIMENTAL_API_USAGE")
class SearchVideosViewModel(
    private val abHelper: ABHelper,
    internal var networkManager: Single<NetworkManager>,
    private var dcgConfigRepository: DcgConfigRepository,
    private val stringProvider: StringProvider,
    private val gson: Gson,
    private val featureFlagReader: FeatureFlagReader
) : ViewModel() {
    /**
     * Assigned in initAndSetupSearchFactory; because init runs that step before query collection
     * begins, the collector reads it only after the assignment.
     */
    internal lateinit var searchFactory: SearchCategoriesModelFactory
    /**
     * Starts as Loading, and clearResults resets it to Loading until the next debounced result
     * arrives.
     */
    internal val _searchResults = MutableStateFlow<UIState<UISearchResults>>(UIState.Loading())
    val searchResults: StateFlow<UIState<UISearchResults>> = _searchResults
    /**
     * Mirrors the same flow, so both views always show identical states.
     */
    val searchResultsAsLiveData = searchResults.asLiveData()
    private val _searchFactoryFlow = MutableStateFlow<UIState<SearchCategoriesModelFactory>>(UIState.Loading())
    val searchFactoryFlow: StateFlow<UIState<SearchCategoriesModelFactory>> = _searchFactoryFlow

    private val _searchQueryEvent = SingleLiveEvent<SearchQueryEvent>()
    val searchQueryEvent: LiveData<SearchQueryEvent>
        get() = _searchQueryEvent

    /**
     * Receives raw text from updateSearchQueryChanges and clearResults; consumers only see it
     * after the debounce and dedup in searchQueryChanges.
     */
    private val searchQueryChangesRelay: PublishRelay<String> = PublishRelay.create()

    /**
     * Fed only by the four callbacks near the end; as a PublishRelay it keeps no value, so a
     * subscriber that joins late misses earlier states.
     */
    private val stateRelay: PublishRelay<State> = PublishRelay.create()
    val state: Observable<State> = stateRelay

    init {
        // Sequential inside one coroutine, so the factory exists before the first query is mapped.
        viewModelScope.launch {
            initAndSetupSearchFactory()
            observeSearchQueryChangesAndReact()
        }
    }

    fun updateSearchQueryChanges(searchText: String) {
        // When the flag is off, every text is forwarded with no length check.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SEARCH_CONFIGURATION)) {
            val searchConfigFlag = FeatureVariableRequest(
                FeatureFlagKey.SEARCH_CONFIGURATION,
                "number_of_characters_to_execute_search",
                1
            )
            // The request's fallback is 1. With a configured value of 3, "ab" is dropped and "abc"
            // is forwarded. With any minimum of 1 or more, an empty text never reaches the relay
            // here, while clearResults still sends one directly.
            val minChar: Int = featureFlagReader.getVariable(
                GetFeatureVariableRequest(
                    searchConfigFlag.featureKey,
                    searchConfigFlag.featureVariable,
                    Int::class,
                    searchConfigFlag.fallback
                )
            )
            if (searchText.length >= minChar) {
                searchQueryChangesRelay.accept(searchText)
            }
        } else {
            searchQueryChangesRelay.accept(searchText)
        }
    }

    private suspend fun initAndSetupSearchFactory() {
        _searchFactoryFlow.postValue {
            // Suspends until the config arrives; a null searchModel throws at the !! below.
            val searchModel = dcgConfigRepository.config.await().searchModel
            searchFactory = SearchCategoriesModelFactory(
                searchModel!!, stringProvider, gson
            )
            UIState.Success(searchFactory)
        }
    }

    private suspend fun observeSearchQueryChangesAndReact() {
        coroutineScope {
            // coroutineScope keeps this function suspended while the collector runs, which lasts
            // until viewModelScope is cancelled.
            launch(Dispatchers.IO) {
                val manager = networkManager.await()
                // Each read of searchQueryChanges builds a new debounced chain; this collector is
                // its only subscriber here.
                searchQueryChanges.asFlow().collect { query ->
                    _searchResults.postValue {
                        // Collection is sequential, so a later query waits until this fetch and
                        // mapping finish.
                        val searchResponse = obsFetchSearchData(manager, query)
                        UIState.Success(
                            UISearchResults(
                                query,
                                calculateDataDiff(
                                    searchResponse,
                                    searchFactory
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    internal suspend fun obsFetchSearchData(networkManager: NetworkManager, query: String): SearchResponse = coroutineScope {
        val response: SearchResponse
        // isEmpty is true for "" (and null), so clearing the query yields an empty response with
        // no network call.
        if (TextUtils.isEmpty(query)) {
            response = SearchResponse()
            response.query = query
        } else {
            response = networkManager.getSearchContentByQuery(query).await()
        }
        return@coroutineScope response
    }

    internal fun calculateDataDiff(searchResponse: SearchResponse, searchFactory: SearchCategoriesModelFactory): SearchCategoriesModel {
        val searchCategoriesModel = searchFactory.produceSearchCategoriesModel(searchResponse)
        // Copies the response's query onto the model, so the UI can match results to the text that
        // produced them.
        searchCategoriesModel.query = searchResponse.query
        return searchCategoriesModel
    }

    fun clearResults() {
        // Sent through the same debounced path; about 500 ms later its result replaces the Loading
        // set on the next line.
        searchQueryChangesRelay.accept(SearchQueryEvent.EMPTY.searchText)
        _searchResults.value = UIState.Loading()
    }

    fun setSearchQueryEvent(dismissedEvent: SearchQueryEvent) {
        // Only writer of the event; observers receive whatever event is passed in.
        _searchQueryEvent.value = dismissedEvent
    }

    /**
     * Built fresh on each read, so each subscriber gets its own debounce; a value is emitted only
     * after 500 ms without a new one, and a non-empty value equal to the last emitted one is
     * dropped, so an unchanged query never refetches; a repeated empty value still passes, so a
     * second clearResults ends its Loading state.
     */
    val searchQueryChanges: Observable<String>
        get() = searchQueryChangesRelay
            .debounce(DEFAULT_DEBOUNCE_IN_MILLIS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current && current.isNotEmpty() }

    /**
     * These four callbacks are the only sources of stateRelay; each wraps its argument in the
     * matching State.
     */
    fun updateLoadingState(isLoading: Boolean) = stateRelay.accept(State.Loading(isLoading))

    fun onTextChanged(hasFocus: Boolean) = stateRelay.accept(State.Typing(hasFocus))

    fun onSuccess() = stateRelay.accept(State.Success)

    fun onError(throwable: Throwable) = stateRelay.accept(State.Error(throwable))

    sealed class State {
        data class Typing(val hasFocus: Boolean) : State()
        data class Loading(val isLoading: Boolean) : State()
        data class Error(val throwable: Throwable) : State()
        object Success : State()
    }

    /**
     * Holds the same dependencies as the ViewModel and passes them through unchanged on each
     * create call.
     */
    class Factory(
        private val abHelper: ABHelper,
        private var networkManager: Single<NetworkManager>,
        private var dcgConfigRepository: DcgConfigRepository,
        private val stringProvider: StringProvider,
        private val gson: Gson,
        private val featureFlagReader: FeatureFlagReader
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a SearchVideosViewModel, so asking this factory
            // for any other class fails at the cast.
            @Suppress("UNCHECKED_CAST")
            return SearchVideosViewModel(abHelper, networkManager, dcgConfigRepository, stringProvider, gson, featureFlagReader) as T
        }
    }

    companion object {
        const val DEFAULT_DEBOUNCE_IN_MILLIS = 500L // the time during which it is necessary to suppress emissions
    }
}
