/*
 * Passes each received metro code to its reporters. On construction, setUpReporters fills the list
 * with one reporter that writes to SharedAnalyticsData.
 */
package com.privoza.delta.analytics.reporter.usermetadata

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.reporter.EventMetricsFacade

class UserMetaDataMetricsFacade : EventMetricsFacade, UserMetaDataMetricsEvent {

    /**
     * Declared above init so the list already exists when init calls setUpReporters. Each further
     * call to setUpReporters would append another reporter.
     */
    private val reporters = arrayListOf<UserMetaDataMetricsReporter>()

    init {
        setUpReporters()
    }

    override fun setUpReporters() {
        reporters.add(NewRelicUserMetaDataMetricsReporter(SharedAnalyticsData))
    }

    override fun onMetroCodeReceived(metroCode: String) {
        reporters.forEach { reporter -> reporter.onMetroCodeReceived(metroCode) }
    }
}
