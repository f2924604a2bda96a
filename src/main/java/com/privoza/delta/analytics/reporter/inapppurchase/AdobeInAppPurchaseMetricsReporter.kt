/*
 * Sends in-app purchase events to Adobe, but only the payment-completed callback sends anything.
 * The other five callbacks of InAppPurchaseMetricsEvent are left empty. trackEventPaymentCompleted
 * copies fields from PaymentMetricsData into a property map through AdobeHelper.gateAdobeProperty.
 * It then hands that map to the injected AdobeHelper under one event name.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData

class AdobeInAppPurchaseMetricsReporter(private val adobeHelper: AdobeHelper) : InAppPurchaseMetricsEvent {

    override fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData) {
        //No analytics implementation
    }

    override fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        //No analytics implementation
    }

    override fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
        //No analytics implementation
    }

    override fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        //Currently implemented only Payment complete event
    }

    override fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        // Inside apply, this is the new HashMap, so each gateAdobeProperty call receives the same
        // map. The start source goes through getSegmentPageSource, the same helper the Segment
        // reporter uses, so both backends map the source the same way.
        val adobeProperties = hashMapOf<String, Any>().apply {
            AdobeHelper.gateAdobeProperty(this, "page.start_source", getSegmentPageSource(paymentMetricsData.source))
            AdobeHelper.gateAdobeProperty(this, "user.package_name", paymentMetricsData.planName)
            AdobeHelper.gateAdobeProperty(this, "page.order_value", paymentMetricsData.planPrice)
            AdobeHelper.gateAdobeProperty(this, "page.plan_id", paymentMetricsData.planId)
            AdobeHelper.gateAdobeProperty(this, "page.plan_flow_type", paymentMetricsData.planFlowType)
        }

        // Activation code and profile activation method, which Segment receives, are not part of
        // this map.
        adobeHelper.doTrackEvent("payment_complete", adobeProperties)
    }

    override fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData) {
        //No analytics implementation
    }
}
