package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData

/**
 * Reporter interface for monitoring section landing related events.
 */
interface SectionLandingMetricsReporter {

    /**
     * Tracks a section landing screen metrics event (after the user navigated to a screen)
     */
    fun trackSectionLandingScreen(metricsData: SectionLandingMetricsData)

    /**
     * Tracks a section collection items available metrics event (after retrieving a home collection)
     */
    fun trackCollectionItemsAvailable(metricsData: CollectionItemsAvailableMetricsData)

    /**
     * Tracks a channel landing screen metrics event (after the user navigated to a channel screen)
     */
    fun trackChannelLandingScreen(metricsData: ChannelLandingMetricsData)
}
