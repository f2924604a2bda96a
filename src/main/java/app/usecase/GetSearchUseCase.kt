/*
 * A single-shot use case that runs a paginated search by passing its request unchanged to
 * SearchRepository.
 */
package app.usecase

import app.flow.exec.SingleUseCase
import repository.SearchRepository

class GetSearchUseCase(
    private val searchRepository: SearchRepository
) : SingleUseCase<GetSearchPaginatedUseCaseRequest, Any?>() {

    override fun execute(param: GetSearchPaginatedUseCaseRequest) =
        searchRepository.search(param)
}
