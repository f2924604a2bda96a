/*
 * Passes each partner sign-in call to every reporter in the list, in list order and with the same
 * arguments. Callers depend on one object while several backends receive the data. By default the
 * list holds only the Segment reporter.
 */
package com.privoza.delta.analytics.reporter.mvpdsso

import com.privoza.delta.analytics.model.PartnerSignInErrorMetricsData
import com.privoza.delta.analytics.model.PartnerSignInMetricsData

/**
 * Partner sign in metrics facade that collects all registered reporters
 * to track partner sign in events and screens.
 */
class PartnerSignInMetricsFacade(
    private val reporters: List<PartnerSignInMetricsEvent> = listOf(SegmentPartnerSignInMetricsReporter())
) : PartnerSignInMetricsEvent {

    /**
     * Reporters are called in sequence with no error handling, so an exception from one stops the
     * later ones from receiving the call. An empty list makes every call a no-op.
     */
    override fun onEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) {
        reporters.forEach {
            it.onEventPartnerSignInError(partnerSignInErrorMetricsData)
        }
    }

    override fun onEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        reporters.forEach {
            it.onEventPartnerSignInStarted(partnerSignInMetricsData)
        }
    }

    override fun onEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        reporters.forEach {
            it.onEventPartnerSignInCompleted(partnerSignInMetricsData)
        }
    }

    override fun onScreenNoAccessLanding() {
        reporters.forEach {
            it.onScreenNoAccessLanding()
        }
    }

    override fun onAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        reporters.forEach {
            it.onAuthenticationSelectProviderStarted(partnerSignInMetricsData)
        }
    }
}
