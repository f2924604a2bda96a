/*
 * Reports notification subscription changes to analytics. Each add or remove becomes one named
 * event whose attributes come from toEventParams, sent to four providers in a single trackEvent
 * call. The tracker sits behind a Dagger Lazy, so it is not obtained until the first event is
 * tracked.
 */
package notifications

import app.analytics.pageSourceLabel
import app.analytics6.AnalyticsTracker
import app.metrics.ChangeNotificationsStatusData
import app.util6.filterNonNullValues
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import dagger.Lazy

class SubscriptionTracker(
    private val tracker: Lazy<AnalyticsTracker>
) {
    private fun analyticsTracker(): AnalyticsTracker = tracker.get()

    private fun trackSubscriptionEvent(event: String, change: ChangeNotificationsStatusData) {
        analyticsTracker().trackEvent(
            TrackEventRequest.Builder()
                .eventName(event)
                .attributes(change.toEventParams())
                .build(),
            AnalyticsProvider.ADOBE,
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.SEGMENT,
            AnalyticsProvider.HEAP
        )
    }

    open fun onSubscriptionAdded(change: ChangeNotificationsStatusData) {
        trackSubscriptionEvent("notification_subscription_added", change)
    }

    open fun onSubscriptionRemoved(change: ChangeNotificationsStatusData) {
        trackSubscriptionEvent("notification_subscription_removed", change)
    }

    companion object {
        /**
         * The attributes are the page-source label and the video title, passed through
         * filterNonNullValues before they are used.
         */
        fun ChangeNotificationsStatusData.toEventParams(): Map<String, Any?> =
            mapOf(
                "source" to source.pageSourceLabel(),
                "page_item_title" to videoTitle
            ).filterNonNullValues()
    }
}
