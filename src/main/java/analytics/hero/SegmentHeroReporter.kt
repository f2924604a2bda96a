/*
 * Sends hero action selections to Segment as "Hero Item Select Action", with the item's position,
 * collection, item details and recommendation fields as properties. Plain item selections send
 * nothing from here.
 */
package analytics.hero

import app.analytics.SegmentWrapper
import app.analytics.putPropertyWithDefault
import app.analytics.putStringPropertyWithDefault
import app.metrics.ShowcaseMetricsData
import com.segment.analytics.Properties

class SegmentHeroReporter(private val segment: SegmentWrapper) : HeroMetricsReporter {

    /**
     * Selections are reported by the Adobe reporter that sits beside this one in the composite.
     */
    override fun onHeroItemSelected(heroItemMetricsData: ShowcaseMetricsData) { }

    override fun onHeroItemActionSelected(heroItemMetricsData: ShowcaseMetricsData) {

        // The positions, playlist length, collection count and recs collection go through the
        // generic helper. Every other field goes through the string helper, so a missing value
        // gets whatever default that helper applies.
        val props = Properties().apply {
            putPropertyWithDefault("page_item_vertical_position", heroItemMetricsData.vertPosition)
            putPropertyWithDefault("page_item_horizontal_position", heroItemMetricsData.horizPosition)
            putPropertyWithDefault("page_playlist_length", heroItemMetricsData.playlistLength)
            putPropertyWithDefault("page_collection_count", heroItemMetricsData.collectionCount)
            putStringPropertyWithDefault("page_collection_title", heroItemMetricsData.collectionTitle)
            putStringPropertyWithDefault("page_collection_id", heroItemMetricsData.collectionId)
            putStringPropertyWithDefault("page_action_type", heroItemMetricsData.actionType)
            putStringPropertyWithDefault("page_video_uid", heroItemMetricsData.videoUid)
            putStringPropertyWithDefault("page_item_title", heroItemMetricsData.itemTitle)
            putStringPropertyWithDefault("page_item_subtitle", heroItemMetricsData.itemSubtitle)
            putStringPropertyWithDefault("page_item_type", heroItemMetricsData.itemType)
            putStringPropertyWithDefault("page_item_state", heroItemMetricsData.itemState)
            putStringPropertyWithDefault("page_item_container_title", heroItemMetricsData.containerTitle)
            putStringPropertyWithDefault("page_item_cc", heroItemMetricsData.itemCc)
            putStringPropertyWithDefault("page_item_volume", heroItemMetricsData.itemVolume)
            putStringPropertyWithDefault("page_webview_url", heroItemMetricsData.webUrl)
            // The recs identifiers are sent as given, like the other strings.
            putStringPropertyWithDefault("page_recs_source_id", heroItemMetricsData.pageRecsSourceId)
            putStringPropertyWithDefault("page_recs_configuration_id", heroItemMetricsData.pageRecsConfigurationId)
            putStringPropertyWithDefault("page_recs_result_set_id", heroItemMetricsData.pageRecsResultSetId)
            // Unlike the three recs identifiers above, this field uses the generic helper rather
            // than the string one.
            putPropertyWithDefault("page_recs_collection", heroItemMetricsData.pageRecsCollection)
        }
        // One event is sent per action, and it carries every property set above.
        segment.track("Hero Item Select Action", props)
    }
}
