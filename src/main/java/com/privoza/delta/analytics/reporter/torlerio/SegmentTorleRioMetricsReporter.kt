/*
 * Sends Segment track events when a preview pass starts or expires, each carrying the pass length
 * from TorleRioMetricsData under page_preview_pass_length.
 */
package com.privoza.delta.analytics.reporter.torlerio

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.TorleRioMetricsData
import com.segment.analytics.Properties

/**
 * Defaults to the SegmentWrapper from provideAnalyticsFacade, which lets TorleRioMetricsFacade
 * construct it with no arguments.
 */
class SegmentTorleRioMetricsReporter(private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()) : TorleRioMetricsReporter {

    override fun trackTorleRioStarted(torleRioMetricsData: TorleRioMetricsData) {
        Properties().apply {
            setSegmentProperty("page_preview_pass_length", torleRioMetricsData.torleRioLength)
            // Tracking happens inside apply, so this is the Properties just filled with the pass
            // length.
            segmentWrapper.doTrackEvent("Preview Pass Started", this)
        }
    }

    override fun trackTorleRioExpired(torleRioMetricsData: TorleRioMetricsData) {
        Properties().apply {
            setSegmentProperty("page_preview_pass_length", torleRioMetricsData.torleRioLength)
            segmentWrapper.doTrackEvent("Preview Pass Expired", this)
        }
    }

}
