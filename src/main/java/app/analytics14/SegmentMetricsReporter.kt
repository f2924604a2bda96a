/*
 * Turns preview metrics callbacks into Segment events, each carrying a property map built from one
 * of the metrics data objects. Every public callback delegates to a private SegmentTracker, which
 * is created on first use and then reused. Each tracking method builds a fresh Properties object,
 * fills it through the putStringPropertyWithDefault and putPropertyWithDefault helpers, and hands
 * it to SegmentWrapper. Playback interstitials go out as screen views; all other callbacks go out
 * as track events.
 */
package app.analytics14

import app.analytics.SegmentWrapper
import app.analytics.pageActionLabel
import app.analytics.putPropertyWithDefault
import app.analytics.putStringPropertyWithDefault
import app.metrics.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import app.metrics.PreviewScreenMetricsData
import app.metrics.PreviewSubscriptionMetricsData
import com.segment.analytics.Properties

class SegmentMetricsReporter(private val segmentWrapper: SegmentWrapper) : MetricsReporter {

    /**
     * Kotlin's lazy default mode is synchronized, so callbacks from several threads still create
     * only one SegmentTracker.
     */
    private val lazyTracker = lazy {
        SegmentTracker(segmentWrapper)
    }

    /**
     * Every call reads the lazy value, so the tracker is built on the first callback rather than
     * when the reporter is constructed.
     */
    private val metricsTracker get() = lazyTracker.value

    override fun onFavoriteAdded(metrics: PreviewFavoriteMetricsData) {
        metricsTracker.trackFavoriteAdded(metrics)
    }

    override fun onFavoriteRemoved(metrics: PreviewFavoriteMetricsData) {
        metricsTracker.trackFavoriteRemoved(metrics)
    }

    override fun onNotificationRemoved(metrics: PreviewSubscriptionMetricsData) {
        metricsTracker.trackNotificationRemoved(metrics)
    }

    override fun onPlaylistButton(preview: PreviewOpenMetricsData) {
        metricsTracker.trackPlaylistButton(preview)
    }

    override fun onNotificationAdded(metrics: PreviewSubscriptionMetricsData) {
        metricsTracker.trackNotificationAdded(metrics)
    }

    override fun onPlaybackInterstitial(metrics: PreviewScreenMetricsData) {
        metricsTracker.trackPlaybackInterstitial(metrics)
    }

    /**
     * Holds the mapping from each metrics object to a Segment event name and property keys; it
     * keeps no state beyond the wrapper.
     */
    private class SegmentTracker(private val segmentWrapper: SegmentWrapper) {

        /**
         * Sends the same four properties as trackFavoriteRemoved; only the event name differs.
         */
        fun trackFavoriteAdded(metrics: PreviewFavoriteMetricsData) {
            val properties = Properties()
            properties.putStringPropertyWithDefault("page_action_location", metrics.actionLocation)
            properties.putStringPropertyWithDefault("page_item_title", metrics.itemTitle)
            properties.putStringPropertyWithDefault("page_favorite_type", metrics.favoriteType)
            properties.putStringPropertyWithDefault("page_favorite_update", metrics.favoriteUpdate)
            segmentWrapper.track("Added Favorites", properties)
        }

