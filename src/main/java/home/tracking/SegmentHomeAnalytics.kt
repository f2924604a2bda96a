/*
 * Sends a Segment "Collection Items Rendered" event with the flattened collection list and the
 * three recommendation ids taken from HomeMetadata.
 */
package home.tracking

import app.analytics.SegmentWrapper
import app.analytics.putStringPropertyWithDefault
import com.segment.analytics.Properties
import logging.AppLogger

class SegmentHomeAnalytics(
    private val segmentWrapper: SegmentWrapper
) : HomeAnalytics {

    override fun trackCollectionItems(flattenedCollections: String, homeMetadata: HomeMetadata) {
        val properties = Properties()
        // This call keeps the helper's default allowEmpty, unlike the three recommendation ids
        // below.
        properties.putStringPropertyWithDefault("page_collection_id_list", flattenedCollections)

        properties.putStringPropertyWithDefault("page_recs_result_set_id", homeMetadata.pageRecsResultSetId, allowEmpty = false)
        properties.putStringPropertyWithDefault("page_recs_configuration_id", homeMetadata.pageRecsConfigurationId, allowEmpty = false)
        properties.putStringPropertyWithDefault("page_recs_source_id", homeMetadata.pageRecsSourceId, allowEmpty = false)
        // Logs the full property set before track sends it.
        AppLogger.tag("onTrackCollectionItems").log("List: $flattenedCollections and props: $properties")
        segmentWrapper.track("Collection Items Rendered", properties)
    }

}
