/*
 * Computes retry delays that grow about 60% per step, clamped between a caller-given floor and a
 * fifteen-minute ceiling; map adapts toDelay to Mapper.
 */
package backoff

import java.util.concurrent.TimeUnit
import kotlin.math.min

class BackoffPolicy(private val minDelayMillis: Long) : Mapper() {
    override fun map(param: Any): Long {
        // Any Number is truncated to Long; other types throw ClassCastException.
        return toDelay((param as Number).toLong())
    }

    // Grows the previous delay by 60%, but never below minDelayMillis
    fun toDelay(previousDelay: Long): Long {
        // Halving is integer division before the 1.2 factor, so 1001 gives 1001 + 500 * 1.2 =
        // 1601.0.
        val delay = previousDelay + previousDelay / 2 * 1.2
        // The cap is 900000 ms, and any fraction is truncated.
        return min(Math.max(delay, minDelayMillis.toDouble()).toLong(), MAX_DELAY_MILLIS)
    }

    companion object Defaults {
        private val MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(15)

        fun create(): Long = MAX_DELAY_MILLIS
    }
}
