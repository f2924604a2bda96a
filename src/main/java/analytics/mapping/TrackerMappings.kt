/*
 * Maps each analytics provider to the field of a configuration Mapping that holds its mapping
 * value.
 */
package analytics.mapping

import analytics.core.AnalyticsProvider
import com.privoza.delta.configuration.models.Mapping

/**
 * Convenience method to access mapping based on provider
 */
infix fun AnalyticsProvider.getMappingForTracker(mapping: Mapping): String {
    // The when has no else and covers the enum exhaustively, so a new provider constant will not
    // compile until it gets a branch here.
    return when (this) {
        AnalyticsProvider.ADOBE -> mapping.adobe
        AnalyticsProvider.APPSFLYER -> mapping.appsflyer
        AnalyticsProvider.SEGMENT -> mapping.segment
        AnalyticsProvider.TELEMETRY -> mapping.telemetry
        AnalyticsProvider.CHART_BEAT -> mapping.chartBeat
        AnalyticsProvider.HEAP -> mapping.heap
        AnalyticsProvider.XF -> mapping.xf
        AnalyticsProvider.COMPOSITE -> mapping.composite
    }
}
