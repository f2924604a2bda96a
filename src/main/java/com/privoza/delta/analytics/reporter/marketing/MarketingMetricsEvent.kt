/*
 * Contract for reporting a purchase call-to-action click; each location constant carries the text
 * label that reporters send.
 */
package com.privoza.delta.analytics.reporter.marketing

interface MarketingMetricsEvent {
    enum class CTALocation(val value: String) {
        HERO("hero cta button"),
        PINNED("pinned bar")
    }

    fun trackPurchaseCTAStarted(
        title: String,
        subtitle: String,
        buttonTitle: String,
        location: CTALocation
    )
}
