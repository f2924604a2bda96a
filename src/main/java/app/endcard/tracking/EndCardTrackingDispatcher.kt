/*
 * Fans each end card event out to a Segment tracker and an Adobe tracker, calling them in that
 * order with the same metrics object.
 */
package app.endcard.tracking

import app.analytics11.AnalyticsSink
import app.analytics.SegmentWrapper
import app.di5.Supplier
import app.metrics.EndCardImpressionMetricsData
import app.metrics.EndCardItemSelectedMetricsData

class EndCardTrackingDispatcher(private val segmentWrapper: Supplier<SegmentWrapper>, private val adobeWrapper: Supplier<AnalyticsSink>) {
    /**
     * The suppliers are only asked for their wrappers on first access, so constructing the
     * dispatcher creates neither analytics sink; later dispatches reuse the same two trackers.
     */
    val trackers by lazy {
        val segmentWrapper = segmentWrapper.get()
        val segmentTracker = SegmentEndCardTracker(segmentWrapper)
        val adobeWrapper = adobeWrapper.get()
        val adobeTracker = AdobeEndCardTracker(adobeWrapper)
        listOf(segmentTracker, adobeTracker)
    }

    fun dispatchEndCardImpression(endCardImpressionMetricsData: EndCardImpressionMetricsData) {
        for (tracker in trackers) {
            tracker.trackEndCardImpression(endCardImpressionMetricsData)
        }
    }

    fun dispatchEndCardItemSelected(endCardItemSelectedMetricsData: EndCardItemSelectedMetricsData) {
        for (tracker in trackers) {
            tracker.trackEndCardItemSelected(endCardItemSelectedMetricsData)
        }
    }
}
