/*
 * Runs searches against ApiScreenService in two ways: a single call that returns SearchScreenData,
 * and a paged Flow driven by SearchScreenSource. The single call converts the raw SearchResponse
 * with SearchResponseMapper, while paging hands DomainAbstractItemMapper to each source so it can
 * map items.
 */
package com.valroto.data.dcg.repository.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.privoza.delta.entity.Data
import com.privoza.delta.repository.search.SearchRepository
import com.privoza.delta.result.search.SearchPaginatedData
import com.privoza.delta.result.search.SearchScreenData
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCaseRequest
import com.privoza.delta.usecases.search.GetSearchPerformUseCaseRequest
import com.valroto.data.dcg.datasourceImpl.search.SearchScreenSource
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper
import com.valroto.data.dcg.mapping.search.SearchResponseMapper
import com.valroto.data.dcg.service.ApiScreenService
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val apiScreenService: ApiScreenService,
    private val searchResponseMapper: SearchResponseMapper,
    private val domainAbstractItemMapper: DomainAbstractItemMapper


) :
    SearchRepository {
    override suspend fun performSearch(request: GetSearchPerformUseCaseRequest): Data<SearchScreenData> {
        // Sends the query under the key q to the relative path v2.0/v2/search, with itemsPerPage
        // fixed at 25.
        val result = apiScreenService.performSearch(
            "v2.0/v2/search",
            mapOf(
                "q" to request.query,
                "itemsPerPage" to 25
            )
        )
        // There is no error branch: any response is reported as Data.Success, and an exception
        // from the service call propagates to the caller.
        return Data.Success(searchResponseMapper.mapFrom(result))
    }

    override fun getSearchPaginatedData(request: GetSearchPaginatedUseCaseRequest): Flow<PagingData<SearchPaginatedData>> {
        // Each new source starts from request.url and request.initialSearchItem. PagingConfig(10)
        // sets the page size to 10, which differs from the 25 items performSearch requests.
        return Pager(
            config = PagingConfig(10),
            pagingSourceFactory = {
                SearchScreenSource(
                    request.url,
                    request.initialSearchItem,
                    apiScreenService,
                    domainAbstractItemMapper
                )
            }
        ).flow
    }

}
