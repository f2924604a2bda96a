/*
 * Sends each tracking call to a Segment tracker and then an Adobe tracker, passing both the same
 * data object. The two child trackers are built only on the first tracking call, when the
 * suppliers' get() is invoked. Constructing this class therefore resolves neither wrapper.
 */
package app.analytics10

import app.analytics.SegmentWrapper
import app.analytics11.AnalyticsSink
import app.di5.Supplier
import app.metrics.PaymentErrorMetricsData
import app.metrics.PaymentMetricsData
import app.metrics.PlanSelectionErrorMetricsData
import app.metrics.PlanSelectionMetricsData

/**
 * Composite implementation of [MetricsTracker] to send tracking events to multiple analytics modules
 */
class CompositeMetricsTracker(
    private val segmentWrapper: Supplier<SegmentWrapper>,
    private val adobeWrapper: Supplier<AnalyticsSink>,
) : MetricsTracker {
    /**
     * Kotlin's default lazy is synchronized, so the list is built once even if the first events
     * arrive on several threads. If a supplier throws, the list stays unbuilt and the next
     * tracking call tries again.
     */
    private val trackers by lazy { createTrackers(segmentWrapper,adobeWrapper) }

    override fun trackPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        // The calls run one after another on the caller's thread. An exception from the Segment
        // tracker propagates out of forEach, so the Adobe tracker does not receive that event.
        trackers.forEach {
            it.trackPaymentCompleted(paymentMetricsData)
        }
    }

    override fun trackPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        trackers.forEach {
            it.trackPaymentStarted(paymentMetricsData)
        }
    }

    override fun trackPlanSelectionCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
       trackers.forEach {
           it.trackPlanSelectionCompleted(planSelectionMetricsData)
       }
    }

    override fun trackPlanSelectionError(
        planSelectionErrorMetricsData: PlanSelectionErrorMetricsData
    ) {
        trackers.forEach {
            it.trackPlanSelectionError(planSelectionErrorMetricsData)
        }
    }

    override fun trackPlanSelectionStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        trackers.forEach {
            it.trackPlanSelectionStarted(planSelectionMetricsData)
        }
    }

    override fun trackPaymentError(
        paymentMetricsData: PaymentErrorMetricsData
    ) {
        trackers.forEach {
            it.trackPaymentError(paymentMetricsData)
        }
    }

    companion object {
        private fun createTrackers(
            segmentWrapper: Supplier<SegmentWrapper>,
            adobeWrapper: Supplier<AnalyticsSink>
        ): List<MetricsTracker> {
            return listOf(
                SegmentMetricsTracker(segmentWrapper.get()),
                AdobeMetricsTracker(adobeWrapper.get())
            )
        }
    }



}
