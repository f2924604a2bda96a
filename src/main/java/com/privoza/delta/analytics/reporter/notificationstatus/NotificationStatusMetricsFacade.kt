/*
 * Sends each notification status event on to a list of reporters, calling them in list order with
 * the same data. The injectable constructor fills the list with the Segment and Adobe reporters.
 * The primary constructor lets callers pass any list.
 */
package com.privoza.delta.analytics.reporter.notificationstatus

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData

import javax.inject.Inject

class NotificationStatusMetricsFacade(
    private val reporters: List<NotificationStatusMetricsEvent>
) : NotificationStatusMetricsEvent {

    @Inject
    constructor() : this(
        reporters = defaultReporters
    )

    override fun trackSubscribedNotification(data: ChangeNotificationsStatusData) {
        reporters.forEach { it.trackSubscribedNotification(data) }
    }

    override fun trackUnsubscribedNotification(data: ChangeNotificationsStatusData) {
        reporters.forEach { it.trackUnsubscribedNotification(data) }
    }

    companion object {
        /**
         * This is a getter, not a stored value, so every read creates new reporter instances and
         * fetches the analytics facade and the Adobe instance again.
         */
        val defaultReporters: List<NotificationStatusMetricsEvent>
            get() = listOf(
                SegmentNotificationStatusMetricReporter(provideAnalyticsFacade()),
                AdobeHelper.getInstance().let { AdobeNotificationStatusMetricReporter(it) },
            )
    }
}
