/*
 * Fetches a screen response by forwarding each request unchanged to the injected repository's
 * getScreenResponse from the suspending executeInternal.
 */
package app.screen.usecase

import app.flow.exec.SwitchContextExecutor
import repository.ScreenRepository

class GetScreenResponseUseCase(
    private val screenRepository: ScreenRepository
) : SwitchContextExecutor<GetScreenResponseUseCaseRequest, Any?>() {
    override suspend fun executeInternal(request: GetScreenResponseUseCaseRequest): Any? {
        return executeRequest(request)
    }

    protected suspend fun executeRequest(request: GetScreenResponseUseCaseRequest): Any? {
        return screenRepository.getScreenResponse(request)
    }
}
