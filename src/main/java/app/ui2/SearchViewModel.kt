/*
 * Turns typed search text into search result state for the UI. On creation it loads a categories
 * model factory from config and publishes it on searchResults. It then collects debounced,
 * de-duplicated queries on Dispatchers.Default, fetches a response for each, and builds a
 * SearchCategoriesModel with that factory. The result is published as UISearchResults through
 * uiState and uiLiveData. onSearchTextChanged feeds the query relay, optionally gated by a minimum
 * length from a feature variable, while onError and postLoading push SearchEvent values onto the
 * events relay.
 */
package app.ui2

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.postValue
import com.privoza.delta.modeladaptation.search.SearchCategoriesModel
import com.privoza.delta.modeladaptation.search.SearchCategoriesModelFactory
import com.privoza.delta.network.model.search.SearchResponse
import com.google.gson.Gson
import app.features.FeatureKey
import variables.FeatureVariable
import app.features2.FeatureVariableRequest
import app.flags.FeatureFlagReader
import network.Network
import config.mapping.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.privoza.delta.common.livedata.SingleLiveEvent
import search.UISearchResults
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class SearchViewModel(
    private var networkManager: io.reactivex.Single<Network>,
    private var dcgConfigRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val gson: Gson,
    private val featureFlagReader: FeatureFlagReader
) : ViewModel() {

    /**
     * Assigned only inside loadSearchFactory; reading it earlier throws, which is why query
     * handling checks isInitialized first.
     */
    private lateinit var searchFactory: SearchCategoriesModelFactory

    /**
     * Starts as Loading and is put back to Loading by clearSearch.
     */
    private val mutableUiState = MutableStateFlow<UIState<UISearchResults>>(UIState.Loading())
    val uiState: StateFlow<UIState<UISearchResults>> = mutableUiState
    val uiLiveData = uiState.asLiveData()
    private val mutableSearchResults =
        MutableStateFlow<UIState<SearchCategoriesModelFactory>>(UIState.Loading())
    val searchResults: StateFlow<UIState<SearchCategoriesModelFactory>> = mutableSearchResults
    val eventLiveData: LiveData<SearchEvent> = SingleLiveEvent<SearchEvent>()

    /**
     * A PublishRelay keeps no last value, so text accepted before observeQueryChanges subscribes
     * is not replayed.
     */
    private val queryRelay = com.jakewharton.rxrelay2.PublishRelay.create<String>()
    private val eventRelay = com.jakewharton.rxrelay2.PublishRelay.create<SearchEvent>()

    val events: io.reactivex.Observable<SearchEvent> = eventRelay

    init {
        // The factory load is awaited before query collection starts, so searchFactory is normally
        // set before the first query is mapped.
        viewModelScope.launch {
            loadSearchFactory()
            observeQueryChanges()
        }
    }

    private suspend fun loadSearchFactory() {
        mutableSearchResults.postValue {
            // The !! throws when the fetched config has no search model.
            val config = dcgConfigRepository.getConfigSingle().await()
            searchFactory = SearchCategoriesModelFactory(
                config.searchModel!!, stringProvider, gson
            )
            return@postValue UIState.Success(searchFactory)
        }
    }

    private suspend fun observeQueryChanges() {
        coroutineScope {
            launch(Dispatchers.Default) {
                // The network client is awaited once, and every later query reuses it.
                val networkClient = networkManager.await()
                // debouncedQueries is a getter that builds a new debounced chain on each read; it
                // is read once here.
                debouncedQueries.asFlow()
                    .collect { searchText ->
                        mutableUiState.postValue {
                            val searchResponse = fetchSearchResponse(networkClient, searchText)
                            // Relies on searchFactory being assigned by loadSearchFactory; if the
                            // first load did not assign it, the load is attempted again here.
                            if (!::searchFactory.isInitialized) loadSearchFactory()
                            val searchModel = createCategoriesModel(searchResponse, searchFactory)
                            return@postValue UIState.Success(
                                UISearchResults(searchText, searchModel)
                            )
                        }
                    }
            }
        }
    }

    private suspend fun fetchSearchResponse(networkClient: Network, query: String): SearchResponse =
        coroutineScope {
            // An empty query skips the network and yields an empty SearchResponse carrying that
            // query, so clearing still produces a Success state.
            if (TextUtils.isEmpty(query)) {
                SearchResponse().apply {
                    this.query = query
                }
            } else {
                networkClient.search(query).await()
            }
        }

    private fun createCategoriesModel(
        searchResponse: SearchResponse,
        searchFactory: SearchCategoriesModelFactory
    ): SearchCategoriesModel {
        val searchCategoriesModel = searchFactory.produceSearchCategoriesModel(searchResponse)
        // The query shown by the model comes from the response, not from the text the user typed.
        searchCategoriesModel.setQuery(searchResponse.query)
        return searchCategoriesModel
    }

    fun onSearchTextChanged(searchText: String) {
        // When the flag is off, every text change is forwarded regardless of length.
        if (featureFlagReader.isEnabled(FeatureKey.SEARCH_CONFIGURATION)) {
            val featureVariable = FeatureVariable(
                FeatureKey.SEARCH_CONFIGURATION, "number_of_characters_to_execute_search", 1
            )
            // The feature variable's default of 1 is passed as the fallback value. If the
            // configured value is 3, "ab" is dropped and "abc" is forwarded.
            val minimumCharacterToExecuteSearch: Int = featureFlagReader.getValue(
                FeatureVariableRequest(
                    featureVariable.key,
                    featureVariable.name,
                    Int::class,
                    featureVariable.defaultValue
                )
            )
            // Text shorter than the minimum is not forwarded at all, so deleting below the minimum
            // leaves the previous results in place.
            if (searchText.length >= minimumCharacterToExecuteSearch) {
                queryRelay.accept(searchText)
            }
        } else {
            queryRelay.accept(searchText)
        }
    }

    fun onError(throwable: Throwable) {
        eventRelay.accept(SearchEvent.Error(throwable))
    }

    fun postLoading(isLoading: Boolean) {
        eventRelay.accept(SearchEvent.Loading(isLoading))
    }

    /**
     * Allow 500ms between emitted events, so that text changes reset the debounce timeout.
     */
    val debouncedQueries: io.reactivex.Observable<String>
        get() = queryRelay
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()

    fun clearSearch() {
        // The empty text also goes through the debounce, so uiState shows Loading at once and the
        // empty result follows about 500ms later. If the last emitted text was already empty,
        // distinctUntilChanged drops it.
        queryRelay.accept(SearchQueryEvent.EMPTY.searchText)
        mutableUiState.value = UIState.Loading()
    }

    /**
     * Creates a new instance of [SearchViewModel]
     *
     * @param networkManager the single for obtaining the network manager
     * @param stringProvider         application string provider
     * @param gson                   global gson
     */
    class ViewModelFactory(
        private var networkManager: io.reactivex.Single<Network>,
        private var dcgConfigRepository: ConfigRepository,
        private val stringProvider: StringProvider,
        private val gson: Gson,
        private val featureFlagReader: FeatureFlagReader
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds a SearchViewModel whatever modelClass is requested; the cast to T is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(
            networkManager, dcgConfigRepository, stringProvider, gson, featureFlagReader
        ) as T
    }

    /**
     * Represents a Search specific view model event
     */
    sealed class SearchEvent {
        /**
         * The field is private, so observers can compare these events by equality but cannot read
         * the flag.
         */
        data class Loading(private val isLoading: Boolean) : SearchEvent()

        /**
         * The throwable is private too, so it cannot be read from outside the event.
         */
        data class Error(private val throwable: Throwable) : SearchEvent()
    }

    companion object
}
