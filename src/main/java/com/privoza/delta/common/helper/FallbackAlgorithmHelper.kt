package com.privoza.delta.common.helper

import android.os.Handler

/**
 * Each entry in fallbackTimes is one retry delay in milliseconds, used once in order.
 */
abstract class FallbackAlgorithmHelper(private val fallbackTimes: LongArray) {

    private var fallbackTimesIndex = 0
    private val handler = Handler()

    private var runnable: Runnable? = null

    // schedules a retry after the next fallback delay, or reports failure once all delays are used
    fun onFail() {
        if (runnable == null) {
            runnable = Runnable { onRetry() }
        }

        if (fallbackTimesIndex < fallbackTimes.size) {
            runnable?.let { handler.postDelayed(it, fallbackTimes[fallbackTimesIndex++]) }
        } else {
            onFailAfterRetries()
        }
    }

    fun tearDown() {
        // Removes every pending retry posted through this handler.
        handler.removeCallbacksAndMessages(null)
    }

    abstract fun onRetry()

    abstract fun onFailAfterRetries()
}
