/*
 * Loads the explore screen data in one call by passing the request to ExploreRepository; the base
 * class runs it on the IO dispatcher and maps exceptions to Data.Failure.
 */
package com.privoza.delta.usecases.search

import com.privoza.delta.entity.Data
import com.privoza.delta.repository.search.ExploreRepository
import com.privoza.delta.result.search.ExploreScreenData
import com.privoza.delta.usecases.base.BaseUseCase
import javax.inject.Inject

class GetExploreScreenDataUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<GetExploreScreenDataUseCaseRequest, ExploreScreenData>()
{
    override suspend fun executeOnBackground(param: GetExploreScreenDataUseCaseRequest): Data<ExploreScreenData> {
        return exploreRepository.getExploreScreen(param)
    }
}
