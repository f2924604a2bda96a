/*
 * Forwards each of the three tracking calls to every reporter in the injected set, so one call
 * reaches every backend. Calls run in the set's iteration order. An exception thrown by one
 * reporter stops the reporters after it.
 */
package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import javax.inject.Inject

class SectionLandingMetricsFacade @Inject constructor(
        private val reporters: Set<@JvmSuppressWildcards SectionLandingMetricsReporter>
) : SectionLandingMetricsReporter {

    override fun trackSectionLandingScreen(metricsData: SectionLandingMetricsData) {
        reporters.forEach { it.trackSectionLandingScreen(metricsData) }
    }

    override fun trackCollectionItemsAvailable(metricsData: CollectionItemsAvailableMetricsData) {
        reporters.forEach { it.trackCollectionItemsAvailable(metricsData) }
    }

    override fun trackChannelLandingScreen(metricsData: ChannelLandingMetricsData) {
        reporters.forEach { it.trackChannelLandingScreen(metricsData) }
    }
}
