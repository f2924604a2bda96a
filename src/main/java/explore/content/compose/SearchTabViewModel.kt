/*
 * Offers the explore search tab as a paged stream of UI items. The use case is queried with a term
 * and a domain, both derived from searchTabItem and its drop-down selection. Each page from the
 * use case is mapped item by item with ExploreUiDataMapper. The result is cached in
 * viewModelScope.
 */
package explore.content.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.domain.DomainItems
import app.search.model.ExploreUiData
import app.search.model.ExploreUiDataMapper
import app.search.model.SearchTabItem
import app.content.ExploreItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import usecase.GetExploreScreenPaginatedDataParams
import usecase.GetExploreScreenPaginatedDataUseCase

class SearchTabViewModel(
    private val getExploreScreenPaginatedDataUseCase: GetExploreScreenPaginatedDataUseCase
) : ViewModel() {

    /**
     * Created on first access, which reads searchTabItem, so that property must be set first.
     * Later changes to searchTabItem do not rebuild this flow. cachedIn lets every collector share
     * the loaded pages for as long as the ViewModel lives.
     */
    val itemsFlow: Flow<PagingData<ExploreUiData>> by lazy {
        val upstream = getExploreScreenPaginatedDataUseCase(
            GetExploreScreenPaginatedDataParams(
                resolveQuery(),
                resolveDomain()
            )
        )
        SearchItemsFlow(upstream).cachedIn(viewModelScope)
    }

    lateinit var searchTabItem: SearchTabItem

    /**
     * The panel's domain applies only when nothing is selected or the first drop-down entry is
     * selected; any other choice searches with DomainItems.empty. dropDownItems must not be empty
     * once a selection is set, since first() throws on an empty list.
     */
    private fun resolveDomain(): DomainItems = when {
        searchTabItem.selectedDropDown.isEmpty() ->
            searchTabItem.domainScreenPanel.domainItems

        searchTabItem.dropDownItems.first().id == searchTabItem.selectedDropDown.id ->
            searchTabItem.domainScreenPanel.domainItems

        else ->
            DomainItems.empty
    }

    /**
     * For example, with drop-down ids "all" and "x" and "x" selected, the query is "x" and the
     * domain is empty.
     */
    private fun resolveQuery(): String = when {
        searchTabItem.selectedDropDown.isEmpty() ->
            searchTabItem.domainScreenPanel.domainItems.id

        else ->
            searchTabItem.selectedDropDown.id
    }

    /**
     * The flow is cold: each collect starts a new collection of upstream and maps pages as they
     * arrive.
     */
    private class SearchItemsFlow(private val upstream: Flow<PagingData<ExploreItemData>>) : Flow<PagingData<ExploreUiData>> {
        override suspend fun collect(outFlow: FlowCollector<PagingData<ExploreUiData>>) {
            upstream.collect(SearchItemsCollector(outFlow))
        }
    }

    private class SearchItemsCollector(private val outFlow: FlowCollector<PagingData<ExploreUiData>>) : FlowCollector<PagingData<ExploreItemData>> {
        override suspend fun emit(event: PagingData<ExploreItemData>) {
            outFlow.emit(event.map { ExploreUiDataMapper.toExploreUiData(it) })
        }
    }
}
