/*
 * Fans a payment-completed call out to each reporter in the injected set, in the set's iteration
 * order; an empty set makes the call a no-op.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

import javax.inject.Inject

class InAppPurchaseMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards InAppPurchaseMetricsEvent>
) : InAppPurchaseMetricsEvent {

    override fun trackEventPaymentCompleted() {
        reporters.forEach { reporter -> reporter.trackEventPaymentCompleted() }
    }

}
