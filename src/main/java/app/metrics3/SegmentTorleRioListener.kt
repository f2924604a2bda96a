/*
 * Turns preview pass start and expiry into Segment track events, each carrying the pass length
 * under page_preview_pass_length.
 */
package app.metrics3

import app.analytics.SegmentWrapper
import app.analytics.putPropertyWithDefault
import app.analytics13.Analytics2
import app.metrics.TorleRioMetricsData
import com.segment.analytics.Properties

internal class SegmentTorleRioListener(
    private val segmentWrapper: SegmentWrapper = Analytics2.getInstance()
) : TorleRioListener {

    override fun onPassStarted(torleRioMetricsData: TorleRioMetricsData) {
        // Inside apply the new Properties is the receiver, so putPropertyWithDefault writes into
        // it and this passes it to track.
        Properties().apply {
            // TorleRioMetricsReporter has already converted this length to minutes.
            putPropertyWithDefault("page_preview_pass_length", torleRioMetricsData.torleRioLength)
            segmentWrapper.track("Preview Pass Started", this)
        }
    }

    override fun onPassExpired(torleRioMetricsData: TorleRioMetricsData) {
        Properties().apply {
            // The same minutes value as the start event.
            putPropertyWithDefault("page_preview_pass_length", torleRioMetricsData.torleRioLength)
            segmentWrapper.track("Preview Pass Expired", this)
        }
    }
}
