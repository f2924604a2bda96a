/*
 * Fans each in-app purchase event out to a list of reporters, so a caller makes one call and every
 * reporter in the list receives it. By default the list holds a Segment reporter built on
 * provideAnalyticsFacade() and an Adobe reporter built on AdobeHelper.getInstance(). A different
 * list can be passed to the constructor. Each method passes the same data object, unchanged, to
 * each reporter in list order.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData

/**
 * The default argument is evaluated on each construction without an argument, so every such facade
 * gets newly built reporters.
 */
class InAppPurchaseMetricsFacade(
        private val reporters: List<InAppPurchaseMetricsEvent> = getReporterList()
) : InAppPurchaseMetricsEvent {

    companion object {
        private fun getReporterList(): List<InAppPurchaseMetricsEvent> {
            // Segment is first in the list, so it is always called before Adobe for the same
            // event.
            return listOf(
                    SegmentInAppPurchaseMetricsReporter(provideAnalyticsFacade()),
                    AdobeInAppPurchaseMetricsReporter(AdobeHelper.getInstance())
            )
        }
    }

    override fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData) {
        // Reporters are called one after another inside this call; an exception thrown by one ends
        // the loop, so reporters later in the list do not get that event.
        reporters.forEach { it.trackEventSelectPlanError(planSelectionErrorMetricsData) }
    }

    override fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        reporters.forEach { it.trackEventSelectPlanStarted(planSelectionMetricsData) }
    }

    override fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
        reporters.forEach { it.trackEventSelectPlanCompleted(planSelectionMetricsData) }
    }

    override fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        reporters.forEach { it.trackEventPaymentStarted(paymentMetricsData) }
    }

    override fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        reporters.forEach { it.trackEventPaymentCompleted(paymentMetricsData) }
    }

    override fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData) {
        reporters.forEach { it.trackEventPaymentError(paymentMetricsData) }
    }

}
