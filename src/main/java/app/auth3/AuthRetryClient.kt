/*
 * Runs a callback-style action and runs it again when it fails with HTTP 401 and a token refresh
 * says to retry. execute launches a coroutine with the provided default scope and dispatcher.
 * runAction turns the callback action into a blocking call that returns a response, retry loops
 * over that call, and notifyCallback hands the final outcome to the caller's callback. Both Lazy
 * dependencies are resolved only when first used inside execute or retry.
 */
package app.auth3

import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import dagger.Lazy
import com.privoza.delta.entity.Data as Result
import retry.RetryDecision
import session.ActionHandler
import kotlin.coroutines.resume

class AuthRetryClient(
    private val authAuthenticator: Lazy<ActionHandler>,
    private val dispatcherProvider: Lazy<CoroutineDispatchers>
) : AuthRetryService {

    override fun execute(
        callback: VelsaVioResponseCallback<EmptyStateInfo>,
        action: (callback: VelsaVioResponseCallback<EmptyStateInfo>) -> Unit
    ) {
        dispatcherProvider.get().defaultScope().launch(dispatcherProvider.get().defaultDispatcher()) {
            val result = retry {
                runAction(action)
            }
            result.notifyCallback(callback)
        }
    }

    /**
     * The action runs once before the loop and again after each Retry decision, so with maxRetries
     * of 3 it runs at most three times. For example, 401 failures with Retry on calls one and two
     * raise userRetries to 1 and 2, and a third such failure raises it to 3 and returns that
     * failure.
     */
    override suspend fun retry(action: suspend () -> VelsaVioResponse<EmptyStateInfo>): VelsaVioResponse<EmptyStateInfo> {
        var response: VelsaVioResponse<EmptyStateInfo> = action()
        var userRetries = 0
        val maxRetries = 3
        var shouldRetry = userRetries < maxRetries

        while (shouldRetry) {
            when (response) {
                is VelsaVioResponse.Success -> return response
                is VelsaVioResponse.Failure -> {
                    val failure = response as VelsaVioResponse.Failure
                    val exception = failure.exception
                    // Only HTTP errors with status 401 lead to a refresh. Any other failure,
                    // including non-HTTP exceptions, is returned unchanged.
                    if (exception !is VelsaVioErrorItem.HttpErrorItem) {
                        return response
                    }
                    if (exception.errorItem.httpStatusCode.code != 401) {
                        return response
                    }

                    // If the refresh result is not a Success, the loop ends and returns the
                    // original 401 failure rather than a refresh error.
                    val refreshResult = authAuthenticator.get().refresh()
                    if (refreshResult !is Result.Success) {
                        return response
                    }

                    // Stop ends the loop with the 401 failure. Retry counts one attempt and runs
                    // the action again only while the count stays below maxRetries.
                    when (refreshResult.data) {
                        RetryDecision.Stop -> return response
                        RetryDecision.Retry -> {
                            userRetries += 1
                            shouldRetry = userRetries < maxRetries
                            if (!shouldRetry) {
                                return response
                            }
                        }
                    }
                }
            }

            response = action()
        }

        return response
    }

    // Blocks the caller until the callback-based action reports its response.
    private fun runAction(
        action: (VelsaVioResponseCallback<EmptyStateInfo>) -> Unit
    ): VelsaVioResponse<EmptyStateInfo> {
        return runBlocking {
            // The action must report exactly once. If it never calls back, runBlocking waits
            // forever, and a second resume on the same continuation throws.
            suspendCancellableCoroutine<VelsaVioResponse<EmptyStateInfo>> { continuation ->
                action(ResumeCallback(continuation))
            }
        }
    }

    private class ResumeCallback(
        private val continuation: CancellableContinuation<VelsaVioResponse<EmptyStateInfo>>
    ) : VelsaVioResponseCallback<EmptyStateInfo> {
        override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<EmptyStateInfo>) {
            continuation.resume(velsaVioFailure)
        }

        override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<EmptyStateInfo>) {
            continuation.resume(velsaVioResponse)
        }
    }

    /**
     * Routes the final response to the matching callback method on a default-dispatcher thread,
     * not on the thread that called execute.
     */
    private fun VelsaVioResponse<EmptyStateInfo>.notifyCallback(callback: VelsaVioResponseCallback<EmptyStateInfo>) {
        when (this) {
            is VelsaVioResponse.Success -> callback.onSuccess(this)
            is VelsaVioResponse.Failure -> callback.onFailure(this)
        }
    }
}
