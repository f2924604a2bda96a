/*
 * Contract for reporting that a user subscribed to or unsubscribed from notifications, with each
 * call carrying ChangeNotificationsStatusData.
 */
package com.privoza.delta.analytics.reporter.notificationstatus

import com.privoza.delta.analytics.model.ChangeNotificationsStatusData

interface NotificationStatusMetricsEvent {
    fun trackSubscribedNotification(data: ChangeNotificationsStatusData)

    fun trackUnsubscribedNotification(data: ChangeNotificationsStatusData)
}
