package com.privoza.delta.common.instrumentation

import com.privoza.delta.common.Callback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Class that measures the time between [start] and [end] and report it as time difference via the passed [Callback].
 * The same instance can be reused. If [allowMultiMeasure] is set to false then only the time difference between the first
 * [start]-[end]-pair is reported, further pairs are ignored. To report further time differences create a new instance or use
 * [multiple].
 */
class TimedInstrumentation private constructor(
    private val allowMultiMeasure: Boolean,
    private val callback: Callback<Long>
) {
    /**
     * Set after the first reported pair; with allowMultiMeasure false it blocks every later start
     * and end.
     */
    private val measured: AtomicBoolean = AtomicBoolean(false)
    /**
     * Null means no measurement is running, so end without a prior start reports nothing.
     */
    private var startTime: Long? = null

    /**
     * Start the time measurement. If this instance hasn't multi measurement capabilities and a measurement has already been
     * reported this method is essentially a NOOP.
     */
    fun start() {
        val alreadyMeasured = measured.get()
        if (!alreadyMeasured || allowMultiMeasure) {
            // A second start before end overwrites the start time, so only the interval from the
            // last start is reported.
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Ends the time measurement and reports the time difference between the last [start] invocation. If there was no [start]-invocation or
     * a measurement was already reported and this instance hasn't multi measurement capabilities this method is essentially a NOOP.
     */
    fun end() {
        val alreadyMeasured = measured.get()
        if (!alreadyMeasured || allowMultiMeasure) {
            // The callback runs before measured is set, so if it throws, the pair is not marked
            // measured and startTime is kept for a retry.
            startTime?.let { start ->
                callback.call(System.currentTimeMillis() - start)
                measured.set(true)
                // Cleared so a repeated end cannot report the same interval twice.
                startTime = null
            }
        }
    }

    interface TimedInstrumentationProvider {
        fun getTimedInstrumentation(): TimedInstrumentation
    }

    /**
     * once and multiple are the only ways to build an instance, since the constructor is private.
     */
    companion object {
        /**
         * Creates a [TimedInstrumentation] that allows only one measurement. After the first complete start-end-pair further start-end-pairs
         * are ignored.
         * @param callback To be notified when the measurementInterval has ended.
         */
        fun once(callback: Callback<Long>): TimedInstrumentation =
            TimedInstrumentation(allowMultiMeasure = false, callback = callback)

        /** @see TimedInstrumentation.once
         */
        fun once(callback: (Long) -> Unit): TimedInstrumentation =
            TimedInstrumentation(allowMultiMeasure = false, callback = Callback<Long> { callback(it) })

        /**
         * Creates a [TimedInstrumentation] that allows multiple measurements. After the first complete start-end-pair further start-end-pairs can
         * also be successfully reported.
         * @param callback To be notified when the measurementInterval has ended.
         */
        fun multiple(callback: Callback<Long>): TimedInstrumentation =
            TimedInstrumentation(allowMultiMeasure = true, callback = callback)
    }
}
