/*
 * Sends download added and removed events to Segment through the wrapper. Each event carries the
 * same two string properties: where the action happened, taken from the source's page label, and
 * the video title. A fresh Properties object is built on every call, so no state is shared between
 * events.
 */
package app.analytics5

import app.analytics.SegmentWrapper
import app.analytics.pageSourceLabel
import app.analytics.putStringPropertyWithDefault
import app.metrics.DownloadMetricsData
import com.segment.analytics.Properties

class SegmentDownloadReporter(private val segment: SegmentWrapper) : DownloadReporter {
    override fun reportRemoved(data: DownloadMetricsData) {
        segment.track(
            "Removed Download",
            Properties().apply {
                putStringPropertyWithDefault(
                    key = "page_action_location",
                    value = data.source.pageSourceLabel()
                )

                putStringPropertyWithDefault(
                    key = "page_item_title",
                    value = data.videoTitle
                )
            }
        )
    }

    override fun reportAdded(data: DownloadMetricsData) {
        // Matches reportRemoved except for the event name; keep the two property keys in step
        // between them.
        segment.track(
            "Added Download",
            Properties().apply {
                putStringPropertyWithDefault(
                    key = "page_action_location",
                    value = data.source.pageSourceLabel()
                )

                putStringPropertyWithDefault(
                    key = "page_item_title",
                    value = data.videoTitle
                )
            }
        )
    }
}
