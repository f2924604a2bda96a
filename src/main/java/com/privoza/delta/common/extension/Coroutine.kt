/*
 * Cancellation-aware coroutine helpers: checkActive throws when the calling coroutine's Job is no
 * longer active, and tryCatch sends ordinary exceptions to a fallback while letting
 * CancellationException escape so cancellation still propagates.
 */
package com.privoza.delta.common.extension

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

/**
 * Throws a CancellationException if the current coroutine's job is no longer active.
 */
suspend fun checkActive() = ensureCompletion(coroutineContext)

/**
 * A context without a Job is never checked.
 */
private fun ensureCompletion(context: CoroutineContext) {
    context[Job]?.let { context.ensureActive() }
}

suspend inline fun <Result> tryCatch(crossinline success: suspend () -> Result, crossinline failure: suspend (Exception) -> Result) = try {
    success()
} catch (exception: Exception) {
    // Rethrown so a cancelled coroutine stops instead of becoming a failure result.
    if (exception is CancellationException) {
        throw exception
    }

    failure(exception)
}
