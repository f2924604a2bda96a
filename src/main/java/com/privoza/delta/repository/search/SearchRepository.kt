/*
 * Defines how search runs: a paged result stream plus a single suspending search call.
 */
package com.privoza.delta.repository.search

import androidx.paging.PagingData
import com.privoza.delta.entity.Data
import com.privoza.delta.result.search.SearchPaginatedData
import com.privoza.delta.result.search.SearchScreenData
import com.privoza.delta.usecases.search.GetSearchPaginatedUseCaseRequest
import com.privoza.delta.usecases.search.GetSearchPerformUseCaseRequest
import kotlinx.coroutines.flow.Flow

interface SearchRepository {

    /**
     * Not suspending; result pages arrive only as the returned Flow is collected.
     */
    fun getSearchPaginatedData(request: GetSearchPaginatedUseCaseRequest): Flow<PagingData<SearchPaginatedData>>
    /**
     * Suspends per request and returns the screen result wrapped in Data.
     */
    suspend fun performSearch(request: GetSearchPerformUseCaseRequest): Data<SearchScreenData>


}
