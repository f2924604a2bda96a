/*
 * Defines a timer that callers drive by tag: they start a tag, stop it later, and then flush the
 * collected timings or close the tracker. The measure helpers place a block between start and stop
 * through the shared static helpers in TrackerDefaults. An implementation therefore only has to
 * supply start, stop, addTiming, flush and close to time code.
 */
package app.zalvozo

interface PerformanceTracker {

    abstract class TrackerDefaults {
        companion object {
            suspend fun <T> measureSuspend(
                tracker: PerformanceTracker,
                tag: String,
                block: suspend () -> T
            ): T {
                tracker.start(tag)
                // If block throws, stop is never reached, so no timing is added for that tag.
                val result = block()
                tracker.stop(tag)
                return result
            }

            fun <T> measure(
                tracker: PerformanceTracker,
                tag: String,
                block: () -> T
            ): T {
                tracker.start(tag)
                val result = block()
                tracker.stop(tag)
                return result
            }
        }
    }

    fun flush()
    fun close()
    /**
     * By default these delegate to TrackerDefaults, which brackets the block with start and stop.
     */
    suspend fun <T> measureSuspend(tag: String, block: suspend () -> T): T =
        TrackerDefaults.measureSuspend(this, tag, block)
    fun start(tag: String)
    fun addTiming(tag: String,time: Long)
    fun <T> measure(tag: String, block: () -> T): T = TrackerDefaults.measure(this, tag, block)
    fun stop(tag: String)
}
