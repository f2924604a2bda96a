/*
 * Sends live EPG analytics to Segment: a screen call for the schedule with common page properties,
 * plus track events for cell taps and detail expansions. Each call builds its own Properties
 * object, so no state is shared between events.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentLiveEpgMetricsReporter @Inject constructor(
    private val segment: SegmentWrapper
) : LiveEpgMetricsReporter {

    override fun trackScreenLiveTvSectionSchedule() {
        val properties = Properties()
        // These are the same page-name strings the Adobe page view uses, but in a different order.
        // What each one means depends on the parameter order of
        // CommonSegmentScreenPropertiesMetricsData.
        properties.setCommonScreenProperties(
            CommonSegmentScreenPropertiesMetricsData(
                "delta:android:livetv:schedule",
                "delta:android:livetv",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                "livetv:schedule"
            )
        )
        segment.doTrackScreen("Live TV Section Schedule", properties)
    }

    override fun trackLiveEpgCellTapped(data: LiveEpgMetricsData) {
        val properties = Properties()
        // The action type is mapped through getSegmentPageActionType. Unlike the Adobe tap event,
        // this sends no program info or build version.
        properties.setSegmentProperty("page_action_type", getSegmentPageActionType(data.actionType))
        properties.setSegmentProperty("page_item_title", data.seriesTitle)
        properties.setSegmentProperty("page_item_subtitle", data.episodeTitle)
        segment.doTrackEvent("Live TV EPG Cell Tapped", properties)
    }

    /**
     * Sends the same three properties as a cell tap; only the event name differs.
     */
    override fun trackLiveEpgDetailExpand(data: LiveEpgMetricsData) {
        val properties = Properties()
        properties.setSegmentProperty("page_action_type", getSegmentPageActionType(data.actionType))
        properties.setSegmentProperty("page_item_title", data.seriesTitle)
        properties.setSegmentProperty("page_item_subtitle", data.episodeTitle)
        segment.doTrackEvent("Live TV EPG Detail Expand", properties)
    }

}
