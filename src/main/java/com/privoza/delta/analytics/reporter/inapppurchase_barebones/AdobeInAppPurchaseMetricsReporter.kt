/*
 * Reports a completed payment to Adobe as a "payment_complete_callback" event with an empty
 * context-data map, as one InAppPurchaseMetricsEvent implementation.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import javax.inject.Inject

class AdobeInAppPurchaseMetricsReporter @Inject constructor(
    private val adobeHelper: AdobeWrapper
) : InAppPurchaseMetricsEvent {

    override fun trackEventPaymentCompleted() {
        adobeHelper.doTrackEvent("payment_complete_callback", hashMapOf())
    }

}
