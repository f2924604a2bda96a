/*
 * Turns landing and collection metrics into Segment calls. Section landings are split by name. A
 * local section is tracked here with a name that may include a call sign. Any other section goes
 * through AnalyticsTracker.trackTopLevelSectionLanding. Channel landings become a track event and
 * collection availability becomes a screen call. Properties are set through the
 * putStringPropertyWithDefault and putPropertyWithDefault helpers.
 */
package app.analytics9

import android.content.Context
import app.analytics.SegmentWrapper
import app.analytics.putPropertyWithDefault
import app.analytics.putStringPropertyWithDefault
import app.analytics3.AnalyticsTracker
import app.metrics.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import app.metrics.SectionLandingMetricsData
import com.segment.analytics.Properties

/**
 * Segment metrics reporter.
 */
class SegmentMetricsReporter(
    private val context: Context,
    private val segmentWrapper: SegmentWrapper
) : MetricsReporter {
    /**
     * Send section metrics.
     */
    override fun onSectionMetrics(metricsData: SectionLandingMetricsData) {
        // Lowercasing lets "Local" or "LOCAL" take the local path; any other name, including an
        // empty one, is treated as top-level.
        if (metricsData.sectionName.lowercase() == "local") {
            trackLocalSection(metricsData)
        } else {
            trackTopLevelSection(metricsData)
        }
    }

    /**
     * Send channel metrics.
     */
    override fun onChannelMetrics(metricsData: ChannelLandingMetricsData) {
        // Get channel page name.
        val pageName = String.format(CHANNEL_LANDING_PAGE_NAME, metricsData.genre)
        // Get properties.
        val properties = Properties()
        properties.putStringPropertyWithDefault("page_name", pageName)
        properties.putStringPropertyWithDefault(
            "page_type",
            "channel"
        )
        // Track channel landing page.
        segmentWrapper.track("Channel Page Landing", properties)
    }

    /**
     * Send collection metrics.
     */
    override fun onCollectionMetrics(metricsData: CollectionItemsAvailableMetricsData) {
        // Ids ["a","b","c"] become "a,b,c"; an empty list gives an empty string.
        val pageCollectionIdsDelimited = metricsData.collectionIds.joinToString(",")

        // Get properties.
        val track = Properties()
        track.putStringPropertyWithDefault("page_collection_id_list", pageCollectionIdsDelimited)
        // These three recommendation fields pass useDefaultIfEmpty = false, while the id list
        // above keeps the helper's default setting.
        track.putStringPropertyWithDefault("page_recs_source_id", metricsData.homeMetadata.pageRecsSourceId, useDefaultIfEmpty = false)
        track.putStringPropertyWithDefault("page_recs_result_set_id", metricsData.homeMetadata.pageRecsResultSetId, useDefaultIfEmpty = false)
        track.putStringPropertyWithDefault("page_recs_configuration_id", metricsData.homeMetadata.pageRecsConfigurationId, useDefaultIfEmpty = false)

        // Track Collection Items Available
        segmentWrapper.screen("Collection Items Available", track)
    }

    private fun trackLocalSection(metricsData: SectionLandingMetricsData) {
        // Get properties.
        val properties = Properties()
        // A call sign is appended only when it is non-null and not blank. "WXYZ" gives
        // "delta:android:local:landing:WXYZ", while null or "  " leaves the base name alone.
        val pageName = buildString {
            append(LOCAL_LANDING_EVENT_BASE_NAME)
            metricsData.localStationCallSign?.let {
                if (it.isNotBlank()) {
                    append(":$it")
                }
            }
        }

        properties.putStringPropertyWithDefault("page_name", pageName)
        properties.putStringPropertyWithDefault("page_type", "local")
        // The collection length goes through the non-string helper, so it is passed with its own
        // type.
        properties.putPropertyWithDefault("page_collection_length", metricsData.pageCollectionLength)
        // Track local section landing page.
        segmentWrapper.track("Local Section Landing", properties)
    }

    /**
     * The page name and properties for top-level sections are built inside AnalyticsTracker, not
     * from this class's constants.
     */
    private fun trackTopLevelSection(metricsData: SectionLandingMetricsData) {
        // Tracking event with base implementation.
        AnalyticsTracker.trackTopLevelSectionLanding(
            context,
            metricsData.sectionName,
            metricsData.pageCollectionLength
        )
    }

    /**
     * The separate landing event name created for local section.
     */
    private companion object {
        /**
         * This base name is the prefix of every local page name that trackLocalSection builds.
         */
        const val LOCAL_LANDING_EVENT_BASE_NAME = "delta:android:local:landing"

        /**
         * The channel landing page name used by Analytics.
         */
        private const val CHANNEL_LANDING_PAGE_NAME = "delta:android:channel:%s"
    }
}
