package app.analytics13

import app.analytics.SegmentWrapper
import com.segment.analytics.Properties

/**
 * Forwards every SegmentWrapper call to the wrapped instance, except screen and track, which go to
 * the metrics tracker instead.
 */
class AnalyticsTracker(
    private val segmentWrapper: SegmentWrapper,
    private val compositeMetricsTracker: MetricsTracker
) : SegmentWrapper by segmentWrapper {
    /**
     * Registers itself as the global instance, so the registry stays uninitialized until one of
     * these is built.
     */
    init {
        AnalyticsRegistry.impl = this
    }

    // Screen and track events go to the metrics tracker instead of the segment wrapper.
    override fun screen(name: String, properties: Properties?) {
        compositeMetricsTracker.screen(name, properties)
    }

    override fun track(event: String) {
        compositeMetricsTracker.track(event)
    }

    override fun track(event: String, properties: Properties?) {
        compositeMetricsTracker.track(event, properties)
    }
}
