/*
 * Reports a completed payment to Segment as a "Payment Completed Callback" event with a fresh,
 * empty Properties object, the counterpart of the Adobe reporter's event.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentInAppPurchaseMetricsReporter @Inject constructor(
    private val wrapperImpl: SegmentWrapper
) : InAppPurchaseMetricsEvent {

    override fun trackEventPaymentCompleted() {
        wrapperImpl.doTrackEvent("Payment Completed Callback", Properties())
    }

}
