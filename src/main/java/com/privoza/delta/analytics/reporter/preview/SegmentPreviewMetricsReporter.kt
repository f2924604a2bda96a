/*
 * Turns each preview event into a Segment call. The public overrides only delegate to a private
 * Report, which fills a fresh Properties with setSegmentProperty and sends it through
 * SegmentWrapper. Five events go out as tracked events, and the screen view goes out as a screen
 * call. Subscribe and unsubscribe send identical properties and differ only in event name, as do
 * favorite and unfavorite.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

internal class SegmentPreviewMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper)
    : PreviewMetricsReporter {

    /**
     * Report is built on the first event and then reused. Kotlin's default lazy is synchronized,
     * so concurrent first events still create only one.
     */
    private val report by lazy { Report(segmentWrapper) }

    override fun onPreviewOpened(preview: PreviewOpenMetricsData) {
        report.trackPreviewOpened(preview)
    }

    override fun onPreviewSubscribe(metrics: PreviewSubscriptionMetricsData) {
        report.trackPreviewSubscribe(metrics)
    }

    override fun onPreviewUnsubscribe(metrics: PreviewSubscriptionMetricsData) {
        report.trackPreviewUnsubscribe(metrics)
    }

    override fun onPreviewFavorite(metrics: PreviewFavoriteMetricsData) {
        report.trackPreviewFavorite(metrics)
    }

    override fun onPreviewUnfavorite(metrics: PreviewFavoriteMetricsData) {
        report.trackPreviewUnfavorite(metrics)
    }

    override fun onPreviewScreen(metrics: PreviewScreenMetricsData) {
        report.trackPreviewScreen(metrics)
    }

    /**
     * Holds every event name and property key for the preview events. Each method builds a new
     * Properties, so no values carry over between events.
     */
    @Suppress("FunctionMaxLength")
    private class Report(val segmentWrapper: SegmentWrapper) {

        @Suppress("ComplexMethod")
        fun trackPreviewOpened(preview: PreviewOpenMetricsData) {
            val properties = Properties().apply {
                // The action type is mapped through getSegmentPageActionType before it is stored;
                // the other fields go in as given.
                setSegmentProperty("page_action_type", getSegmentPageActionType(preview.actionType))
                setSegmentProperty("page_collection_title", preview.collectionTitle)
                setSegmentProperty("page_item_title", preview.itemTitle)
                setSegmentProperty("page_item_subtitle", preview.itemSubtitle)
                setSegmentProperty("page_action_location", preview.actionLocation)
                setSegmentProperty("page_ui_element", preview.uiElement)
                setSegmentProperty("page_item_vertical_position", preview.verticalPosition)
                setSegmentProperty("page_item_horizontal_position", preview.horizontalPosition)
                setSegmentProperty("page_playlist_length", preview.playlistLength)
                setSegmentProperty("page_collection_count", preview.collectionCount)
                setSegmentProperty("page_collection_id", preview.collectionId)
                setSegmentProperty("page_video_uid", preview.videoId)
                // recommendation ids are sent as they are
                setSegmentProperty("page_recs_source_id", preview.pageRecsSourceId, lowerCase = false)
                setSegmentProperty("page_recs_configuration_id", preview.pageRecsConfgurationId, lowerCase = false)
                setSegmentProperty("page_recs_result_set_id", preview.pageRecsResultSetId, lowerCase = false)
                // This key uses the helper's default lowerCase handling, unlike the three
                // recommendation ids above it.
                setSegmentProperty("page_recs_collection", preview.pageRecsCollection)
            }

            // Opening a preview is reported as a playlist button action carrying all sixteen
            // properties set above.
            segmentWrapper.doTrackEvent("Playlist Button Action", properties)
        }

        /**
         * Sends only the location and item title; the unsubscribe method below sets the same two
         * keys.
         */
        fun trackPreviewSubscribe(metrics: PreviewSubscriptionMetricsData) {
            val properties = Properties().apply {
                setSegmentProperty("page_action_location", metrics.actionLocation)
                setSegmentProperty("page_item_title", metrics.itemTitle)
            }

            segmentWrapper.doTrackEvent("Notification Subscriptions Added", properties)
        }

        fun trackPreviewUnsubscribe(metrics: PreviewSubscriptionMetricsData) {
            val properties = Properties().apply {
                setSegmentProperty("page_action_location", metrics.actionLocation)
                setSegmentProperty("page_item_title", metrics.itemTitle)
            }

            // Removal differs from the subscribe method only in this event name, so the name is
            // what tells the two apart downstream.
            segmentWrapper.doTrackEvent("Notification Subscriptions Removed", properties)
        }

        /**
         * Favorite and unfavorite set the same four keys, including page_favorite_update on both.
         * Only the event name passed to doTrackEvent separates them.
         */
        fun trackPreviewFavorite(metrics: PreviewFavoriteMetricsData) {
            val properties = Properties().apply {
                setSegmentProperty("page_action_location", metrics.actionLocation)
                setSegmentProperty("page_item_title", metrics.itemTitle)
                setSegmentProperty("page_favorite_type", metrics.favoriteType)
                setSegmentProperty("page_favorite_update", metrics.favoriteUpdate)
            }

            segmentWrapper.doTrackEvent("Added Favorites", properties)
        }

        fun trackPreviewUnfavorite(metrics: PreviewFavoriteMetricsData) {
            val properties = Properties().apply {
                setSegmentProperty("page_action_location", metrics.actionLocation)
                setSegmentProperty("page_item_title", metrics.itemTitle)
                setSegmentProperty("page_favorite_type", metrics.favoriteType)
                setSegmentProperty("page_favorite_update", metrics.favoriteUpdate)
            }

            // Keep these keys in step with the favorite method, or added and removed events will
            // stop lining up.
            segmentWrapper.doTrackEvent("Removed Favorites", properties)
        }

        /**
         * The screen view carries page and collection details but none of the item or action
         * fields that the open event sends.
         */
        fun trackPreviewScreen(metrics: PreviewScreenMetricsData) {
            val properties = Properties().apply {
                // pageName is passed on as is. Unlike in the screen-tracker reporter, it is not
                // replaced with an empty string here.
                setSegmentProperty("page_name", metrics.pageName)
                setSegmentProperty("page_type", metrics.pageType)
                setSegmentProperty("page_collection_length", metrics.pageCollectionLength)
                setSegmentProperty("page_collection_title", metrics.pageCollectionTitle)
                setSegmentProperty("page_collection_type", metrics.pageCollectionType)
                setSegmentProperty("page_playlist_length", metrics.pagePlaylistLength)
            }

            // Uses doTrackScreen rather than doTrackEvent, under the same name the screen-tracker
            // reporter uses. Both reporters therefore record one preview screen view under one
            // name.
            segmentWrapper.doTrackScreen("Top Level Section Playback Interstitial", properties)
        }
    }
}
