package app.util3

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import qz0.d2_2
import qz0.z1_2

suspend fun awaitUnit() {
    ensureJobActive(coroutineContext)
}

/**
 * Does nothing when the context holds no element under z1_2.v0.
 */
private fun ensureJobActive(context: CoroutineContext) {
    if (context[z1_2.v0] != null) d2_2.l(context)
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
