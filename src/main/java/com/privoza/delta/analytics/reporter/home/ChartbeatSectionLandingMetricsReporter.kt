/*
 * Reports section landing screens to AnalyticsScreenTracker and picks a local or top-level page
 * name from the section name. The collection-available and channel callbacks are no-ops here. Each
 * tracked view has a fixed screen title and a computed page name.
 */
package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import java.util.Locale
import javax.inject.Inject

class ChartbeatSectionLandingMetricsReporter @Inject constructor(
    private val tracker: AnalyticsScreenTracker
) : SectionLandingMetricsReporter {

    override fun trackSectionLandingScreen(metricsData: SectionLandingMetricsData) {
        with(metricsData) {
            // Lowercasing with Locale.ROOT makes "Local" or "LOCAL" take the local branch the same
            // way under any device locale; every other name goes to the top-level branch.
            when (sectionName.lowercase(Locale.ROOT)) {
                "local" -> trackLocalSectionLanding(this)
                else -> trackTopLevelSectionLanding(this)
            }
        }
    }

    override fun trackCollectionItemsAvailable(metricsData: CollectionItemsAvailableMetricsData) {}

    override fun trackChannelLandingScreen(metricsData: ChannelLandingMetricsData) {}

    private fun trackLocalSectionLanding(metricsData: SectionLandingMetricsData) {
        with(metricsData) {
            val pageName = StringBuilder().apply {
                append("delta:android:local:landing")

                // The call sign is appended only when it is neither null nor blank. "ABC" gives
                // "delta:android:local:landing:ABC", while null or "  " leaves the base name.
                localStationCallSign.takeUnless { it.isNullOrBlank() }?.also {
                    append(":$it")
                }

            }.toString()

            tracker.trackView("Local Section Landing", pageName)
        }
    }

    /**
     * This branch uses the section name in its original case, so "Sports" gives
     * "delta:android:Sports:landing".
     */
    private fun trackTopLevelSectionLanding(metricsData: SectionLandingMetricsData) {
        metricsData.run {
            tracker.trackView(
                "Top Level Section Landing",
                String.format("delta:android:%s:landing", sectionName)
            )
        }
    }
}
