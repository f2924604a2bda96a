/*
 * Maps a PlaylistMetricsEventData onto Segment properties and sends them as one track event named
 * by EVENT_PLAYLIST_ACTION_SELECTED. Each of the ten fields goes under its own key. Null values
 * are handed to setSegmentProperty as they are, so how they are treated is decided there.
 */
package com.privoza.delta.analytics.reporter.playlist

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentPlaylistActionMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) : PlaylistActionMetricsEvent {

    override fun trackPlaylistActionSelection(eventData: PlaylistMetricsEventData) {
        // A new Properties for each event, so values from an earlier call are never resent.
        val properties = Properties()
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ACTION_TYPE, eventData.actionType)
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_COLLECTION_TITLE, eventData.collectionTitle)
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ITEM_TITLE, eventData.itemTitle)
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ITEM_SUBTITLE, eventData.itemSubtitle)
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ACTION_LOCATION, eventData.actionLocation)
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_UI_ELEMENT, eventData.uiElement)

        // The item's vertical and horizontal positions are sent as two separate integer properties
        // rather than one combined value.
        properties.setSegmentProperty(PROPERTY_KEY_PLAYLIST_POSITION_VERTICAL, eventData.itemVerticalPosition)
        properties.setSegmentProperty(PROPERTY_KEY_PLAYLIST_POSITION_HORIZONTAL, eventData.itemHorizontalPosition)

        // The playlist length and the collection count are also integers and are passed through
        // without checks on their range.
        properties.setSegmentProperty(PROPERTY_KEY_PLAYLIST_LENGTH, eventData.playlistLength)
        properties.setSegmentProperty(PROPERTY_KEY_COLLECTION_COUNT, eventData.collectionCount)

        // Sent once, only after all ten properties are set.
        segmentWrapper.doTrackEvent(EVENT_PLAYLIST_ACTION_SELECTED, properties)
    }

    /**
     * Public, unlike the notification reporter's constants, so these names and keys can be
     * referenced outside the class.
     */
    companion object {
        const val EVENT_PLAYLIST_ACTION_SELECTED = "Playlist Button Action"

        const val PROPERTY_KEY_PAGE_ACTION_TYPE = "page_action_type"
        const val PROPERTY_KEY_PAGE_ACTION_LOCATION = "page_action_location"
        const val PROPERTY_KEY_PAGE_COLLECTION_TITLE = "page_collection_title"
        const val PROPERTY_KEY_PAGE_ITEM_TITLE = "page_item_title"
        const val PROPERTY_KEY_PAGE_ITEM_SUBTITLE = "page_item_subtitle"
        const val PROPERTY_KEY_PAGE_UI_ELEMENT = "page_ui_element"
        const val PROPERTY_KEY_PLAYLIST_POSITION_VERTICAL = "page_item_vertical_position"
        const val PROPERTY_KEY_PLAYLIST_POSITION_HORIZONTAL = "page_item_horizontal_position"
        const val PROPERTY_KEY_PLAYLIST_LENGTH = "page_playlist_length"
        const val PROPERTY_KEY_COLLECTION_COUNT = "page_collection_count"
    }
}