        /**
         * Sends the richest event here, mixing string, positional and recommendation properties
         * taken from one PreviewOpenMetricsData.
         */
        fun trackPlaylistButton(preview: PreviewOpenMetricsData) {
            val properties = Properties()
            // The property holds the result of pageActionLabel for actionType, not the raw
            // actionType value.
            properties.putStringPropertyWithDefault("page_action_type", pageActionLabel(preview.actionType))
            properties.putStringPropertyWithDefault("page_collection_title", preview.collectionTitle)
            properties.putStringPropertyWithDefault("page_item_title", preview.itemTitle)
            properties.putStringPropertyWithDefault("page_item_subtitle", preview.itemSubtitle)
            properties.putStringPropertyWithDefault("page_action_location", preview.actionLocation)
            properties.putStringPropertyWithDefault("page_ui_element", preview.uiElement)

            // Non-string values such as positions and counts go through putPropertyWithDefault
            // instead of the string variant.
            properties.putPropertyWithDefault("page_item_vertical_position", preview.verticalPosition)
            properties.putPropertyWithDefault("page_item_horizontal_position", preview.horizontalPosition)
            properties.putPropertyWithDefault("page_playlist_length", preview.playlistLength)
            properties.putPropertyWithDefault("page_collection_count", preview.collectionCount)
            properties.putStringPropertyWithDefault("page_collection_id", preview.collectionId)
            properties.putStringPropertyWithDefault("page_video_uid", preview.videoId)
            // The recommendation ids are passed with the last flag explicitly turned off
            properties.putStringPropertyWithDefault("page_recs_source_id", preview.pageRecsSourceId, useDefaultIfEmpty = false)
            properties.putStringPropertyWithDefault("page_recs_configuration_id", preview.pageRecsConfgurationId, useDefaultIfEmpty = false)
            properties.putStringPropertyWithDefault("page_recs_result_set_id", preview.pageRecsResultSetId, useDefaultIfEmpty = false)
            // The recommendation collection uses the non-string helper with its default behaviour;
            // it does not take the useDefaultIfEmpty flag the three ids above use.
            properties.putPropertyWithDefault("page_recs_collection", preview.pageRecsCollection)


            segmentWrapper.track("Playlist Button Action", properties)
        }

        /**
         * Reports to Segment as a screen view rather than a track event, under the same name
         * TrackerMetricsReporter uses for its screen tracking.
         */
        fun trackPlaybackInterstitial(metrics: PreviewScreenMetricsData) {
            val properties = Properties()
            properties.putStringPropertyWithDefault("page_name", metrics.pageName)
            properties.putStringPropertyWithDefault("page_type", metrics.pageType)
            properties.putPropertyWithDefault("page_collection_length", metrics.pageCollectionLength)
            properties.putStringPropertyWithDefault("page_collection_title", metrics.pageCollectionTitle)
            properties.putStringPropertyWithDefault("page_collection_type", metrics.pageCollectionType)
            properties.putPropertyWithDefault("page_playlist_length", metrics.pagePlaylistLength)

            segmentWrapper.screen("Top Level Section Playback Interstitial", properties)
        }

        /**
         * Sends only the action location and item title; trackNotificationRemoved sends the same
         * two keys under a different event name.
         */
        fun trackNotificationAdded(metrics: PreviewSubscriptionMetricsData) {
            val properties = Properties()
            properties.putStringPropertyWithDefault("page_action_location", metrics.actionLocation)
            properties.putStringPropertyWithDefault("page_item_title", metrics.itemTitle)
            segmentWrapper.track("Notification Subscriptions Added", properties)
        }

        /**
         * Mirrors trackFavoriteAdded key for key, so both events can be compared on the same
         * properties.
         */
        fun trackFavoriteRemoved(metrics: PreviewFavoriteMetricsData) {
            val properties = Properties()
            properties.putStringPropertyWithDefault("page_action_location", metrics.actionLocation)
            properties.putStringPropertyWithDefault("page_item_title", metrics.itemTitle)
            properties.putStringPropertyWithDefault("page_favorite_type", metrics.favoriteType)
            properties.putStringPropertyWithDefault("page_favorite_update", metrics.favoriteUpdate)
            segmentWrapper.track("Removed Favorites", properties)
        }

        fun trackNotificationRemoved(metrics: PreviewSubscriptionMetricsData) {
            val properties = Properties()
            properties.putStringPropertyWithDefault("page_action_location", metrics.actionLocation)
            properties.putStringPropertyWithDefault("page_item_title", metrics.itemTitle)
            segmentWrapper.track("Notification Subscriptions Removed", properties)
        }


    }

}
