/*
 * Sends end card analytics events to an AnalyticsSink, one event name per method, each with a
 * String-to-String map of properties built from the metrics data. Every value goes through
 * putIfNotNull, and numeric fields are turned into text first because the map can only hold
 * Strings.
 */
package app.endcard.tracking

import app.analytics11.AnalyticsSink
import app.analytics11.putIfNotNull
import app.metrics.EndCardImpressionMetricsData
import app.metrics.EndCardItemSelectedMetricsData

class AdobeEndCardTracker(private val adobeHelper: AnalyticsSink) : EndCardTracker {
    override fun trackEndCardImpression(endCardImpressionMetricsData: EndCardImpressionMetricsData) {
        // For the fields the two events share, the key names match those in
        // trackEndCardItemSelected, so both events carry the same end_card_* recs request, source,
        // model and result set keys.
        adobeHelper.report("End Card Impression", hashMapOf<String, String>().apply {
            putIfNotNull("end_card_content_list", endCardImpressionMetricsData.endcardContentList)
            putIfNotNull("end_card_content_length", endCardImpressionMetricsData.endcardContentLength.toString())
            putIfNotNull("end_card_page_recs_request_id", endCardImpressionMetricsData.endcardPageRequestId)
            putIfNotNull("end_card_page_recs_source_id", endCardImpressionMetricsData.endcardPageSourceId)
            putIfNotNull("end_card_page_recs_model_id", endCardImpressionMetricsData.endcardPageModelId)
            putIfNotNull("end_card_page_recs_result_set_id", endCardImpressionMetricsData.endcardPageResultSetId)
            // The Segment tracker writes page_video_uid, but this sink gets the dotted key
            // page.video_uid; the page.* keys in the item-selected event follow the same pattern.
            putIfNotNull("page.video_uid", endCardImpressionMetricsData.pageVideoUid)
        })
    }

    override fun trackEndCardItemSelected(data: EndCardItemSelectedMetricsData) {
        adobeHelper.report("End Card Item Selected", hashMapOf<String, String>().apply {
            putIfNotNull("page.action_type", data.pageActionType)
            putIfNotNull("page.item_title", data.pageItemTitle)
            putIfNotNull("page.item_subtitle", data.pageItemSubtitle)
            putIfNotNull("end_card_content_list", data.endCardContentList)
            // Position and content length are numbers in the metrics data and are converted with
            // toString so they fit the String map.
            putIfNotNull("end_card_selected_position", data.position.toString())
            putIfNotNull("end_card_content_length", data.endCardContentLength.toString())
            putIfNotNull("end_card_page_recs_request_id", data.endCardPageRecsRequestId)
            putIfNotNull("end_card_page_recs_source_id", data.endCardPageRecsSourceId)
            putIfNotNull("end_card_page_recs_model_id", data.endCardPageRecsModelId)
            putIfNotNull("end_card_page_recs_result_set_id", data.endCardPageRecsResultSetId)
            putIfNotNull("page.video_uid", data.pageVideoUid)
        })
    }
}
