/*
 * Reports a hero item selection to Segment. The method builds a new Properties map, copies each
 * field of the ShowcaseMetricsData into it under a fixed "page_"-prefixed key, and sends the map
 * as one "Hero Item Select Action" event through the SegmentWrapper. It keeps no state between
 * calls.
 */
package com.privoza.delta.analytics.reporter.showcase

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ShowcaseMetricsData
import com.segment.analytics.Properties

class SegmentShowcaseMetricsReporter(val segment: SegmentWrapper) : ShowcaseMetricsEvent {
    override fun trackHeroItemSelectAction(heroItemMetricsData: ShowcaseMetricsData) {
        // A new map is built on every call, so no keys or values from an earlier selection can
        // carry over into this event.
        val properties = Properties()

        properties.setSegmentProperty("page_item_vertical_position", heroItemMetricsData.vertPosition)
        properties.setSegmentProperty("page_item_horizontal_position", heroItemMetricsData.horizPosition)
        properties.setSegmentProperty("page_playlist_length", heroItemMetricsData.playlistLength)
        properties.setSegmentProperty("page_collection_count", heroItemMetricsData.collectionCount)
        properties.setSegmentProperty("page_collection_title", heroItemMetricsData.collectionTitle)
        properties.setSegmentProperty("page_collection_id", heroItemMetricsData.collectionId)
        properties.setSegmentProperty("page_action_type", heroItemMetricsData.actionType)
        properties.setSegmentProperty("page_video_uid", heroItemMetricsData.videoUid)
        properties.setSegmentProperty("page_item_title", heroItemMetricsData.itemTitle)
        properties.setSegmentProperty("page_item_subtitle", heroItemMetricsData.itemSubtitle)
        properties.setSegmentProperty("page_item_type", heroItemMetricsData.itemType)
        properties.setSegmentProperty("page_item_state", heroItemMetricsData.itemState)
        properties.setSegmentProperty("page_item_container_title", heroItemMetricsData.containerTitle)
        properties.setSegmentProperty("page_item_cc", heroItemMetricsData.itemCc)
        properties.setSegmentProperty("page_item_volume", heroItemMetricsData.itemVolume)
        properties.setSegmentProperty("page_webview_url", heroItemMetricsData.webUrl)
        // These three recs ids pass lowerCase = false, while every other field uses the helper's
        // default for that flag. Keep this split if fields are added or moved.
        properties.setSegmentProperty("page_recs_source_id", heroItemMetricsData.pageRecsSourceId, lowerCase = false)
        properties.setSegmentProperty("page_recs_configuration_id", heroItemMetricsData.pageRecsConfigurationId, lowerCase = false)
        properties.setSegmentProperty("page_recs_result_set_id", heroItemMetricsData.pageRecsResultSetId, lowerCase = false)
        properties.setSegmentProperty("page_recs_collection", heroItemMetricsData.pageRecsCollection)

        // The event name is a fixed string. Anything that reads this event depends on it and on
        // the key names above.
        segment.doTrackEvent("Hero Item Select Action", properties)
    }
}
