/*
 * Sends "download added" and "download removed" events to Segment, each with where the action
 * happened and the video title.
 */
package com.privoza.delta.analytics.reporter.download

import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.DownloadMetricsData
import com.segment.analytics.Properties

class SegmentDownloadVideoMetricsReporter(val segment: SegmentWrapper) : DownloadVideoMetricsReporter {

	override fun trackAddedDownload(data: DownloadMetricsData) {
		// Both events carry the same two properties and differ only in event name, so a new
		// property has to be added to both methods to keep them matching.
		segment.doTrackEvent(EVENT_NAME_ADDED_DOWNLOAD, Properties().apply {
			// The raw source is mapped through getSegmentPageSource before it is stored.
			setSegmentProperty(PAGE_ACTION_LOCATION, getSegmentPageSource(data.source))
			setSegmentProperty(PAGE_ITEM_TITLE, data.videoTitle)
		})
	}

	override fun trackRemovedDownload(data: DownloadMetricsData) {
		segment.doTrackEvent(EVENT_NAME_REMOVED_DOWNLOAD, Properties().apply {
			setSegmentProperty(PAGE_ACTION_LOCATION, getSegmentPageSource(data.source))
			setSegmentProperty(PAGE_ITEM_TITLE, data.videoTitle)
		})
	}

	companion object {
		private const val PAGE_ACTION_LOCATION = "page_action_location"
		private const val PAGE_ITEM_TITLE = "page_item_title"

		private const val EVENT_NAME_ADDED_DOWNLOAD = "Added Download"
		private const val EVENT_NAME_REMOVED_DOWNLOAD = "Removed Download"
	}
}
