/*
 * Supplies paged search results by passing the request to SearchRepository; an exception thrown
 * while the flow is built yields one empty PagingData instead, through the base class.
 */
package com.privoza.delta.usecases.search

import androidx.paging.PagingData
import com.privoza.delta.repository.search.SearchRepository
import com.privoza.delta.result.search.SearchPaginatedData
import com.privoza.delta.usecases.base.BasePaginatedFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSearchPaginatedUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) : BasePaginatedFlowUseCase<GetSearchPaginatedUseCaseRequest, SearchPaginatedData>()
{
    /**
     * Invoked only through the base execute.
     */
    override fun executeOnBackground(param: GetSearchPaginatedUseCaseRequest): Flow<PagingData<SearchPaginatedData>> {
        return searchRepository.getSearchPaginatedData(param)
    }
}
