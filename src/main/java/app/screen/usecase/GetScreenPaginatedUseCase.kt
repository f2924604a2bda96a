/*
 * Takes the repository directly and returns its paginated Flow from a plain, non-suspending
 * execute. Results therefore arrive only as the caller collects the flow.
 */
package app.screen.usecase

import app.flow.exec.UseCaseExecutor
import kotlinx.coroutines.flow.Flow
import repository.ScreenRepository

class GetScreenPaginatedUseCase(
    private val screenRepository: ScreenRepository
) : UseCaseExecutor<GetScreenPaginatedUseCaseRequest, Flow<Any?>>() {
    override fun execute(request: GetScreenPaginatedUseCaseRequest): Flow<Any?> {
        return executeRequest(request)
    }

    protected fun executeRequest(
        request: GetScreenPaginatedUseCaseRequest
    ): Flow<Any?> {
        return screenRepository.getScreenPaginated(request)
    }
}
