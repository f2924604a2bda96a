/*
 * Builds trackers for PerformanceTrackers and chooses a recording or an inert implementation from
 * the enabled flag at the moment of creation. Every main tag shares the single inert instance.
 */
package app.zalvozo

import app.metrics2.noOpTracker
import app.metrics2.TimingTracker
import app.tracing3.TagScope

object TrackerFactory {
    private val NO_OP = object : PerformanceTracker {
        override fun flush() {}
        override fun close() {}
        // The inert tracker ignores timings, but the block still runs and its result is returned.
        override suspend fun <T> measureSuspend(tag: String, block: suspend () -> T): T =
            PerformanceTracker.TrackerDefaults.measureSuspend(this, tag, block)

        override fun start(tag: String) {}
        override fun addTiming(tag: String, time: Long) {}
        override fun <T> measure(tag: String, block: () -> T): T =
            PerformanceTracker.TrackerDefaults.measure(this, tag, block)

        override fun stop(tag: String) {}
    }

    fun createTracker(mainTag: String): TagScope {
        return if (PerformanceTrackers.enabled) {
            TimingTracker(mainTag)
        } else {
            noOpTracker
        }
    }

    fun createPerformanceTracker(mainTag: String): PerformanceTracker {
        return if (PerformanceTrackers.enabled) {
            RecordingPerformanceTracker(mainTag)
        } else {
            NO_OP
        }
    }

    suspend fun <T> measureSuspend(
        tracker: PerformanceTracker,
        tag: String,
        block: suspend () -> T
    ): T {
        tracker.start(tag)
        val result = block()
        tracker.stop(tag)
        return result
    }

    fun finish(tracker: PerformanceTracker) {
        // Flush must come before close, because RecordingPerformanceTracker skips flush once
        // closed, so the reverse order would drop the pending timings.
        tracker.flush()
        tracker.close()
    }
}
