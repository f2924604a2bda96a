/*
 * Sends section and channel landings as named events, each with a page_name and page_type map, to
 * a tracker fetched from the Provider on each call. Local sections and collection metrics produce
 * nothing.
 */
package app.analytics9

import app.metrics.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import app.metrics.SectionLandingMetricsData
import eventtracking.AnalyticsTracker
import javax.inject.Provider

/**
 * Campaign Metrics Track
 */
class CampaignMetricsReporter(private val campaignEventTracker: Provider<AnalyticsTracker>) : MetricsReporter {
    /**
     * Send section metrics.
     */
    override fun onSectionMetrics(metricsData: SectionLandingMetricsData) {
        // The comparison is case-insensitive, so "Local" and "LOCAL" are skipped as well.
        if (metricsData.sectionName.lowercase() != "local") {
            // Section "news" gives "delta:android:news:landing", and page_type is the raw section
            // name.
            val pageName = String.format(TOP_LEVEL_SECTION_PAGE_NAME, metricsData.sectionName)
            val properties = mapOf(
                "page_name" to pageName,
                "page_type" to metricsData.sectionName
            )
            // get() runs for each event, so the tracker is resolved when the event is sent, not
            // when the reporter is built.
            campaignEventTracker.get().track("Top Level Section Landing", properties)
        }
    }

    /**
     * Send channel metrics.
     */
    override fun onChannelMetrics(metricsData: ChannelLandingMetricsData) {
        // Every channel landing is tracked; genre "drama" gives "delta:android:channel:drama".
        val channelPageName = String.format(CHANNEL_LANDING_PAGE_NAME, metricsData.genre)

        val properties = mapOf(
            "page_name" to channelPageName,
            "page_type" to "channel"
        )
        campaignEventTracker.get().track("Channel Page Landing", properties)
    }

    /**
     * Send collection metrics.
     */
    override fun onCollectionMetrics(metricsData: CollectionItemsAvailableMetricsData) {
        // do nothing
    }

    private companion object {
        /**
         * The channel landing page name used by Analytics.
         */
        private const val CHANNEL_LANDING_PAGE_NAME = "delta:android:channel:%s"

        /**
         * The top level section landing page name used by Analytics.
         */
        private const val TOP_LEVEL_SECTION_PAGE_NAME = "delta:android:%s:landing"
    }
}
