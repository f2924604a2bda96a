/*
 * Turns each in-app purchase event into a Segment track call. Each method copies fields from its
 * data object into a Segment Properties map with the setSegmentProperty extension. It then sends
 * the map under a fixed event name through the injected SegmentWrapper. Start sources are mapped
 * with getSegmentPageSource, and error types with ErrorType.getErrorType followed by
 * getPageErrorType. Unlike the Adobe reporter, all six callbacks send an event. The activation
 * code is always written with lowerCase = false, while every other value uses that parameter's
 * default.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData
import com.segment.analytics.Properties

class SegmentInAppPurchaseMetricsReporter(private val wrapperImpl: SegmentWrapper) : InAppPurchaseMetricsEvent {

    override fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData) {
        val pageStartSource = getSegmentPageSource(planSelectionErrorMetricsData.source)
        // The plan name comes from the nested plan-selection data and is null when that object is
        // null.
        val planName = planSelectionErrorMetricsData.planSelectionAnalyticsData?.packageName
        val planFlowType = planSelectionErrorMetricsData.planFlowType
        val activationCode = planSelectionErrorMetricsData.activationCode
        val profileActivationMethod = planSelectionErrorMetricsData.profileActivationMethod.toString()
        // Both start as null and are filled only when errorAnalyticsData is present; without it,
        // both go to setSegmentProperty as null.
        var errorType: String? = null
        var errorDescription: String? = null
        planSelectionErrorMetricsData.errorAnalyticsData?.apply {
            // Inside apply, the unqualified errorType on the left is the local variable, because
            // locals take precedence over receiver members, while this.errorType is the field of
            // errorAnalyticsData. The raw value becomes an ErrorType first and then the string
            // getPageErrorType returns.
            errorType = getPageErrorType(ErrorType.getErrorType(this.errorType))
            errorDescription = this.errorDescription
        }

        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_plan_name", planName)
            setSegmentProperty("page_error_type", errorType)
            setSegmentProperty("page_error_description", errorDescription)
            setSegmentProperty("page_plan_flow_type", planFlowType)
            // lowerCase = false keeps the activation code's case as given, unlike the other
            // properties.
            setSegmentProperty("page_activation_code", activationCode, lowerCase = false)
            setSegmentProperty("page_profile_activation_method", profileActivationMethod)
        }

        // Every value above is passed through setSegmentProperty, including nulls, before the
        // event is sent under this name.
        wrapperImpl.doTrackEvent("Select Plan Error", segmentProperties)
    }

    override fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        val segmentProperties = Properties().apply {
            // Started and completed send the same five properties and differ only in event name.
            setSegmentProperty("page_start_source", getSegmentPageSource(planSelectionMetricsData.source))
            setSegmentProperty("page_plan_name", planSelectionMetricsData.planName)
            setSegmentProperty("page_plan_flow_type", planSelectionMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", planSelectionMetricsData.activationCode, lowerCase = false)
            setSegmentProperty("page_profile_activation_method", planSelectionMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Select Plan Started", segmentProperties)
    }

    override fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(planSelectionMetricsData.source))
            setSegmentProperty("page_plan_name", planSelectionMetricsData.planName)
            setSegmentProperty("page_plan_flow_type", planSelectionMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", planSelectionMetricsData.activationCode, lowerCase = false)
            setSegmentProperty("page_profile_activation_method", planSelectionMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Select Plan Completed", segmentProperties)
    }

    override fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(paymentMetricsData.source))
            setSegmentProperty("page_plan_name", paymentMetricsData.planName)
            // Both payment callbacks add price and plan id to the properties the plan-selection
            // callbacks send.
            setSegmentProperty("page_plan_price", paymentMetricsData.planPrice)
            setSegmentProperty("page_plan_id", paymentMetricsData.planId)
            setSegmentProperty("page_plan_flow_type", paymentMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", paymentMetricsData.activationCode, lowerCase = false)
            setSegmentProperty("page_profile_activation_method", paymentMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Payment Started", segmentProperties)
    }

    override fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(paymentMetricsData.source))
            setSegmentProperty("page_plan_name", paymentMetricsData.planName)
            setSegmentProperty("page_plan_price", paymentMetricsData.planPrice)
            setSegmentProperty("page_plan_id", paymentMetricsData.planId)
            setSegmentProperty("page_plan_flow_type", paymentMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", paymentMetricsData.activationCode, lowerCase = false)
            setSegmentProperty("page_profile_activation_method", paymentMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Payment Completed", segmentProperties)
    }

    override fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData) {
        // Unlike the other methods, this fills Properties with separate calls instead of apply.
        val segmentProperties = Properties()
        val pageStartSource = getSegmentPageSource(paymentMetricsData.source)
        // When errorAnalyticsData is null, getErrorType receives null and its result still goes
        // through getPageErrorType, so an error type is always computed here. The select-plan
        // error instead leaves it null in that case. The description is null in that case.
        val errorType = getPageErrorType(ErrorType.getErrorType(paymentMetricsData.errorAnalyticsData?.errorType))
        val errorDescription = paymentMetricsData.errorAnalyticsData?.errorDescription

        segmentProperties.setSegmentProperty("page_error_type", errorType)
        segmentProperties.setSegmentProperty("page_error_description", errorDescription)
        segmentProperties.setSegmentProperty("page_start_source", pageStartSource)
        segmentProperties.setSegmentProperty("page_plan_name", paymentMetricsData.planName)
        // No plan price is sent with a payment error, unlike payment started and completed.
        segmentProperties.setSegmentProperty("page_plan_id", paymentMetricsData.planId)
        segmentProperties.setSegmentProperty("page_plan_flow_type", paymentMetricsData.planFlowType)
        segmentProperties.setSegmentProperty("page_activation_code", paymentMetricsData.activationCode, lowerCase = false)
        segmentProperties.setSegmentProperty("page_profile_activation_method", paymentMetricsData.profileActivationMethod.toString())

        // The error type and description are set before the shared plan fields, but they are sent
        // in the same single event.
        wrapperImpl.doTrackEvent("Payment Error", segmentProperties)
    }
}
