/*
 * Turns the selected search tab into a paged stream of UI items. selectTab pushes a tab into a
 * state flow, and searchResults skips the empty tab, runs the paginated search for that tab keyed
 * by its query text, and maps each item through SearchUiDataMapper. Pages are cached in
 * viewModelScope so that collectors share them.
 */
package search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.search.model.SearchResultTabItem
import app.search.model.SearchUiData
import app.search.model.SearchUiDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import search.domain.SearchPaginatedUseCase
import search.domain.SearchRequest

class SearchResultsViewModel(
    private val getSearchPaginatedUseCase: SearchPaginatedUseCase,
) : ViewModel() {

    private var searchTabState: MutableStateFlow<SearchResultTabItem> = MutableStateFlow(
        SearchResultTabItem.EMPTY,
    )

    /**
     * transformLatest cancels the running search when a new tab arrives, so only the newest tab's
     * pages are emitted.
     */
    val searchResults: Flow<PagingData<SearchUiData>> = searchTabState.filter { !it.isEmpty() }.transformLatest {
            tabItem ->
        getSearchPaginatedUseCase(
            SearchRequest(
                tabItem.searchDomainItems,
                resultKey = resultKeyOf(tabItem),
            ),
        ).mapLatest { pagingData ->
            pagingData.map { videoSession -> SearchUiDataMapper.toSearchUiData(videoSession) }
        }.let {
            emitAll(it)
        }
    }.cachedIn(viewModelScope)

    private fun resultKeyOf(tabItem: SearchResultTabItem): String = tabItem.searchDomainItems.query.text

    fun selectTab(searchResultTabItem: SearchResultTabItem) {
        // tryEmit on a MutableStateFlow always succeeds, and a tab equal to the current value is
        // dropped, so no new search starts.
        searchTabState.tryEmit(searchResultTabItem)
    }
}
