/*
 * Coroutine helpers: one suspends until a launched child finishes, the other blocks the calling
 * thread on a coroutine but refuses the Android main thread.
 */
package app.ext

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private fun checkNotMainThread(message: String) {
    // Compares the main looper's thread with the current thread and throws on a match.
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        throw IllegalThreadStateException(message)
    }
}

internal suspend fun runWithContext(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Unit = coroutineScope {
    // coroutineScope waits for the launched child, so the caller resumes only after block
    // completes; a failure propagates to the caller.
    launch(context, start, block)
}

internal fun <T, R> runBlockingOffMain(
    context: CoroutineContext,
    t: T,
    block: suspend CoroutineScope.(T) -> R
): R {
    // Checked before runBlocking so the main thread is never blocked.
    checkNotMainThread("runBlockingStrict() must not be called from MainThread")
    // Passes t as block's argument and returns block's value.
    return runBlocking(context) { block(t) }
}
