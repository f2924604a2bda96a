/*
 * Turns each playlist item selection into a single Segment track call named Playlist Button
 * Action, and ignores navigation metrics. onPlaylistItemSelected copies the fields of
 * PlaylistItemSelectedData into a Properties map through the put helpers, using resolveItemTitle
 * and resolveVideoUid to fill two keys from fallback fields. It then hands the map to
 * SegmentWrapper.track. No state is kept between calls.
 */
package app.click

import app.analytics.SegmentWrapper
import app.analytics.pageActionLabel
import app.analytics.putPropertyWithDefault
import app.analytics.putStringPropertyWithDefault
import app.metrics.NavigationMetricsData
import com.segment.analytics.Properties

/**
 * Logs custom "Playlist Button Action" events directly to Segment.
 */
class SegmentPlaylistReporter(private val segmentWrapper: SegmentWrapper) : AnalyticsReporter {
    @Override
    override fun onPlaylistItemSelected(data: PlaylistItemSelectedData) {
        // A fresh Properties per call, so keys from one event never carry into the next.
        val payload: Properties = Properties()
        // The action type is sent as the text from pageActionLabel, not as the enum itself.
        payload.putStringPropertyWithDefault("page_action_type", pageActionLabel(data.getActionType()))

        // Only this key and page_item_subtitle pass an explicit fallback text. The other keys rely
        // on the helper's own default.
        payload.putStringPropertyWithDefault("page_collection_title", data.getCollectionTitle(), "no collection title")

        // Because the title falls back to the subtitle, an empty title puts the subtitle under
        // both keys.
        payload.putStringPropertyWithDefault("page_item_title", resolveItemTitle(data))
        payload.putStringPropertyWithDefault("page_item_subtitle", data.getItemSubtitle(), "no item subtitle")
        payload.putStringPropertyWithDefault("page_action_location", data.getLocation().label)
        payload.putStringPropertyWithDefault("page_ui_element", data.getUiElementUsed().label)
        payload.putPropertyWithDefault("page_item_vertical_position", data.getItemVerticalPosition())
        payload.putPropertyWithDefault("page_item_horizontal_position", data.getItemHorizontalPosition())
        payload.putPropertyWithDefault("page_playlist_length", data.getPlaylistLength())
        payload.putPropertyWithDefault("page_collection_count", data.getCollectionCount())
        payload.putStringPropertyWithDefault("page_collection_id", data.getCollectionId())
        payload.putStringPropertyWithDefault("page_video_uid", resolveVideoUid(data))
        // These three page-level recs IDs set useDefaultIfEmpty to false, whereas every other
        // string key leaves that flag at the helper's default.
        payload.putStringPropertyWithDefault("page_recs_source_id", data.getPageRecsSourceId(), useDefaultIfEmpty = false)
        payload.putStringPropertyWithDefault("page_recs_configuration_id", data.getPageRecsConfigurationId(), useDefaultIfEmpty = false)
        payload.putStringPropertyWithDefault("page_recs_result_set_id", data.getPageRecsResultSetId(), useDefaultIfEmpty = false)
        payload.putPropertyWithDefault("page_recs_collection", data.getPageRecsCollection())
        payload.putStringPropertyWithDefault("page_recs_collection_model_id", data.getPageRecsCollectionModelId())
        payload.putStringPropertyWithDefault("page_recs_collection_source_id", data.getPageRecsCollectionSourceId())
        payload.putStringPropertyWithDefault("page_recs_collection_request_id", data.getPageRecsCollectionRequestId())
        payload.putStringPropertyWithDefault("page_recs_collection_result_set_id", data.getPageRecsCollectionRequestSetId())

        // Sent once, after every key is set, under a single fixed event name.
        segmentWrapper.track("Playlist Button Action", payload)
    }

    @Override
    override fun onNavigationMetrics(navigationMetricsData: NavigationMetricsData) {
        // No-op for Segment reporter.
    }

    /**
     * Returns itemSubtitle when itemTitle is null or empty. For example, title "" with subtitle
     * "Clip 3" gives "Clip 3"; when both are null the result is null.
     */
    fun resolveItemTitle(data: PlaylistItemSelectedData): String? {
        return if (data.getItemTitle().isNullOrEmpty()) data.getItemSubtitle() else data.getItemTitle()
    }

    /**
     * The same fallback for the video key: a null or empty videoUid yields showCode instead, which
     * may itself be null.
     */
    fun resolveVideoUid(data: PlaylistItemSelectedData): String? {
        return if (data.getVideoUid().isNullOrEmpty()) data.getShowCode() else data.getVideoUid()
    }
}
