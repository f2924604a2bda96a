/*
 * Sends navigation events to Segment, but only the playlist item selection; the other three
 * NavigationMetricsEvent callbacks do nothing here. trackPlaylistItemSelected copies each
 * PlaylistItemSelectedData field into a new Properties under a fixed snake_case key through the
 * setSegmentProperty helper. It then hands the filled object to SegmentWrapper as one "Playlist
 * Button Action" event.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.NavigationMetricsData
import com.segment.analytics.Properties

/**
 * Event reporter implementation for Segment
 */
class SegmentNavigationReporter(private val segmentWrapper: SegmentWrapper) : NavigationMetricsEvent {

    /**
     * Property keys and fallback strings. Only PAGE_ACTION_TYPE is internal, so other code in this
     * module can reuse that key, while the rest stay private to this class.
     */
    companion object {
        internal const val PAGE_ACTION_TYPE = "page_action_type"
        private const val PAGE_COLLECTION_TITLE = "page_collection_title"
        private const val PAGE_ITEM_TITLE = "page_item_title"
        private const val PAGE_ITEM_SUBTITLE = "page_item_subtitle"
        private const val PAGE_ACTION_LOCATION = "page_action_location"
        private const val PAGE_UI_ELEMENT = "page_ui_element"
        private const val PAGE_ITEM_VERTICAL_POSITION = "page_item_vertical_position"
        private const val PAGE_ITEM_HORIZONTAL_POSITION = "page_item_horizontal_position"
        private const val PAGE_PLAYLIST_LENGTH = "page_playlist_length"
        private const val PAGE_COLLECTION_COUNT = "page_collection_count"
        private const val PAGE_COLLECTION_ID = "page_collection_id"
        private const val PAGE_VIDEO_UID = "page_video_uid"
        private const val PAGE_RECS_SOURCE_ID = "page_recs_source_id"
        private const val PAGE_RECS_CONFIGURATION_ID = "page_recs_configuration_id"
        private const val PAGE_RECS_RESULT_SET_ID = "page_recs_result_set_id"
        private const val PAGE_RECS_COLLECTION = "page_recs_collection"
        /**
         * Passed as the third argument for collectionTitle and itemSubtitle, the two fields given
         * a fallback; itemTitle gets none.
         */
        private const val DEFAULT_COLLECTION_TITLE = "no collection title"
        private const val DEFAULT_ITEM_SUBTITLE = "no item subtitle"
        private const val PLAYLIST_BUTTON_ACTION = "Playlist Button Action"
    }

    override fun trackEventUpperTabSelected(navigationMetricsData: NavigationMetricsData) {
        //no-opt, this event is not tracked for Segment
    }

    override fun trackEventBottomTabSelected(navigationMetricsData: NavigationMetricsData) {
        //no-opt, this event is not tracked for Segment
    }

    override fun trackPlaylistItemSelected(data: PlaylistItemSelectedData) {
        // A fresh Properties is built on every call, so no values carry over between events;
        // inside apply the helper calls act on it.
        Properties().apply {
            setSegmentProperty(PAGE_ACTION_TYPE, getSegmentPageActionType(data.actionType))
            setSegmentProperty(PAGE_COLLECTION_TITLE,
                    data.collectionTitle,
                    DEFAULT_COLLECTION_TITLE)
            setSegmentProperty(PAGE_ITEM_TITLE, data.itemTitle)
            setSegmentProperty(PAGE_ITEM_SUBTITLE, data.itemSubtitle,
                    DEFAULT_ITEM_SUBTITLE)
            // Location and uiElementUsed are non-null, so these two keys always get a value; a
            // DETAIL thumbnail tap, for example, sends "detail page" and "thumbnail".
            setSegmentProperty(PAGE_ACTION_LOCATION, data.location.segmentValue)
            setSegmentProperty(PAGE_UI_ELEMENT, data.uiElementUsed.segmentValue)
            setSegmentProperty(PAGE_ITEM_VERTICAL_POSITION, data.itemVerticalPosition)
            setSegmentProperty(PAGE_ITEM_HORIZONTAL_POSITION, data.itemHorizontalPosition)
            setSegmentProperty(PAGE_PLAYLIST_LENGTH, data.playlistLength)
            setSegmentProperty(PAGE_COLLECTION_COUNT, data.collectionCount)
            setSegmentProperty(PAGE_COLLECTION_ID, data.collectionId)
            setSegmentProperty(PAGE_VIDEO_UID, data.videoUid)
            // The three recommendation ids pass an explicit null third argument and false as a
            // fourth, unlike collectionId and videoUid above, which rely on the helper's own
            // defaults.
            setSegmentProperty(PAGE_RECS_SOURCE_ID, data.pageRecsSourceId, null, false)
            setSegmentProperty(PAGE_RECS_CONFIGURATION_ID, data.pageRecsConfigurationId, null, false)
            setSegmentProperty(PAGE_RECS_RESULT_SET_ID, data.pageRecsResultSetId, null, false)
            setSegmentProperty(PAGE_RECS_COLLECTION, data.pageRecsCollection)

            // Tracking comes last so the event carries every property set above; moving it earlier
            // would send a partial set.
            segmentWrapper.doTrackEvent(PLAYLIST_BUTTON_ACTION, this)
        }
    }

    override fun trackPlaybackRequested(data: PlaybackRequestedMetricsData) {
        //no-opt, this event is not tracked for Segment
    }
}
