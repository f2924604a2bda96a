/*
 * Suspends a coroutine until an asynchronously enqueued OkHttp call finishes, resuming with its
 * response or rethrowing its IOException, and cancelling the call if the coroutine is cancelled.
 */
package http

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Callback

internal suspend fun okhttp3.Call.await(): okhttp3.Response {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            try {
                // Any error from cancelling is swallowed so the cancellation handler never throws.
                cancel()
            } catch (ex: Throwable) {
                //Ignore cancel exception
            }
        }

        enqueue(object : Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // If the coroutine was cancelled before this response arrives, the cancellation
                // handler closes the response so its body is released.
                continuation.resume(response) { response.close() }
            }

            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // Don't bother with resuming the continuation if it is already cancelled.
                if (continuation.isCancelled) return
                continuation.resumeWithException(e)
            }
        })
    }
}
