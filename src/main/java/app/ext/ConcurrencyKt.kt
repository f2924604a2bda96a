package app.ext

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the given [functions] concurrently as child coroutines.
 * Each function is executed in its own child coroutine of the current scope.
 * If any child coroutine fails, all other coroutines are cancelled,
 * and the exception is propagated immediately.
 * This function suspends until all child coroutines complete.
 *
 * @param functions The suspendable functions to execute.
 * @throws Throwable if any child coroutine throws an exception.
 */
internal suspend inline fun launchAll(vararg functions: suspend () -> Unit) = coroutineScope {
    // Each child launches in the same coroutineScope, so one failure cancels the siblings.
    functions.forEach { function ->
        launch {
            function()
        }
    }
}

/**
 * Runs block for every item concurrently and suspends until all finish; an empty list returns an
 * empty list.
 */
internal suspend fun <T, R> List<T>.mapConcurrently(
    block: suspend (index: Int, item: T) -> R
): List<R> = coroutineScope {
    // Results keep the list order; all blocks start before any is awaited.
    this@mapConcurrently.mapIndexed { index, item ->
        async { block(index, item) }
    }.awaitAll()
}
