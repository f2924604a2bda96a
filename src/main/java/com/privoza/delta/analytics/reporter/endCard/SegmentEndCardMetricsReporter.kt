/*
 * Turns end-card impression and item-selection data into Segment property maps and sends each as
 * one named track event through the wrapper. Each method builds a fresh Properties object and
 * copies model fields under snake_case keys. It then calls doTrackEvent once. Both events carry
 * the same content list, length, recs request, source, model and result-set ids, and page video
 * uid keys. The selection event adds action type, item title, subtitle and selected position. No
 * state is kept between calls.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData
import com.segment.analytics.Properties

/**
 * The wrapper is the only collaborator, and it is exposed as a public val rather than kept
 * private.
 */
class SegmentEndCardMetricsReporter(
    val segment: SegmentWrapper
) : EndCardMetricsReporter {

    override fun trackEndCardImpression(
        endCardImpressionMetricsData: EndCardImpressionMetricsData
    ) {
        // A new Properties per call means no key from an earlier event can leak into this one.
        val properties = Properties()
        properties.setSegmentProperty(
            "end_card_content_list",
            endCardImpressionMetricsData.endcardContentList
        )
        properties.setSegmentProperty(
            "end_card_content_length",
            endCardImpressionMetricsData.endcardContentLength
        )
        properties.setSegmentProperty(
            "end_card_page_recs_request_id",
            endCardImpressionMetricsData.endcardPageRequestId
        )
        properties.setSegmentProperty(
            "end_card_page_recs_source_id",
            endCardImpressionMetricsData.endcardPageSourceId
        )
        properties.setSegmentProperty(
            "end_card_page_recs_model_id",
            endCardImpressionMetricsData.endcardPageModelId
        )
        properties.setSegmentProperty(
            "end_card_page_recs_result_set_id",
            endCardImpressionMetricsData.endcardPageResultSetId
        )

        properties.setSegmentProperty(
            "page_video_uid",
            endCardImpressionMetricsData.pageVideoUid
        )

        // The event name string and the property keys are exactly what reaches Segment, so
        // renaming any of them changes the recorded data.
        segment.doTrackEvent(
            "End Card Impression",
            properties
        )
    }

    /**
     * The keys match the impression event, but the values come from differently named fields of
     * the selected-item model, for example endCardPageRecsRequestId instead of
     * endcardPageRequestId.
     */
    override fun trackEndCardItemSelected(data: EndCardItemSelectedMetricsData) {
        val properties = Properties()
        properties.setSegmentProperty("page_action_type", data.pageActionType)
        properties.setSegmentProperty("page_item_title", data.pageItemTitle)
        properties.setSegmentProperty("page_item_subtitle", data.pageItemSubtitle)
        properties.setSegmentProperty("end_card_content_list", data.endCardContentList)
        // The tapped item's position is sent under its own key, alongside the full content list
        // and its length.
        properties.setSegmentProperty("end_card_selected_position", data.position)
        properties.setSegmentProperty("end_card_content_length", data.endCardContentLength)
        properties.setSegmentProperty("end_card_page_recs_request_id", data.endCardPageRecsRequestId)
        properties.setSegmentProperty("end_card_page_recs_source_id", data.endCardPageRecsSourceId)
        properties.setSegmentProperty("end_card_page_recs_model_id", data.endCardPageRecsModelId)
        properties.setSegmentProperty("end_card_page_recs_result_set_id", data.endCardPageRecsResultSetId)
        properties.setSegmentProperty("page_video_uid", data.pageVideoUid)
        segment.doTrackEvent(
            "End Card Item Selected",
            properties
        )
    }
}
