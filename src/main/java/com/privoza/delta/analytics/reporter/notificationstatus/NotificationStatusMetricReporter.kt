/*
 * Sends a Segment track event when a user subscribes to or unsubscribes from notifications for a
 * title. Both methods build a new Properties with the same two keys: the action location, mapped
 * from data.source by getSegmentPageSource, and the video title. They differ only in the event
 * name passed to SegmentWrapper.doTrackEvent.
 */
package com.privoza.delta.analytics.reporter.notificationstatus

import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.segment.analytics.Properties

class NotificationStatusMetricReporter(private val segmentWrapper: SegmentWrapper) : NotificationStatusMetricsEvent {

    override fun trackSubscribedNotification(data: ChangeNotificationsStatusData) {
        // A fresh Properties per call, so values from one event never carry into the next.
        val properties = Properties()
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ACTION_LOCATION, getSegmentPageSource(data.source))
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ITEM_TITLE, data.videoTitle)
        segmentWrapper.doTrackEvent(EVENT_SUBSCRIBED_TITLE_NOTIFICATION, properties)
    }

    override fun trackUnsubscribedNotification(data: ChangeNotificationsStatusData) {
        val properties = Properties()
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ACTION_LOCATION, getSegmentPageSource(data.source))
        properties.setSegmentProperty(PROPERTY_KEY_PAGE_ITEM_TITLE, data.videoTitle)
        segmentWrapper.doTrackEvent(EVENT_UNSUBSCRIBED_TITLE_NOTIFICATION, properties)
    }

    /**
     * Private to this reporter; the playlist reporter defines its own page_action_location and
     * page_item_title keys with the same string values, so the two must be changed together to
     * stay consistent.
     */
    private companion object {
        const val EVENT_SUBSCRIBED_TITLE_NOTIFICATION = "Notification Subscriptions Added"
        const val EVENT_UNSUBSCRIBED_TITLE_NOTIFICATION = "Notification Subscriptions Removed"
        const val PROPERTY_KEY_PAGE_ACTION_LOCATION = "page_action_location"
        const val PROPERTY_KEY_PAGE_ITEM_TITLE = "page_item_title"
    }
}
