/*
 * Passes TagScope calls to a PerformanceTracker that TrackerFactory creates for mainTag. clearTag
 * stores the current wall-clock time, and setTag reports that stored timestamp under the tag, so 0
 * is sent if clearTag never ran.
 */
package app.metrics2

import app.zalvozo.PerformanceTracker
import app.zalvozo.TrackerFactory
import app.tracing3.TagScope

class TimingTracker(private val mainTag: String) : TagScope {
    private var startTimeMillis: Long = 0L

    /**
     * Kotlin's lazy, which is synchronized by default, delays creating the tracker until first
     * access.
     */
    private val lazyReporter: Lazy<PerformanceTracker> = lazy { TrackerFactory.createPerformanceTracker(mainTag) }
    val reporter: PerformanceTracker
        get() = lazyReporter.value

    override fun flush() {
        reporter.flush()
    }

    override fun setTag(tag: String) {
        reporter.addTiming(tag, startTimeMillis)
    }

    override fun close() {
        reporter.close()
    }

    override fun clearTag() {
        startTimeMillis = System.currentTimeMillis()
    }

    override fun start(tag: String) {
        reporter.start(tag)
    }

    override fun addTiming(tag: String, timeInMillis: Long) {
        reporter.addTiming(tag, timeInMillis)
    }

    override fun stop(tag: String) {
        reporter.stop(tag)
    }
}
