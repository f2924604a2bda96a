/*
 * Sends live TV guide and schedule events to Segment through SegmentWrapper: guide actions go out
 * as track calls and the schedule view as a screen call.
 */
package analytics2

import app.analytics.SegmentWrapper
import app.analytics.pageActionLabel
import app.analytics.putPageProperties
import app.analytics.putStringPropertyWithDefault
import app.metrics.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.segment.analytics.Properties

class SegmentReporter(
    private val segment: SegmentWrapper
) : Reporter {

    override fun onEpgDetailExpand(data: LiveEpgMetricsData) {
        val properties = Properties()

        // Detail expand and cell tap send the same three properties, built from the action type
        // and the series and episode titles; only the track event name tells them apart.
        properties.putStringPropertyWithDefault("page_action_type", pageActionLabel(data.actionType))
        properties.putStringPropertyWithDefault("page_item_title", data.seriesTitle)
        properties.putStringPropertyWithDefault("page_item_subtitle", data.episodeTitle)

        segment.track("Live TV EPG Detail Expand", properties)
    }

    override fun onEpgCellTap(data: LiveEpgMetricsData) {
        val properties = Properties()

        properties.putStringPropertyWithDefault("page_action_type", pageActionLabel(data.actionType))
        properties.putStringPropertyWithDefault("page_item_title", data.seriesTitle)
        properties.putStringPropertyWithDefault("page_item_subtitle", data.episodeTitle)

        segment.track("Live TV EPG Cell Tapped", properties)
    }

    override fun onScheduleViewed() {
        val properties = Properties()
        // Page fields for the schedule view come from fixed strings packed into
        // CommonSegmentScreenPropertiesMetricsData, which putPageProperties copies into the
        // properties.
        properties.putPageProperties(
            CommonSegmentScreenPropertiesMetricsData(
                "delta:android:livetv:schedule",
                "delta:android:livetv",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                "livetv:schedule"
            )
        )
        segment.screen("Live TV Section Schedule", properties)
    }
}
