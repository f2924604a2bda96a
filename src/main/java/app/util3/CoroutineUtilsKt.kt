package app.util3

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Job

suspend fun awaitUnit() {
    ensureJobActive(coroutineContext)
}

/**
 * Does nothing when the context holds no element under Job.Key.
 */
private fun ensureJobActive(context: CoroutineContext) {
    if (context[Job] != null) context.ensureActive()
}

/**
 * Only Exception is caught, so Errors pass straight through, and CancellationException is
 * rethrown.
 */
suspend fun <T> suspendRunCatching(block: suspend () -> T, errorHandler: suspend (Exception) -> T): T {
    return try {
        block()
    } catch (e: Exception) {
        // Cancellation must propagate instead of being handled as an error
        if (e is CancellationException) throw e
        errorHandler(e)
    }
}
