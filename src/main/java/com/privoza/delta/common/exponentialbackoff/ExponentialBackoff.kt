/*
 * Builds the retry-signal stream that matches the function shape RxJava's retryWhen takes. Each
 * incoming error is paired with an attempt number and rejected if it is unexpected or past the
 * limit. Otherwise it is answered with a timer whose delay doubles per attempt, followed by
 * whatever the error handler resolves for it. The arguments are checked in apply, not in the
 * constructor.
 */
package com.privoza.delta.common.exponentialbackoff

import androidx.annotation.IntRange
import com.privoza.delta.common.exponentialbackoff.handler.ErrorHandler
import com.privoza.delta.common.exponentialbackoff.handler.ExhaustExponentialBackoffRetriesErrorHandler
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import kotlin.math.pow

private const val POWER_SCALAR = 2.0
const val DEFAULT_INITIAL_DELAY = 500
const val DEFAULT_STREAM_RETRIES = 5

class ExponentialBackoff
@JvmOverloads constructor(
    @IntRange(from = 1) private val initialDelay: Int = DEFAULT_INITIAL_DELAY,
    @IntRange(from = 1, to = 10) private val retries: Int = DEFAULT_STREAM_RETRIES,
    private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    private val errorHandler: ErrorHandler = ExhaustExponentialBackoffRetriesErrorHandler()
) : Function<Flowable<Throwable>, Flowable<*>> {

    @Throws(IllegalArgumentException::class)
    override fun apply(flowable: Flowable<Throwable>): Flowable<*> {
        require(initialDelay > 0) { "initialDelay must be greater than 0" }
        require(retries > 0) { "retries must be greater than 0" }

        // Zipping with range 1..retries+1 numbers each error. With retries = 5, the sixth error
        // gets count 6 and is rethrown, which ends the stream with that error.
        return Flowables.zip(
                flowable,
                Flowable.range(1, retries + 1)
        ) { error: Throwable, retryCount: Int ->
            evaluateRetry(error, retryCount)
        }.flatMap { error: Pair<Throwable, Int> ->
            delayStream(error.second).concatWith(errorHandler.resolve(error.first))
        }
    }

    private fun evaluateRetry(error: Throwable, retryCount: Int) : Pair<Throwable, Int> {
        val maxRetriesExceeded = retryCount == retries + 1

        // the handler is only consulted while retries remain
        if (maxRetriesExceeded || !errorHandler.isExpectedError(error)) {
            throw error
        }

        return Pair(error, retryCount)
    }

    private fun delayStream(retryCount: Int) =
        Flowable.timer(calculateDelay(retryCount), timeUnit)

    // The delay is initialDelay * 2^(count-1). With 500 ms, counts 1 to 5 give 500, 1000, 2000,
    // 4000 and 8000.
    private fun calculateDelay(retryCount: Int): Long =
            initialDelay.toLong() * POWER_SCALAR.pow(retryCount - 1).toLong()
}
