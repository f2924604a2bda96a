/*
 * Handles a received metro code by storing it in the metroCode property of the given
 * AnalyticsDataProvider. Nothing is sent from here.
 */
package com.privoza.delta.analytics.reporter.usermetadata

import com.privoza.delta.analytics.data.AnalyticsDataProvider

internal class NewRelicUserMetaDataMetricsReporter(
    private val analyticsDataProvider: AnalyticsDataProvider
) : UserMetaDataMetricsReporter {

    override fun onMetroCodeReceived(metroCode: String) {
        analyticsDataProvider.metroCode = metroCode
    }
}
