/*
 * Fans each swipe event out to a Segment tracker and an Adobe tracker, which are built from
 * suppliers. The tracker list is created lazily, so neither supplier is read until the first event
 * arrives. After that, the same two trackers handle every call, Segment first and then Adobe.
 */
package analytics.tracking

import app.analytics11.AnalyticsSink
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent
import app.analytics.SegmentWrapper
import app.di5.Supplier

/**
 * [SwipingMetricsEvent] implementation that forwards every event to both the Segment and the Adobe trackers.
 */
class CompositeEventTracker(
    private val segmentWrapper: Supplier<SegmentWrapper>,
    private val adobeWrapper: Supplier<AnalyticsSink>,
) : SwipingMetricsEvent {

    private val trackers by lazy { createTrackers(segmentWrapper, adobeWrapper) }

    override fun initiatedSwipe(eventName: String, playlistTitle: String?) {
        trackers.forEach { it.initiatedSwipe(eventName, playlistTitle) }
    }

    companion object {

        fun createTrackers(
            segmentWrapper: Supplier<SegmentWrapper>,
            adobeWrapper: Supplier<AnalyticsSink>,
        ): List<SwipingMetricsEvent> {
            // Each supplier is read once here, and the wrappers it returns are kept for the
            // composite's lifetime.
            val segment = segmentWrapper.get()
            val adobe = adobeWrapper.get()
            return listOf(
                SegmentEventTracker(segment),
                AdobeEventTracker(adobe),
            )
        }
    }
}
