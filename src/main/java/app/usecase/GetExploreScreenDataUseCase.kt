/*
 * A use case that returns explore screen data by passing the request to ExploreRepository, run
 * through the SwitchContextExecutor base.
 */
package app.usecase

import app.flow.exec.SwitchContextExecutor
import repository.ExploreRepository

class GetExploreScreenDataUseCase(
    private val exploreRepository: ExploreRepository
) : SwitchContextExecutor<ExploreScreenDataRequest, Any?>() {

    override suspend fun executeInternal(request: ExploreScreenDataRequest): Any? =
        exploreRepository.getExploreScreenData(request = request)
}
