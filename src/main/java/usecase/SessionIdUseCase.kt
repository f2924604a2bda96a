package usecase

import session.usecase.HandleSessionIdUseCaseRequest

/**
 * Decides, from the time the app last stopped, whether the session id carries on or a new one
 * starts (SessionIdChangeLifeCycle runs it on each app start).
 */
interface SessionIdUseCase {
    suspend fun execute(request: HandleSessionIdUseCaseRequest)
}
