/*
 * A single-shot use case that fetches the next page of explore data by passing its request
 * unchanged to ExploreRepository.
 */
package app.usecase

import app.flow.exec.SingleUseCase
import repository.ExploreRepository

class GetExploreScreenPaginatedDataUseCase(
    private val exploreRepository: ExploreRepository
) : SingleUseCase<GetExploreScreenPaginatedDataUseCaseRequest, Any?>() {

    override fun execute(param: GetExploreScreenPaginatedDataUseCaseRequest) =
        exploreRepository.getExplorePaginatedData(param)
}
