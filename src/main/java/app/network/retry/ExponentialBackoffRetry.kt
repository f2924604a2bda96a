/*
 * Retry policy in the shape of a retryWhen handler. Each error is numbered, and a recoverable one
 * waits on a timer that doubles each attempt. The stream then emits whatever the error handler's
 * onError returns for that error.
 */
package app.network.retry

import app.errors.CompletableErrorHandler
import app.errors.ErrorHandler
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class ExponentialBackoffRetry(
        private val initialDelayMillis: Int = 500,
        private val maxRetries: Int = 5,
        private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        private val errorHandler: ErrorHandler = CompletableErrorHandler())
    : Function<Flowable<Throwable>, Flowable<*>> {

    override fun apply(flowable: Flowable<Throwable>): Flowable<*> {
        // Checked on each apply call rather than at construction, so bad arguments fail only when
        // the policy is applied.
        require(initialDelayMillis > 0) { "initialDelay must be greater than 0" }

        require(maxRetries > 0) { "retries must be greater than 0" }

        // Each error is paired with its attempt number; the retry waits an exponentially growing delay
        return Flowable.zip(flowable, Flowable.range(1, maxRetries + 1),
                     BiFunction<Throwable, Int, Pair<Throwable, Int>> { t, i -> checkRetry(t, i) })
            .flatMap { p ->
                delayFor(p.second)
                    .concatWith(errorHandler.onError(p.first))
            }
    }

    /**
     * With the defaults, attempts 1 to 5 wait 500, 1000, 2000, 4000 and 8000 units of timeUnit.
     */
    private fun computeDelay(i: Int) = initialDelayMillis * 2.0.pow(i - 1).toLong()

    private fun delayFor(i: Int): Flowable<Long> = Flowable.timer(computeDelay(i), timeUnit)

    /**
     * Attempt maxRetries+1, or an unrecoverable error, throws inside zip, which ends the stream
     * with that error and stops further retries.
     */
    private fun checkRetry(t: Throwable, i: Int) = when {
        i == maxRetries + 1 || !errorHandler.isRecoverable(t) -> throw t
        else -> Pair(t, i)
    }

}
