/*
 * Builds the Optimizely event recorded when a collection is viewed. The constructor fixes the
 * event name, passes the profile id as the user id and sends an empty attribute map. Title,
 * vertical position and the profile id go into the event tags.
 */
package com.privoza.delta.analytics.metrics.optimizely.events

import java.util.HashMap

data class CollectionViewedEvent constructor(
    private val userProfileId: String,
    private val title: String,
    private val position: Int,
    private val section: String?
) :
    AbHelperEvent.OptimizelyEvent(
        COLLECTION_VIEWED_EVENT_NAME,
        userProfileId,
        HashMap(),
        mapOf(
            TAG_TITLE to title,
            TAG_VERTICAL_POSITION to position,
            TAG_SEGMENT_ANONYMOUS_ID to userProfileId
        )
    ) {
    companion object {

        private const val COLLECTION_VIEWED_EVENT_NAME = "Collection Viewed"
        private const val TAG_TITLE = "page_collection_title"
        private const val TAG_VERTICAL_POSITION = "page_collection_vertical_position"
        /**
         * This tag carries the profile id a second time, next to the user id.
         */
        private const val TAG_SEGMENT_ANONYMOUS_ID = "segment_anonymousId"

    }

}
