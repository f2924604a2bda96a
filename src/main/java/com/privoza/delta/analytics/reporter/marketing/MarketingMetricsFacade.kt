package com.privoza.delta.analytics.reporter.marketing

/**
 * Marketing facade that collects all registered reporters
 * to track marketing events.
 */
class MarketingMetricsFacade(
    private val reporters: List<MarketingMetricsEvent> = listOf(SegmentMarketingReporter())
) : MarketingMetricsEvent {

    /**
     * Reporters run in list order; an empty list makes this a no-op, and an exception from one
     * reporter stops the rest.
     */
    override fun trackPurchaseCTAStarted(
        title: String,
        subtitle: String,
        buttonTitle: String,
        location: MarketingMetricsEvent.CTALocation
    ) {
        reporters.forEach {
            it.trackPurchaseCTAStarted(title, subtitle, buttonTitle, location)
        }
    }
}
