/*
 * Sends notification subscribe and unsubscribe events to Adobe through the AdobeWrapper, with one
 * event name for each direction. Both methods build the same two parameters from the
 * ChangeNotificationsStatusData under dot-separated keys: the page source, derived by
 * getSegmentPageSource, and the video title.
 */
package com.privoza.delta.analytics.reporter.notificationstatus

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData

class AdobeNotificationStatusMetricReporter(
    private val adobeHelper: AdobeWrapper
) : NotificationStatusMetricsEvent {

    override fun trackSubscribedNotification(data: ChangeNotificationsStatusData) {
        val params: HashMap<String, Any> = hashMapOf()
        params["page.action_location"] = getSegmentPageSource(data.source)
        // The map only holds non-null Any values, so a missing title is sent as an empty string.
        params["page.item_title"] = data.videoTitle.orEmpty()

        adobeHelper.doTrackEvent("notification_subscription_added", params)
    }

    override fun trackUnsubscribedNotification(data: ChangeNotificationsStatusData) {
        val params: HashMap<String, Any> = hashMapOf()
        params["page.action_location"] = getSegmentPageSource(data.source)
        params["page.item_title"] = data.videoTitle.orEmpty()

        adobeHelper.doTrackEvent("notification_subscription_removed", params)
    }
}
