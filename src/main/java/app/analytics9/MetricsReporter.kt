package app.analytics9

import app.metrics.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import app.metrics.SectionLandingMetricsData

/**
 * Reports landing metrics (sections, channels, available collection items) to one analytics sink.
 */
interface MetricsReporter {
    /**
     * Send section metrics.
     */
    fun onSectionMetrics(metricsData: SectionLandingMetricsData)

    /**
     * Send channel metrics.
     */
    fun onChannelMetrics(metricsData: ChannelLandingMetricsData)

    /**
     * Send collection metrics.
     */
    fun onCollectionMetrics(metricsData: CollectionItemsAvailableMetricsData)
}
