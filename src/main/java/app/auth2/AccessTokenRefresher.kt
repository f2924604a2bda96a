/*
 * Implements ActionHandler by passing refreshes to the refresh use case and reading the current
 * token from the access token interactor. Actions run at once unless the stored token reports
 * expired against the clock, in which case a coroutine refreshes first.
 */
package app.auth2

import app.debug.CoroutineHandlers
import app.epg.items.Clock2
import auth.action.ActionHandler
import auth.refresh.RefreshTokenUseCase
import auth.retry.RetryDecision
import auth.token.AccessTokenInteractor
import com.privoza.delta.entity.Data as Result
import common.usecase.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Refreshes the access token.
 */
class AccessTokenRefresher(
    private val accessTokenInteract: AccessTokenInteractor,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val dateProvider: Clock2
) :
    ActionHandler {

    override suspend fun refreshAccessToken(): Result<RetryDecision> =
        refreshTokenUseCase.execute(Unit)

    override fun refreshAndRun(scope: CoroutineScope, action: () -> Unit) {
        when (accessTokenInteract.getAccessToken().isExpired(dateProvider)) {
            // The refresh result is ignored, so the action runs after refreshAccessToken returns
            // whether or not it succeeded, inside the given scope rather than on the caller's
            // thread.
            true -> scope.launch {
                refreshAccessToken()
                action()
            }
            false -> action()
        }
    }

    // Blocks on the refresh; the current token is returned only for a successful retry result
    override fun getRefreshedToken(): String? = runBlocking(CoroutineHandlers.context()) {
        val result = refreshTokenUseCase.execute(Unit)
        if (result is Result.Success && result.data is RetryDecision.Retry) {
            accessTokenInteract.getAccessToken().token
        } else {
            null
        }
    }
}
