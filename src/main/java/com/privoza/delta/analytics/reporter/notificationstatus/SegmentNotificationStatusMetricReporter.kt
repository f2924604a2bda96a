/*
 * Sends notification subscribe and unsubscribe events to Segment, building Properties from the
 * page source, derived by getSegmentPageSource, and the video title. The keys use underscores and
 * the event names differ from the Adobe reporter's, so each backend receives its own naming for
 * the same event.
 */
package com.privoza.delta.analytics.reporter.notificationstatus

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.segment.analytics.Properties

class SegmentNotificationStatusMetricReporter(
    private val segmentWrapper: SegmentWrapper
) : NotificationStatusMetricsEvent {

    override fun trackSubscribedNotification(data: ChangeNotificationsStatusData) {
        val properties = Properties().apply {
            setSegmentProperty("page_action_location", getSegmentPageSource(data.source))
            // The title goes in as given, so it may be null; it is not passed through orEmpty as
            // in the Adobe reporter.
            setSegmentProperty("page_item_title", data.videoTitle)
        }

        segmentWrapper.doTrackEvent("Notification Subscriptions Added", properties)
    }

    override fun trackUnsubscribedNotification(data: ChangeNotificationsStatusData) {
        val properties = Properties().apply {
            setSegmentProperty("page_action_location", getSegmentPageSource(data.source))
            setSegmentProperty("page_item_title", data.videoTitle)
        }

        segmentWrapper.doTrackEvent("Notification Subscriptions Removed", properties)
    }
}
