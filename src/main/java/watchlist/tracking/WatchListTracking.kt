/*
 * Sends watchlist analytics through trackers taken from a Supplier. Some functions are extensions
 * on the supplier, and others are composables that read the supplier from a composition local. The
 * extension functions build a TrackEventRequest or ScreenTrackRequest, fill absent values with
 * empty strings or zero, and send it to AppsFlyer alone or to AppsFlyer and XF. The composables
 * send their request once when they enter composition, through a DisposableEffect keyed on Unit.
 */
package watchlist.tracking

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.di5.Supplier
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import locals.LocalActivityTracker
import locals.LocalAnalyticsTracker
import app.metrics.ButtonLinkSelectedMetricData
import app.mylist.RecommendedMyListAnalyticsData
import app.analytics.model.ScreenTrackRequest

/**
 * Uses the metric data's pageType as the event type and reports the modal type, button text and
 * collection title as attributes. With the values set here, the event type is "watchlist" and the
 * collection title is empty.
 */
fun Supplier<AnalyticsTracker>.trackModalEvent(
    event: String
) {
    val metricData = ButtonLinkSelectedMetricData(
        pageCollectionTitle = "",
        pageName = "delta:android:watchlist:landing",
        pageType = "watchlist"
    )
    get().trackEvent(
        TrackEventRequest(
            eventType = metricData.pageType ?: "",
            eventName = event,
            attributes = mapOf(
                "page_modal_type" to (metricData.pageModalType ?: ""),
                "page_button_text" to (metricData.pageButtonText ?: ""),
                "page_collection_title" to (metricData.pageCollectionTitle ?: "")
            )
        ),
        AnalyticsProvider.APPSFLYER
    )
}

/**
 * Sends the given event as the screen's pageName, with "watchlist" as page type, the landing page
 * name as section name and the text as collection title, to both AppsFlyer and XF.
 */
fun Supplier<ActivityTracker>.trackScreen(
    text: String,
    event: String
) {
    val metricData = ButtonLinkSelectedMetricData(
        pageCollectionTitle = text,
        pageName = "delta:android:watchlist:landing",
        pageType = "watchlist"
    )
    get().doTrackScreen(
        ScreenTrackRequest(
            pageName = event,
            pageType = metricData.pageType ?: "",
            sectionName = metricData.pageName ?: "",
            options = mapOf(
                "page_modal_type" to (metricData.pageModalType ?: ""),
                "page_button_text" to (metricData.pageButtonText ?: ""),
                "page_collection_title" to (metricData.pageCollectionTitle
                    ?: "")
            )
        ),
        AnalyticsProvider.APPSFLYER,
        AnalyticsProvider.XF
    )
}

/**
 * A null analyticsData still sends the event, with every text attribute empty and every count or
 * position 0, so the set of attribute keys is the same in each case.
 */
fun Supplier<AnalyticsTracker>.trackPlaylistButtonAction(
    analyticsData: RecommendedMyListAnalyticsData?
) {
    get().trackEvent(
        TrackEventRequest(
            eventName = "playlist_button_action",
            attributes = mapOf(
                // analytics LABELS
                "page_action_type" to (analyticsData?.actionType?.name ?: ""),
                "page_collection_title" to (analyticsData?.collectionTitle ?: ""),
                "page_item_title" to (analyticsData?.itemTitle ?: ""),
                "page_item_subtitle" to (analyticsData?.itemSubtitle ?: ""),
                "page_action_location" to (analyticsData?.location ?: ""),
                "page_ui_element" to (analyticsData?.uiElementUsed?.name ?: ""),

                // analytics NUMBERS
                "page_item_vertical_position" to
                        (analyticsData?.itemVerticalPosition
                            ?: 0),
                "page_item_horizontal_position" to
                        (analyticsData?.itemHorizontalPosition ?: 0),
                "page_playlist_length" to (analyticsData?.playlistLength ?: 0),
                "page_collection_count" to (analyticsData?.collectionCount ?: 0),

                "page_collection_id" to (analyticsData?.collectionId ?: ""),
                "page_video_uid" to (analyticsData?.videoUid ?: ""),
                "page_recs_source_id" to (analyticsData?.pageRecsSourceId ?: ""),
                "page_recs_configuration_id" to
                        (analyticsData?.pageRecsConfigurationId ?: ""),
                "page_recs_result_set_id" to
                        (analyticsData?.pageRecsResultSetId ?: ""),
                "page_recs_request_id" to
                        (analyticsData?.pageRecsCollectionRequestId ?: ""),
                "page_recs_collection" to (analyticsData?.pageRecsCollection?.toString()
                    ?: ""),
                "page_recs_model_id" to (analyticsData?.pageRecsCollectionModelId ?: "")
            )
        ),
        AnalyticsProvider.APPSFLYER
    )
}

@Composable
fun TrackSentinelViewEvent() {
    val activityTracker = LocalActivityTracker.current
    // Keyed on Unit, the effect runs once per entry into composition, so recomposition does not
    // resend the screen view; leaving and re-entering composition sends it again.
    DisposableEffect(Unit) {
        activityTracker.get().doTrackScreen(
            ScreenTrackRequest(
                pageName = "Top Level Section Landing",
                pageType = "Watchlist",
                sectionName = "Watchlist",
                options = mapOf("page_collection_length" to 0)
            ),
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.XF
        )
        // DisposableEffect must end with onDispose, and nothing needs undoing here.
        onDispose { }
    }
}

@Composable
fun TrackEmptyScreenEvent() {
    // Sends no event.
}

@Composable
fun TrackDeleteFailedEvent() {
    val analyticsTracker = LocalAnalyticsTracker.current
    // Sends the error-dialog event once when this composable enters composition, to AppsFlyer
    // only, with no attributes given.
    DisposableEffect(Unit) {
        analyticsTracker.get().trackEvent(
            TrackEventRequest(
                eventName = "watchlist_delete_error_dialog"
            ),
            AnalyticsProvider.APPSFLYER
        )
        onDispose { }
    }
}
