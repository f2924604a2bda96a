/*
 * Forwards the consent landing screen event to every reporter in the injected set; with an empty
 * set the call does nothing.
 */
package com.privoza.delta.analytics.reporter.consent

import javax.inject.Inject

class ConsentMetricsFacade @Inject constructor(private val reporters: Set<@JvmSuppressWildcards ConsentMetricsEvent>): ConsentMetricsEvent {
    override fun trackScreenUserConsentLanding() = reporters.forEach { it.trackScreenUserConsentLanding() }
}
