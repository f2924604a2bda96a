/*
 * Single-event contract shared by the Adobe and Segment purchase reporters and the facade.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

interface InAppPurchaseMetricsEvent {

    fun trackEventPaymentCompleted()

}
