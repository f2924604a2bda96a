/*
 * Declares the single consent-landing screen event that consent reporters implement.
 */
package com.privoza.delta.analytics.reporter.consent

interface ConsentMetricsEvent {
    fun trackScreenUserConsentLanding()
}
