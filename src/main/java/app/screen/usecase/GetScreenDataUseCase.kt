/*
 * Fetches screen data by resolving the repository from its supplier on each request. It casts the
 * result to ScreenRepository and forwards the request to getScreenData.
 */
package app.screen.usecase

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import repository.ScreenRepository

class GetScreenDataUseCase(
    private val screenRepository: Supplier<*>
) : SwitchContextExecutor<GetScreenDataUseCaseRequest, Any?>() {
    override suspend fun executeInternal(request: GetScreenDataUseCaseRequest): Any? {
        return executeRequest(request)
    }

    protected suspend fun executeRequest(
        request: GetScreenDataUseCaseRequest
    ): Any? {
        // The cast fails with ClassCastException if the supplied object is not a ScreenRepository.
        return (screenRepository.get() as ScreenRepository).getScreenData(request)
    }
}
