/*
 * Extension helpers that poll a ThreadPoolExecutor until every task it was given has completed or
 * a timeout passes.
 */
package app.executor2

import app.logging.InternalLogger
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The pool documents taskCount and completedTaskCount as approximate, so this is a best-effort
 * check.
 */
fun ThreadPoolExecutor.hasNoPendingTasks(): Boolean = (taskCount - completedTaskCount) <= 0

fun ThreadPoolExecutor.awaitCompletion(
    timeoutMs: Long,
    internalLogger: InternalLogger,
): Boolean {
    val start = System.nanoTime()
    val timeout = TimeUnit.MILLISECONDS.toNanos(timeoutMs)
    // The poll interval is capped at 10 ms. For example, 500 gives a step of 10, 3 gives 3, and a
    // negative timeout gives 0.
    val step = timeoutMs.coerceIn(MIN_STEP_TIMEOUT_MS, MAX_STEP_TIMEOUT_MS)

    do {
        if (hasNoPendingTasks()) return true
        val interrupted = sleepQuietly(step, internalLogger)
    } while ((System.nanoTime() - start) < timeout && !interrupted)
    // A final check catches tasks that finished during the last sleep.
    return hasNoPendingTasks()
}

private const val MIN_STEP_TIMEOUT_MS = 0L
private const val MAX_STEP_TIMEOUT_MS = 10L
