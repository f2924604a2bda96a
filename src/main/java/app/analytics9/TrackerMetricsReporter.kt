/*
 * Sends section landings to an AnalyticsScreenTracker as a screen event name plus a page name.
 * Channel and collection metrics are ignored. A section named "local", in any case, uses the local
 * base name with an optional call sign. Every other section is formatted into LANDING_PAGE_NAME.
 */
package app.analytics9

import analytics.screen.AnalyticsScreenTracker
import app.metrics.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import app.metrics.SectionLandingMetricsData

class TrackerMetricsReporter(private val tracker: AnalyticsScreenTracker): MetricsReporter {

    override fun onSectionMetrics(metricsData: SectionLandingMetricsData) {
        // The check is case-insensitive, matching the local split in the Segment reporter.
        if (metricsData.sectionName.lowercase() == "local") {
            sendLocalLanding(metricsData)
        } else {
            sendTopLevelLanding(metricsData)
        }
    }

    override fun onChannelMetrics(metricsData: ChannelLandingMetricsData) {
        // do nothing
    }

    override fun onCollectionMetrics(metricsData: CollectionItemsAvailableMetricsData) {
        // do nothing
    }

    private fun sendLocalLanding(metricsData: SectionLandingMetricsData) {

        // A non-null, non-blank call sign "WXYZ" gives "delta:android:local:landing:WXYZ";
        // otherwise only the base name is used.
        val pageName: String = buildString {
            append(LOCAL_LANDING_EVENT_BASE_NAME)
            metricsData.localStationCallSign?.let {
                if (it.isNotBlank()) {
                    append(":$it")
                }
            }
        }
        tracker.trackScreen("Local Section Landing", pageName)
    }

    private fun sendTopLevelLanding(metricsData: SectionLandingMetricsData) {
        // Section "sports" gives "delta:android:sports:landing".
        val pageName = String.format(LANDING_PAGE_NAME, metricsData.sectionName)
        tracker.trackScreen("Top Level Section Landing", pageName)
    }

    /**
     * The separate landing event name created for local section.
     */
    private companion object {
        const val LOCAL_LANDING_EVENT_BASE_NAME = "delta:android:local:landing"

        /**
         * The landing page name used by Analytics.
         */
        private const val LANDING_PAGE_NAME = "delta:android:%s:landing"

    }
}
