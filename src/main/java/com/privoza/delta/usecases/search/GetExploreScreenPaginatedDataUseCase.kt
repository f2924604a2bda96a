/*
 * Supplies the paged explore list by passing the request to ExploreRepository; the base class
 * turns an exception thrown while building the flow into one empty PagingData.
 */
package com.privoza.delta.usecases.search

import androidx.paging.PagingData
import com.privoza.delta.repository.search.ExploreRepository
import com.privoza.delta.result.search.ExplorePaginatedData
import com.privoza.delta.usecases.base.BasePaginatedFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetExploreScreenPaginatedDataUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BasePaginatedFlowUseCase<GetExploreScreenPaginatedDataUseCaseRequest, ExplorePaginatedData>()
{
    /**
     * Called by execute in the base class, not directly.
     */
    override fun executeOnBackground(param: GetExploreScreenPaginatedDataUseCaseRequest): Flow<PagingData<ExplorePaginatedData>> {
        return exploreRepository.getExplorePaginatedData(param)
    }
}
