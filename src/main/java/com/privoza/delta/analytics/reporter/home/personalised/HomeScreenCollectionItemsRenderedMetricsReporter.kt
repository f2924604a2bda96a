/*
 * Reports to Segment that the home screen rendered its collections. The caller passes the
 * collections already flattened into one string, plus the HomeMetadata ids. All four values go
 * into a fresh Properties. A debug line is then logged, and a single "Collection Items Rendered"
 * event is sent through SegmentWrapper.
 */
package com.privoza.delta.analytics.reporter.home.personalised

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.segment.analytics.Properties
import javax.inject.Inject
import timber.log.Timber

class HomeScreenCollectionItemsRenderedMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) :
    CollectionItemsRenderedMetricsReporter {

    override fun onTrackCollectionItems(flattenedCollections: String, homeMetadata: HomeMetadata) {
        val properties = Properties()
        properties.setSegmentProperty("page_collection_id_list", flattenedCollections)
        // lowerCase = false keeps the recommendation ids in their exact case, while the
        // collection list uses the default setting.
        properties.setSegmentProperty(
            "page_recs_result_set_id",
            homeMetadata.pageRecsResultSetId,
            lowerCase = false
        )
        properties.setSegmentProperty(
            "page_recs_configuration_id",
            homeMetadata.pageRecsConfigurationId,
            lowerCase = false
        )
        properties.setSegmentProperty(
            "page_recs_source_id",
            homeMetadata.pageRecsSourceId,
            lowerCase = false
        )
        // Timber emits this only when a tree is planted, and it prints the built properties before
        // they are sent.
        Timber.tag("onTrackCollectionItems").d("List: $flattenedCollections and props: $properties")

        segmentWrapper.doTrackEvent("Collection Items Rendered", properties)
    }
}
