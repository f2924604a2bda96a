/*
 * Fetches the main screen by resolving the repository from its supplier on every request. It casts
 * the result to ScreenRepository and passes the request to getMainScreen.
 */
package app.screen.usecase

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import repository.ScreenRepository

class GetMainScreenUseCase(
    private val screenRepository: Supplier<*>
) : SwitchContextExecutor<GetMainScreenUseCaseRequest, Any?>() {
    override suspend fun executeInternal(request: GetMainScreenUseCaseRequest): Any? {
        return executeRequest(request)
    }

    protected suspend fun executeRequest(
        request: GetMainScreenUseCaseRequest
    ): Any? {
        // If the supplier yields something other than a ScreenRepository, this cast throws
        // ClassCastException.
        return (screenRepository.get() as ScreenRepository).getMainScreen(request)
    }
}
