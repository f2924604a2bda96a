package com.privoza.delta.common.util.repeater.formula.graph

import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Graph implementation that calculates offset, using exponent-like formula:
 *
 * y = max(x + x/2 * 1.2, minimumIntervalTime)
 *
 * (assuming minimumIntervalTime is equal to MINIMUM_TIME_OFFSET by default).
 *
 * y is capped at [Long.MAX_VALUE].
 */
class ExponentialTimerGraph(private val minimumInterval: Long = MINIMUM_TIME_OFFSET): XYGraph<Long, Long>() {

    companion object {
        val MINIMUM_TIME_OFFSET: Long = TimeUnit.MINUTES.toMillis(15)
    }

    /**
     * Example: input 0 gives the 15-minute minimum; input 1,000,000 gives 1,000,000 + 500,000 ×
     * 1.2 = 1,600,000.
     */
    override fun calculate(input: Long): Long {
        return min(
            max(
                input + input/2 * 1.2,
                minimumInterval.toDouble()
            ).toLong(),
            Long.MAX_VALUE
        )
    }
}
