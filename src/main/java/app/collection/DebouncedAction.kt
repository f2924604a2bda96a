package app.collection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedAction constructor(val action: suspend () -> Unit) {
    @Volatile
    private var job: Job? = null

    @Volatile
    private var deadline: Long = Long.MAX_VALUE

    suspend fun schedule(delayMs: Long) {
        // Non-positive delays are ignored, and any pending timer keeps running.
        if (delayMs <= 0) return
        val candidateDeadline = delayMs + System.currentTimeMillis()
        // Only an earlier deadline replaces the timer. For example, schedule(5000) at t=0 sets the
        // deadline to 5000, and a later schedule(10000) at t=1000 computes 11000 and is ignored.
        if (deadline > candidateDeadline) {
            deadline = candidateDeadline
            coroutineScope {
                job?.cancel()
                job = launchTimer(deadline)
            }
        }
    }

    fun cancel() {
        deadline = Long.MAX_VALUE
        job?.cancel()
    }

    fun CoroutineScope.launchTimer(deadline: Long, checkInterval: Long = 1000): Job {
        return launch(Dispatchers.Default) {
            while (true) {
                // The loop checks once every checkInterval, so the action can run up to about one
                // interval after the deadline.
                if (deadline < System.currentTimeMillis()) {
                    action()
                    // Sets the deadline back to Long.MAX_VALUE so that the next schedule call is
                    // accepted.
                    cancel()
                    break
                }
                delay(checkInterval)
            }
        }
    }
}
