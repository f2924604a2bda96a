/*
 * Sends a purchase call-to-action click to Segment as one tracked event. It goes through the
 * SegmentWrapper given at construction, which defaults to the shared analytics facade.
 */
package com.privoza.delta.analytics.reporter.marketing

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

/**
 * Reports marketing events to segment.
 */
class SegmentMarketingReporter(
    private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
) : MarketingMetricsEvent {

    override fun trackPurchaseCTAStarted(
        title: String,
        subtitle: String,
        buttonTitle: String,
        location: MarketingMetricsEvent.CTALocation
    ) {
        segmentWrapper.doTrackEvent("Purchase CTA Clicked", Properties().apply {
            setSegmentProperty("page_item_title", title)
            setSegmentProperty("page_item_subtitle", subtitle)
            setSegmentProperty("page_button_text", buttonTitle)
            // The location is sent as its label text, not its enum name, so HERO is reported as
            // "hero cta button".
            setSegmentProperty("page_action_location", location.value)
        })
    }
}
