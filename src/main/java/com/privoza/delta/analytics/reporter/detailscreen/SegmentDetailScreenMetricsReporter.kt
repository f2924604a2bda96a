/*
 * Adapts detail screen events to the Segment report builder, filtering which default-state loads
 * are reported. Section loads and shares are always forwarded.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData

import javax.inject.Inject

class SegmentDetailScreenMetricsReporter @Inject constructor(private val report: Report) : DetailScreenMetricsReporter {
    override fun onDetailScreenLoaded(datailPageContentSectionData: DetailPageContentSectionMetricsData?,
                                      hasPlaylist: Boolean,
                                      hasSeasonOrSeries: Boolean) {
        // The default state is reported only when there is no playlist and there is a season or
        // series. For example, false/true reports, while true/any or false/false returns early.
        if (hasPlaylist || !hasSeasonOrSeries) return
        report.trackScreenDetailPageDefaultState(datailPageContentSectionData)
    }

    override fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        report.trackScreenDetailContentSection(detailPageContentSectionMetricsData)
    }

    override fun onContentShared(sharedContent: ContentShareMetricsData) = report.trackContentShared(sharedContent)
}
