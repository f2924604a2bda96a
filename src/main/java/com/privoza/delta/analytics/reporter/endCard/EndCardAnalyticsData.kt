/*
 * Builds analytics payloads for the up-next end card: one when the card is shown and one when a
 * video on it is picked. Both use the same content string made from the panel's first member, and
 * both report a content length of 1.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

object EndCardAnalyticsData {

	/**
	 * This is the loop's upper bound, so only one member is ever listed, and it is also the
	 * reported content length.
	 */
	private const val END_CARD_DEFAULT_CONTENT_LENGTH = 1
	private const val END_CARD_DEFAULT_COLLECTION_NAME = "Up Next"
	/**
	 * Reported as the position, and minus 1 it gives the loop's start index 0.
	 */
	private const val DEFAULT_POSITION_ONE_CARD = 1
	private const val COLON = ":"
	private const val SEPARATOR_CONTENT = "||"

	/**
	 * The position and content string do not depend on where upNextSelected sits in the panel.
	 * Null names become empty strings, but tracking ids stay null.
	 */
	fun getEndCardSelectedItemData(upNextSelected: VideoItem, upNext: UpNextPanel) =
		EndCardItemSelectedMetricsData(getSegmentPageActionType(PageActionType.UP_NEXT), upNextSelected.seriesName ?: "",
			upNextSelected.name ?: "", getEndCardContentList(upNext), DEFAULT_POSITION_ONE_CARD, END_CARD_DEFAULT_CONTENT_LENGTH,
			upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
			upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
			upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
			upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
			upNextSelected.trackingData?.properties?.uID)

	/**
	 * Reads tracking ids from members[0], the member named in the content list.
	 */
	fun getEndCardImpressionData(upNext: UpNextPanel) =
		EndCardImpressionMetricsData(getEndCardContentList(upNext), END_CARD_DEFAULT_CONTENT_LENGTH,
			upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
			upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
			upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
			upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
			upNext.members?.get(0)?.trackingData?.properties?.uID)

	/**
	 * Returns an empty string when members is null, and a non-null empty list throws at
	 * members[0]. For example, seriesName "S" and name "E" give "Up Next:S:E".
	 */
	private fun getEndCardContentList(upNext: UpNextPanel) =
		StringBuilder().apply {
			upNext.members?.let { members ->
				for (itemPosition in DEFAULT_POSITION_ONE_CARD.minus(1) until END_CARD_DEFAULT_CONTENT_LENGTH) {
					append(END_CARD_DEFAULT_COLLECTION_NAME)
					append(COLON)
					append(members[itemPosition].seriesName)
					append(COLON)
					append(members[itemPosition].name)
					// removeSuffix below drops this trailing separator, so a single entry ends
					// without one.
					append(SEPARATOR_CONTENT)
				}
			}
		}.removeSuffix(SEPARATOR_CONTENT).toString()
}
