package app.util6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DebounceUtils {

    companion object {

        /**
         * Returns a function that cancels any pending call and runs [destinationFunction]
         * with the latest argument after [delayMillis].
         */
        fun debounce(
            delayMillis: Long,
            coroutineScope: CoroutineScope,
            destinationFunction: (Any?) -> Unit
        ): (Any?) -> Unit {
            // Shared across calls to the returned function, so each call cancels the previous
            // pending one.
            var debounceJob: Job? = null
            return { param: Any? ->
                debounceJob?.cancel()
                // With a 100 ms delay, calls at 0 ms and 50 ms give one run at 150 ms with the
                // second argument. Cancelling the scope drops any pending run.
                debounceJob = coroutineScope.launch {
                    delay(delayMillis)
                    destinationFunction.invoke(param)
                }
            }
        }
    }
}
