/*
 * Declares a listener for billing responses that carry lists of purchase models; connection
 * startup takes it as an optional argument.
 */
package com.privoza.delta.common.iap.callbacks

import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel

interface IapFoxPurchaseUpdateCallback {
    fun onPurchaseUpdate(foxBillingResponse: FoxBillingResponse<List<FoxGooglePurchaseModel>>)
}
