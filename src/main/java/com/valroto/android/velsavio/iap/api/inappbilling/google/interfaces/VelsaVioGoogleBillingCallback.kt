/*
 * Declares the listener that receives billing events, each wrapped in a VelsaVioBillingResponse
 * typed by a Google-specific payload. Every method has an empty default body, so an implementer
 * overrides only the events it cares about.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces

import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse

interface VelsaVioGoogleBillingCallback {
    /**
     * Carries the same status payload type as onServiceDisconnected, so the method called is what
     * tells setup and disconnection apart.
     */
    fun onSetupFinished(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingStatusResponse>) {}
    fun onQueryProductDetails(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingProductDetailsResponse>) {}
    fun onQueryPurchases(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {}
    fun onQueryPurchaseHistory(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse>) {}
    /**
     * Shares its payload type with onQueryPurchases; only the method invoked separates a query
     * result from an update.
     */
    fun onPurchaseUpdate(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {}
    fun onPurchasePending(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchasePendingResponse>) {}
    fun onServiceDisconnected(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingStatusResponse>) {}
}
