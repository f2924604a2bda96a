/*
 * Builds the paged explore-result stream for one search tab: the request URL and the optional seed
 * items both come from the tab's selected drop-down entry and its panel. The caller must assign
 * searchTabItem before the first read of result, because that read builds the request from it.
 */
package com.privoza.delta.explore.ui.explore.content

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.privoza.delta.entity.foxModels.DomainItems
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.result.search.ExplorePaginatedData
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCase
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCaseRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ExploreContentViewModel @Inject constructor(
    private val getExploreScreenPaginatedDataUseCase: GetExploreScreenPaginatedDataUseCase
) : ViewModel() {
    /**
     * Reading this before it is assigned throws, so it must be set before result is first touched.
     */
    lateinit var searchTabItem: SearchTabItem

    /**
     * Lazy, so the request is built once; changing searchTabItem after the first read leaves this
     * flow unchanged.
     */
    val result: Flow<PagingData<ExplorePaginatedData>> by lazy {
        getExploreScreenPaginatedDataUseCase.execute(GetExploreScreenPaginatedDataUseCaseRequest(getItemUrl(), getInitialDomainItems()))
    }

    // The panel's items seed the list only when no drop-down entry or the first one is selected
    private fun getInitialDomainItems(): DomainItems {
        return if (!searchTabItem.selectedDropDown.isEmpty()) {
            if (searchTabItem.dropDownItems.first().id == searchTabItem.selectedDropDown.id) {
                searchTabItem.domainScreenPanel.items
            } else DomainItems.EMPTY
        } else {
            searchTabItem.domainScreenPanel.items
        }
    }

    /**
     * With no drop-down selection the panel items' id is the URL; otherwise the selected entry's
     * id is used, even when it is the first entry.
     */
    private fun getItemUrl() = if (searchTabItem.selectedDropDown.isEmpty()) {
        searchTabItem.domainScreenPanel.items.id
    } else {
        searchTabItem.selectedDropDown.id
    }

}
