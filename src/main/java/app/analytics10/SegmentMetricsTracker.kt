/*
 * Converts each of the six MetricsTracker events into a Segment Properties object and sends it
 * with one SegmentWrapper.track call under a fixed event name. Every method builds a fresh
 * Properties and fills it through putStringPropertyWithDefault before calling track, so keys never
 * carry over between events. Payment started and completed add plan price and plan id to the
 * plan-selection keys, while payment error adds plan id only. Both error events also add an error
 * type label, resolved through ErrorOrigin.resolver, and the raw error description. Apart from the
 * wrapper, nothing is kept between calls.
 */
package app.analytics10

import app.analytics.SegmentWrapper
import app.analytics.errorTypeLabel
import app.analytics.pageSourceLabel
import app.analytics.putStringPropertyWithDefault
import app.metrics.ErrorOrigin
import app.metrics.PaymentErrorMetricsData
import app.metrics.PaymentMetricsData
import app.metrics.PlanSelectionErrorMetricsData
import app.metrics.PlanSelectionMetricsData
import com.segment.analytics.Properties

/**
 * Segment implementation of MetricsTracker that sends data to Segment
 * via [SegmentWrapper]
 */
class SegmentMetricsTracker(
    private val wrapper: SegmentWrapper,
) : MetricsTracker {
    override fun trackPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        val segmentProps = Properties()
        segmentProps.putStringPropertyWithDefault(
            "page_start_source",
            paymentMetricsData.source.pageSourceLabel(),
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_name",
            paymentMetricsData.planName
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_price",
            paymentMetricsData.planPrice
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_id",
            paymentMetricsData.planId
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_flow_type",
            paymentMetricsData.planFlowType
        )
        // Only the activation code passes lowercase = false. Every other key in this class relies
        // on the helper's default for that flag, so keep this argument when copying the call.
        segmentProps.putStringPropertyWithDefault(
            "page_activation_code",
            paymentMetricsData.activationCode,
            lowercase = false
        )
        // toString() hands the helper a String. If this property is nullable, Kotlin turns null
        // into the text "null" instead of passing null, so this key never reaches the helper's
        // null handling.
        segmentProps.putStringPropertyWithDefault(
            "page_profile_activation_method",
            paymentMetricsData.profileActivationMethod.toString()
        )
        // The event name literal is part of the Segment schema. Changing it splits the data
        // already sent under the old name from data sent afterwards.
        wrapper.track("Payment Completed", segmentProps)
    }

    /**
     * Mirrors trackPaymentCompleted key for key, differing only in the event name passed to track.
     * A key added to one method should be checked against the other.
     */
    override fun trackPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        val segmentProps = Properties()
        segmentProps.putStringPropertyWithDefault(
            "page_start_source",
            paymentMetricsData.source.pageSourceLabel(),
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_name",
            paymentMetricsData.planName
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_price",
            paymentMetricsData.planPrice
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_id",
            paymentMetricsData.planId
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_flow_type",
            paymentMetricsData.planFlowType
        )
        segmentProps.putStringPropertyWithDefault(
            "page_activation_code",
            paymentMetricsData.activationCode,
            lowercase = false
        )
        segmentProps.putStringPropertyWithDefault(
            "page_profile_activation_method",
            paymentMetricsData.profileActivationMethod.toString()
        )
        wrapper.track("Payment Started", segmentProps)
       }

    /**
     * Plan selection events carry five keys: start source, plan name, flow type, activation code
     * and activation method. They have no price or plan id.
     */
    override fun trackPlanSelectionCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
        val segmentProps = Properties()
        segmentProps.putStringPropertyWithDefault(
            "page_start_source",
            planSelectionMetricsData.source.pageSourceLabel(),
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_name",
            planSelectionMetricsData.planName
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_flow_type",
            planSelectionMetricsData.planFlowType
        )
        segmentProps.putStringPropertyWithDefault(
            "page_activation_code",
            planSelectionMetricsData.activationCode,
            lowercase = false
        )
        segmentProps.putStringPropertyWithDefault(
            "page_profile_activation_method",
            planSelectionMetricsData.profileActivationMethod.toString()
        )
        wrapper.track(
            "Select Plan Completed",
            segmentProps
        )
    }

    override fun trackPlanSelectionError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData) {
        val pageStartSourceLabel = (planSelectionErrorMetricsData.source).pageSourceLabel()
        // The plan name comes from planSelectionAnalyticsData.packageName rather than a planName
        // field. It is null whenever that analytics data is absent.
        val planSelectionAnalyticsData = planSelectionErrorMetricsData.planSelectionAnalyticsData
        val paymentPlanName = planSelectionAnalyticsData?.packageName
        // ?.let skips ErrorOrigin.resolver entirely when errorAnalyticsData is null, leaving
        // errorTypeLabel null. Otherwise its errorType is resolved to an ErrorOrigin and then
        // turned into a label.
        val errorTypeLabel = planSelectionErrorMetricsData.errorAnalyticsData?.let {
            ErrorOrigin.resolver.fromValue(
                it.errorType
            ).errorTypeLabel()
        }
        val errorDescription = planSelectionErrorMetricsData.errorAnalyticsData?.errorDescription
        val planFlowType = planSelectionErrorMetricsData.planFlowType
        val activationCode = planSelectionErrorMetricsData.activationCode
        val profileActivationMethod = planSelectionErrorMetricsData.profileActivationMethod
        val props = Properties()
        props.putStringPropertyWithDefault(
            "page_start_source",
            pageStartSourceLabel
        )
        // Nullable values such as this plan name and the error fields below go to the helper as
        // they are, and the helper handles the null case.
        props.putStringPropertyWithDefault("page_plan_name", paymentPlanName)
        props.putStringPropertyWithDefault("page_error_type", errorTypeLabel)
        props.putStringPropertyWithDefault(
            "page_error_description",
            errorDescription
        )
        props.putStringPropertyWithDefault(
            "page_plan_flow_type",
            planFlowType
        )
        props.putStringPropertyWithDefault(
            "page_activation_code",
            activationCode,
            lowercase = false
        )
        props.putStringPropertyWithDefault(
            "page_profile_activation_method",
            profileActivationMethod.toString()
        )
        wrapper.track(
            "Select Plan Error",
            props
        )
    }

    /**
     * Sends the same five keys as trackPlanSelectionCompleted, under "Select Plan Started".
     */
    override fun trackPlanSelectionStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        val segmentProps = Properties()
        segmentProps.putStringPropertyWithDefault(
            "page_start_source",
            planSelectionMetricsData.source.pageSourceLabel(),
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_name",
            planSelectionMetricsData.planName
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_flow_type",
            planSelectionMetricsData.planFlowType
        )
        segmentProps.putStringPropertyWithDefault(
            "page_activation_code",
            planSelectionMetricsData.activationCode,
            lowercase = false
        )
        segmentProps.putStringPropertyWithDefault(
            "page_profile_activation_method",
            planSelectionMetricsData.profileActivationMethod.toString()
        )
        wrapper.track("Select Plan Started", segmentProps)
    }

    override fun trackPaymentError(
        paymentMetricsData: PaymentErrorMetricsData
    ) {
        val segmentProps = Properties()
        // Unlike the plan selection error path, the resolver is always called here. When
        // errorAnalyticsData is null, fromValue receives a null errorType, and its result is
        // labelled without a null check.
        val pageErrorType = ErrorOrigin.resolver.fromValue(
            paymentMetricsData.errorAnalyticsData?.errorType
        ).errorTypeLabel()

        val errorDescription = paymentMetricsData.errorAnalyticsData?.errorDescription

        val pageStartSource = paymentMetricsData.source.pageSourceLabel()

        segmentProps.putStringPropertyWithDefault(
            "page_error_type",
            pageErrorType
        )
        segmentProps.putStringPropertyWithDefault(
            "page_error_description",
            errorDescription
        )
        segmentProps.putStringPropertyWithDefault(
            "page_start_source",
            pageStartSource
        )
        // Payment errors send plan name and plan id but no plan price, unlike the started and
        // completed payment events.
        segmentProps.putStringPropertyWithDefault(
            "page_plan_name",
            paymentMetricsData.planName
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_id",
            paymentMetricsData.planId
        )
        segmentProps.putStringPropertyWithDefault(
            "page_plan_flow_type",
            paymentMetricsData.planFlowType
        )
        segmentProps.putStringPropertyWithDefault(
            "page_activation_code",
            paymentMetricsData.activationCode,
            lowercase = false
        )
        segmentProps.putStringPropertyWithDefault(
            "page_profile_activation_method",
            paymentMetricsData.profileActivationMethod.toString()
        )
        // Sends "Payment Error" with eight keys, the widest set of any event in this class.
        wrapper.track("Payment Error", segmentProps)
    }

}
