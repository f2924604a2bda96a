/*
 * Turns section landing, collection and channel events into Segment screen calls through
 * SegmentWrapper, with a new Properties map for each event. Section landings split on the
 * lowercased section name. Local landings are built here, and top-level landings are handed to
 * AnalyticsHelper together with the application context. Collection events send the collection ids
 * and the recommendation metadata from the home metadata.
 */
package com.privoza.delta.analytics.reporter.home

import android.content.Context
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Properties
import java.util.Locale
import javax.inject.Inject

class SegmentSectionLandingMetricsReporter @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val segmentWrapper: SegmentWrapper
) : SectionLandingMetricsReporter {

    override fun trackSectionLandingScreen(metricsData: SectionLandingMetricsData) {
        // The match is case-insensitive, so "LOCAL" takes the local branch; the original
        // metricsData, not the lowercased name, is passed on.
        metricsData.sectionName.lowercase(Locale.ROOT).also { sectionName ->
            when (sectionName) {
                "local" -> trackLocalSectionLanding(metricsData)
                else -> trackTopLevelSectionLanding(metricsData)
            }
        }
    }

    override fun trackCollectionItemsAvailable(metricsData: CollectionItemsAvailableMetricsData) {
        // Ids are joined with commas and no spaces, so ["a","b"] gives "a,b", and an empty list
        // gives an empty string.
        val collectionsIds = metricsData.collectionIds.joinToString(separator = ",")
        Properties().also { properties ->
            properties.setSegmentProperty("page_collection_id_list", collectionsIds)
            // The recommendation source, result-set and configuration ids use the four-argument
            // setSegmentProperty overload with null and false.
            properties.setSegmentProperty("page_recs_source_id", metricsData.homeMetadata.pageRecsSourceId, null, false)
            properties.setSegmentProperty("page_recs_result_set_id", metricsData.homeMetadata.pageRecsResultSetId, null, false)
            properties.setSegmentProperty("page_recs_configuration_id", metricsData.homeMetadata.pageRecsConfigurationId, null, false)
            // The screen is sent only after all four properties are set on the same Properties
            // instance.
            segmentWrapper.doTrackScreen("Collection Items Available", properties)
        }
    }

    override fun trackChannelLandingScreen(metricsData: ChannelLandingMetricsData) {
        // apply makes Properties the receiver, so the setSegmentProperty calls inside
        // with(metricsData) land on it while genre is read from metricsData. this@apply is needed
        // because plain this would be metricsData.
        Properties().apply {
            with(metricsData) {
                setSegmentProperty(
                    "page_name", String.format("delta:android:channel:%s", genre))
                setSegmentProperty("page_type", "channel")
                segmentWrapper.doTrackScreen("Channel Page Landing", this@apply )
            }
        }
    }

    private fun trackLocalSectionLanding(metricsData: SectionLandingMetricsData) {
        Properties().also { properties ->

            with(metricsData) {
                val pageName = StringBuilder().apply {
                    append("delta:android:local:landing")

                    // The call sign is appended only when it is neither null nor blank; otherwise
                    // the page name stays "delta:android:local:landing".
                    localStationCallSign.takeUnless { it.isNullOrBlank() }?.also {
                        append(":$it")
                    }

                }.toString()

                properties.setSegmentProperty("page_name", pageName)
                properties.setSegmentProperty("page_type", "local")
                // The local screen also carries the section's collection length next to page_name
                // and page_type "local".
                properties.setSegmentProperty("page_collection_length", pageCollectionLength)
                segmentWrapper.doTrackScreen("Local Section Landing", properties)
            }
        }
    }

    /**
     * Top-level landings build no Properties here; AnalyticsHelper receives the section name in
     * its original case and the collection length.
     */
    private fun trackTopLevelSectionLanding(metricsData: SectionLandingMetricsData) {
        AnalyticsHelper.trackScreenTopLevelSectionLanding(
            context,
            metricsData.sectionName,
            metricsData.pageCollectionLength
        )
    }
}
