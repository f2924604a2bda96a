/*
 * Declares six purchase-funnel callbacks that both reporters and the facade implement: plan
 * selection started, completed and failed, and payment started, completed and failed.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData

interface InAppPurchaseMetricsEvent {

    /**
     * Each error callback takes its own error data type, while the started and completed callbacks
     * of a stage share one data type.
     */
    fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData)
    fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData)
    fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData)
    fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData)
    fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData)
    fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData)

}
