/*
 * Turns end card impression and item selection data into Adobe tracking events. Each method fills
 * a fresh map with one AdobeHelper.gateAdobeProperty call per key. It then hands the map to
 * doTrackEvent under a fixed event name. Integer counts and positions are converted with toString
 * before they are passed.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData

import java.util.HashMap

class AdobeEndCardMetricsReporter(private val adobeHelper: AdobeHelper) : EndCardMetricsReporter {

	override fun trackEndCardImpression(endCardImpressionMetricsData: EndCardImpressionMetricsData) {
		// The impression event sends the recommendation ids, the content list and its length, and
		// the video uid. It has no action type, item title or position.
		adobeHelper.doTrackEvent(EVENT_NAME_END_CARD_IMPRESSION, HashMap<String, Any>().apply {
			AdobeHelper.gateAdobeProperty(this, END_CARD_CONTENT_LIST, endCardImpressionMetricsData.endcardContentList)
			AdobeHelper.gateAdobeProperty(this, END_CARD_CONTENT_LENGTH, endCardImpressionMetricsData.endcardContentLength.toString())
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_REQUEST_ID, endCardImpressionMetricsData.endcardPageRequestId)
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_SOURCE_ID, endCardImpressionMetricsData.endcardPageSourceId)
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_MODEL_ID, endCardImpressionMetricsData.endcardPageModelId)
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_RESULT_SET_ID, endCardImpressionMetricsData.endcardPageResultSetId)
			AdobeHelper.gateAdobeProperty(this, PAGE_VIDEO_UID, endCardImpressionMetricsData.pageVideoUid)
		})
	}

	override fun trackEndCardItemSelected(data: EndCardItemSelectedMetricsData) {
		// Item selection sends every key the impression sends. It adds the action type, the item
		// title and subtitle, and the selected position.
		adobeHelper.doTrackEvent(EVENT_NAME_END_CARD_SELECTED_ITEM, HashMap<String, Any>().apply {
			AdobeHelper.gateAdobeProperty(this, PAGE_ACTION_TYPE, data.pageActionType)
			AdobeHelper.gateAdobeProperty(this, PAGE_ITEM_TITLE, data.pageItemTitle)
			AdobeHelper.gateAdobeProperty(this, PAGE_ITEM_SUBTITLE, data.pageItemSubtitle)
			AdobeHelper.gateAdobeProperty(this, END_CARD_CONTENT_LIST, data.endCardContentList)
			// Position is an Int in the model, so toString is needed. For the single card built by
			// EndCardAnalyticsData this gives "1".
			AdobeHelper.gateAdobeProperty(this, END_CARD_SELECTED_POSITION, data.position.toString())
			AdobeHelper.gateAdobeProperty(this, END_CARD_CONTENT_LENGTH, data.endCardContentLength.toString())
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_REQUEST_ID, data.endCardPageRecsRequestId)
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_SOURCE_ID, data.endCardPageRecsSourceId)
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_MODEL_ID, data.endCardPageRecsModelId)
			AdobeHelper.gateAdobeProperty(this, END_CARD_PAGE_RECS_RESULT_SET_ID, data.endCardPageRecsResultSetId)
			AdobeHelper.gateAdobeProperty(this, PAGE_VIDEO_UID, data.pageVideoUid)
		})
	}

	companion object {
		private const val EVENT_NAME_END_CARD_IMPRESSION = "End Card Impression"
		private const val EVENT_NAME_END_CARD_SELECTED_ITEM = "End Card Item Selected"

		/**
		 * Both events share these property keys. The page.-prefixed keys use a dotted form, unlike
		 * the end_card_ keys, so the exact strings must be kept when renaming.
		 */
		private const val END_CARD_CONTENT_LIST = "end_card_content_list"
		private const val END_CARD_CONTENT_LENGTH = "end_card_content_length"
		private const val END_CARD_SELECTED_POSITION = "end_card_selected_position"
		private const val END_CARD_PAGE_RECS_REQUEST_ID = "end_card_page_recs_request_id"
		private const val END_CARD_PAGE_RECS_SOURCE_ID = "end_card_page_recs_source_id"
		private const val END_CARD_PAGE_RECS_MODEL_ID = "end_card_page_recs_model_id"
		private const val END_CARD_PAGE_RECS_RESULT_SET_ID = "end_card_page_recs_result_set_id"
		private const val PAGE_VIDEO_UID = "page.video_uid"
		private const val PAGE_ACTION_TYPE = "page.action_type"
		private const val PAGE_ITEM_TITLE = "page.item_title"
		private const val PAGE_ITEM_SUBTITLE = "page.item_subtitle"
	}
}
