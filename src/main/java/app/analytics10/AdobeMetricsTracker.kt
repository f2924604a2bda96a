/*
 * Turns a completed payment into a string map of page and user properties and reports it through
 * the injected AnalyticsSink under the event name "payment_complete". The other five
 * MetricsTracker methods have empty bodies, so this tracker emits nothing for payment start,
 * payment error or any plan selection step, even when the composite tracker forwards those events
 * to it.
 */
package app.analytics10

import app.analytics.pageSourceLabel
import app.analytics11.AnalyticsSink
import app.analytics11.AnalyticsUtils
import app.analytics11.putIfNotNull
import app.metrics.PaymentErrorMetricsData
import app.metrics.PaymentMetricsData
import app.metrics.PlanSelectionErrorMetricsData
import app.metrics.PlanSelectionMetricsData

/**
 * Adobe implementation of MetricsTracker that sends data to Adobe Analytics
 * via [AnalyticsSink]
 */
class AdobeMetricsTracker(
    private val adobeHelper: AnalyticsSink,
) : MetricsTracker {
    override fun trackPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        // A new map is built on each call, so properties from one report cannot reach the next.
        // Each value goes through AnalyticsUtils.putIfNotNull, which decides whether the key is
        // stored.
        val adobeProps = hashMapOf<String, String>()
        AnalyticsUtils.putIfNotNull(
            adobeProps,
            "page.start_source",
            paymentMetricsData.source.pageSourceLabel(),
        )
        AnalyticsUtils.putIfNotNull(
            adobeProps,
            "user.package_name",
            paymentMetricsData.planName,
        )
        AnalyticsUtils.putIfNotNull(
            adobeProps,
            "page.order_value",
            paymentMetricsData.planPrice,
        )
        AnalyticsUtils.putIfNotNull(
            adobeProps,
            "page.plan_id",
            paymentMetricsData.planId,
        )
        AnalyticsUtils.putIfNotNull(
            adobeProps,
            "page.plan_flow_type",
            paymentMetricsData.planFlowType,
        )
        // A literal is passed here, so this key always carries the same text as the event name
        // reported below.
        AnalyticsUtils.putIfNotNull(
            adobeProps,
            "page.action",
            "payment_complete"
        )
        adobeHelper.report("payment_complete", adobeProps)
    }
    override fun trackPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        // ignore
    }

    override fun trackPlanSelectionCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
        //ignore
    }

    override fun trackPlanSelectionError(
        planSelectionErrorMetricsData: PlanSelectionErrorMetricsData
    ) {
        //ignore
    }

    override fun trackPlanSelectionStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        //ignore
    }

    override fun trackPaymentError(
        paymentMetricsData: PaymentErrorMetricsData
    ) {
        //ignore
    }
}
