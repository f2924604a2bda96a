/*
 * Defines how explore content is fetched: a paged item stream plus a one-shot screen load.
 */
package com.privoza.delta.repository.search

import androidx.paging.PagingData
import com.privoza.delta.entity.Data
import com.privoza.delta.result.search.ExplorePaginatedData
import com.privoza.delta.result.search.ExploreScreenData
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCaseRequest
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCaseRequest
import kotlinx.coroutines.flow.Flow

interface ExploreRepository {

    /**
     * Not suspending; pages arrive only as the returned Flow is collected.
     */
    fun getExplorePaginatedData(request: GetExploreScreenPaginatedDataUseCaseRequest): Flow<PagingData<ExplorePaginatedData>>
    /**
     * Suspends until the whole screen result is ready, wrapped in Data.
     */
    suspend fun getExploreScreen(request: GetExploreScreenDataUseCaseRequest): Data<ExploreScreenData>


}
