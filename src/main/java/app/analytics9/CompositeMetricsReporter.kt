package app.analytics9

import app.metrics.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import app.metrics.SectionLandingMetricsData

/**
 * Composite metrics reporter where a list of MetricsReporter(s) are maintained.
 * When a call is made on interface [MetricsReporter], the same generic call is propagated to
 * all owned MetricsReporter(s).
 */
class CompositeMetricsReporter(private val reporters: Set<MetricsReporter>) : MetricsReporter {
    /**
     * Send section metrics.
     */
    override fun onSectionMetrics(metricsData: SectionLandingMetricsData) {
        // Every reporter gets the same data object in turn. Because the reporters are held in a
        // Set, the order is whatever the set's iteration gives. An exception thrown by one
        // reporter stops the rest from receiving the event, since nothing here catches it.
        reporters.forEach { reporter -> reporter.onSectionMetrics(metricsData) }
    }

    /**
     * Send channel metrics.
     */
    override fun onChannelMetrics(metricsData: ChannelLandingMetricsData) {
        reporters.forEach { reporter -> reporter.onChannelMetrics(metricsData) }
    }

    /**
     * Send collection metrics.
     */
    override fun onCollectionMetrics(metricsData: CollectionItemsAvailableMetricsData) {
        reporters.forEach { reporter -> reporter.onCollectionMetrics(metricsData) }
    }
}
