/*
 * Models the outcome of a Google purchase launch flow as a sealed hierarchy: server purchase
 * details, the raw Google purchase, or an error that can keep an identifier and purchase.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase

sealed class GoogleLaunchFlowResponse {
    data class AddPurchase(val response: PurchaseResponse.AddPurchaseResponseDetails) : GoogleLaunchFlowResponse()

    data class EntitlementPurchase(val response: PurchaseResponse.EntitlementResponseDetails) : GoogleLaunchFlowResponse()

    /**
     * googlePurchase defaults to null, so this case can be built with no purchase attached.
     */
    data class GooglePurchaseResponse(val googlePurchase: GooglePurchase? = null) : GoogleLaunchFlowResponse()

    data class Failure(val exception: VelsaVioErrorItem, val identifier: String? = null, val googlePurchase: GooglePurchase? = null) : GoogleLaunchFlowResponse()
}
