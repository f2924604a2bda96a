/*
 * Turns the currently selected search tab into a shared stream of paged results. triggerChange
 * pushes a tab item into a state flow, and result skips the EMPTY placeholder. For each new item,
 * result cancels the previous paging request and streams the use case's pages. Those pages are
 * cached in viewModelScope.
 */
package com.privoza.delta.explore.ui.search.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.privoza.delta.explore.entity.SearchResultTabItem
import com.privoza.delta.result.search.SearchPaginatedData
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCase
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCaseRequest

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest

class SearchResultContentViewModel @Inject constructor(
    private val getSearchPaginatedUseCase: GetSearchPaginatedUseCase
) : ViewModel() {

    /**
     * Seeded with EMPTY so that result stays silent until the first triggerChange call.
     */
    private var searchResultTabItemFlow: MutableStateFlow<SearchResultTabItem> =
        MutableStateFlow(SearchResultTabItem.EMPTY)

    val result: Flow<PagingData<SearchPaginatedData>> = searchResultTabItemFlow
        .filter { it.isEmpty().not() }
        .transformLatest {
            emitAll(
                getSearchPaginatedUseCase.execute(
                    GetSearchPaginatedUseCaseRequest(
                        it.searchDomainItems, getItemUrl(it)
                    )
                )
            )
        }
        .cachedIn(viewModelScope)

    /**
     * The id of the item's pagination view is passed to the use case as its URL argument.
     */
    private fun getItemUrl(it: SearchResultTabItem) =
        it.searchDomainItems.paginationView.id

    fun triggerChange(searchResultTabItem: SearchResultTabItem) {
        // tryEmit on a MutableStateFlow always succeeds. An item equal to the current one is
        // conflated, so re-sending the same tab does not restart paging.
        searchResultTabItemFlow.tryEmit(searchResultTabItem)
    }
}
