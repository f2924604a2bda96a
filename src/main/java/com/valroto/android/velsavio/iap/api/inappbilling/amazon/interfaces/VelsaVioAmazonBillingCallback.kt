/*
 * A listener for Amazon billing results: each method receives a VelsaVioBillingResponse, either
 * Success carrying the typed result or Failure carrying the exception. All five methods have empty
 * default bodies, so an implementer overrides only the events it handles and the rest are ignored.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.interfaces

import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingSkuDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingStatusResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingUserDataResponse

interface VelsaVioAmazonBillingCallback {

    /**
     * Callback that notifies when billing client setup has finished.
     */
    fun onSetupFinished(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingStatusResponse>) {}

    /**
     * Receives purchases as AmazonBillingPurchaseResponse; check for Failure before reading
     * result.
     */
    fun onQueryPurchases(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingPurchaseResponse>) {}

    fun onQueryPurchaseHistory(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse>) {}

    fun onQuerySkuDetails(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse>) {}

    /**
     * Receives user data; like the others, a no-op unless overridden.
     */
    fun onQueryUserData(velsaVioBillingResponse: VelsaVioBillingResponse<AmazonBillingUserDataResponse>) {}

}
