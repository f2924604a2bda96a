/*
 * Runs a search screen. Text edits update Compose state and, once long enough, push the query into
 * a state flow; that flow is combined with a retry trigger, debounced and turned into a UI state
 * stream of mapped results from the search use case. The loading flag is set when a non-empty
 * search starts and cleared on a result, a failure or a clear. Start times keyed by query measure
 * how long each search takes to return its first result. Click, open and first-character events go
 * to the event handler along with the current text.
 */
package app.injection.data

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.mapUIState
import com.privoza.delta.commonuilib.entity.toFlow
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import featurevariables.toGetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.getFeatureVariable
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import searchdata.GetSearchPerformUseCase
import searchdata.SearchPerformRequest
import searchevents.ResultClickEvent
import explore.mapper.SearchMapper
import searchscreen.SearchScreenEventHandler
import garsanor.SearchPerformanceLogger

class SearchViewModel(
        private val getSearchPerformUseCase: GetSearchPerformUseCase,
        private val searchResultTabItemMapper: SearchMapper,
        private val featureFlagReader: FeatureFlagReader,
        private val searchScreenEventHandler: SearchScreenEventHandler,
        private val searchInstrumentation: SearchPerformanceLogger
                ): ViewModel() {

    private var hasStartedTyping: Boolean = false
    /**
     * Keyed by query text, so a repeated query overwrites its earlier start time; entries are
     * removed on the first result or on failure, so each start logs at most once.
     */
    private val startingTimestamps = HashMap<String, Long>()
    val queryText = mutableStateOf("")
    val loadingState = mutableStateOf(false)

    /**
     * Unlike queryText, this only receives text that passed the minimum-length check, so results
     * can lag behind what is typed.
     */
    private val queryFlow = MutableStateFlow("")
    // A new value re-runs the search for the current query
    private val retryTrigger = MutableStateFlow(Random.nextInt())


    /**
     * Typing "ab" then "abc" within 500 ms searches only "abc", and transformLatest cancels a
     * search still running when a newer query arrives.
     */
    val uiState =
        combine(queryFlow, retryTrigger) { query, _ -> query }
            .debounce(500L)
            .transformLatest { query ->
                if (query.isEmpty()) emit(UIState.Loading())
                else {
                    // Recorded after the debounce, so the logged duration leaves out the 500 ms
                    // wait.
                    startingTimestamps[query] = System.currentTimeMillis()
                    emitAll(
                        getSearchPerformUseCase.toFlow(SearchPerformRequest(query = query))
                            .mapUIState { searchPerformResponse ->
                                // Flag used to force a crash on the search screen
                                if (isCrashSearchScreenEnabled()) {
                                    throw RuntimeException("Testing")
                                }
                                recordSearchDuration(query)
                                hideLoading()
                                searchPerformResponse.items.map { searchPerformItemDTO ->
                                    searchResultTabItemMapper.map(searchPerformItemDTO)
                                }
                            }.catch {
                                // Dropping the start time here keeps a later result for the same
                                // query from logging a duration that spans the failed attempt.
                                startingTimestamps.remove(query)
                                hideLoading()
                            }
                    )
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UIState.Loading())

    private fun hideLoading() {
        loadingState.value = false
    }

    private fun startSearch(query: String) {
        // An empty query emits Loading downstream, so no spinner is shown for it.
        loadingState.value = query.isNotEmpty()
        queryFlow.value = query
    }

    fun clearQuery() {
        queryText.value = ""
        hideLoading()
        queryFlow.value = ""
    }

    fun isDebugOverlayEnabled(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_DEBUG_OVERLAY)
    }

    fun onQueryChanged(newText: String) {
        // Resetting the flag lets the first character be tracked again after the field is emptied.
        if (newText.isEmpty()) clearQuery().also { hasStartedTyping = false } else {
            queryText.value = newText
            // Text that arrives longer than one character, such as a paste, does not count as the
            // first character typed.
            if (newText.length == 1 && !hasStartedTyping) {
                hasStartedTyping = true
                onFirstCharacterTyped()
            }

            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SEARCH_CONFIGURATION)) {
                // Minimum number of characters before a search is executed
                val actual = featureFlagReader.getFeatureVariable(FeatureVariableRequest<Int>(FeatureFlagKey.SEARCH_CONFIGURATION, "number_of_characters_to_execute_search", 1)).toInt()
                if(newText.length >= actual) startSearch(newText)
            } else {
                startSearch(newText)
            }
        }
    }

    fun onSearchStarted() {
        loadingState.value = true
        // A new random value makes combine emit the current query again, so an unchanged query is
        // searched again after the debounce.
        retryTrigger.value = Random.nextInt()
    }

    private fun isCrashSearchScreenEnabled(): Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.CRASH_SEARCH_SCREEN)


    fun onResultItemClicked(position: Int) {
        val event = ResultClickEvent(
            resultScreenTrackingParam = queryText.value,
            position = position
        )
        // The tracked text is queryText, which may be newer than the query whose results are on
        // screen.
        searchScreenEventHandler.handleEvent(event)
    }

    fun onResultItemOpened(position: Int?, id: String?, type: String?) {
        searchScreenEventHandler.trackResultItemOpened(queryText.value, position, id, type)
    }

    fun onFirstCharacterTyped() {
        searchScreenEventHandler.trackFirstCharacterTyped()
    }

    private fun recordSearchDuration(query: String) {
        // With no start time, such as after a failure, nothing is logged.
        val initialTimestamp = startingTimestamps.remove(query) ?: return
        searchInstrumentation.logSearchLoadTime(
            query = query,
            durationMillis = System.currentTimeMillis() - initialTimestamp
        )
    }
}
