/*
 * Sends the same two end card events as the Adobe tracker, using SegmentWrapper.track with a
 * Segment Properties object. The keys keep the same end_card_* names, but page fields use
 * underscores (page_video_uid, page_action_type) instead of dots. String fields go through
 * putStringPropertyWithDefault and numeric ones through putPropertyWithDefault, so numbers keep
 * their type instead of being turned into text as on the Adobe side.
 */
package app.endcard.tracking

import app.analytics.SegmentWrapper
import app.analytics.putPropertyWithDefault
import app.analytics.putStringPropertyWithDefault
import app.metrics.EndCardImpressionMetricsData
import app.metrics.EndCardItemSelectedMetricsData
import com.segment.analytics.Properties

class SegmentEndCardTracker(private val segment: SegmentWrapper) : EndCardTracker {
    override fun trackEndCardImpression(endCardImpressionMetricsData: EndCardImpressionMetricsData) {
        // The event names here are the same strings the Adobe tracker reports, so each event
        // appears under one name in both sinks.
        segment.track("End Card Impression", Properties().apply {
            putStringPropertyWithDefault("end_card_content_list", endCardImpressionMetricsData.endcardContentList)
            putPropertyWithDefault("end_card_content_length", endCardImpressionMetricsData.endcardContentLength)
            putStringPropertyWithDefault("end_card_page_recs_request_id", endCardImpressionMetricsData.endcardPageRequestId)
            putStringPropertyWithDefault("end_card_page_recs_source_id", endCardImpressionMetricsData.endcardPageSourceId)
            putStringPropertyWithDefault("end_card_page_recs_model_id", endCardImpressionMetricsData.endcardPageModelId)
            putStringPropertyWithDefault("end_card_page_recs_result_set_id", endCardImpressionMetricsData.endcardPageResultSetId)
            putStringPropertyWithDefault("page_video_uid", endCardImpressionMetricsData.pageVideoUid)
        })
    }

    override fun trackEndCardItemSelected(data: EndCardItemSelectedMetricsData) {
        segment.track("End Card Item Selected", Properties().apply {
            putStringPropertyWithDefault("page_action_type", data.pageActionType)
            putStringPropertyWithDefault("page_item_title", data.pageItemTitle)
            putStringPropertyWithDefault("page_item_subtitle", data.pageItemSubtitle)
            putStringPropertyWithDefault("end_card_content_list", data.endCardContentList)
            // Position and content length are passed unchanged from
            // EndCardItemSelectedMetricsData; UpNextMetricsFactory sets both to 1.
            putPropertyWithDefault("end_card_selected_position", data.position)
            putPropertyWithDefault("end_card_content_length", data.endCardContentLength)
            putStringPropertyWithDefault("end_card_page_recs_request_id", data.endCardPageRecsRequestId)
            putStringPropertyWithDefault("end_card_page_recs_source_id", data.endCardPageRecsSourceId)
            putStringPropertyWithDefault("end_card_page_recs_model_id", data.endCardPageRecsModelId)
            putStringPropertyWithDefault("end_card_page_recs_result_set_id", data.endCardPageRecsResultSetId)
            // The video uid is the last property in both events and mirrors the Adobe key
            // page.video_uid.
            putStringPropertyWithDefault("page_video_uid", data.pageVideoUid)
        })
    }
}
