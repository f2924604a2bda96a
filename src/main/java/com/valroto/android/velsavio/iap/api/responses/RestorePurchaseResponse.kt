/*
 * Represents each outcome of restoring a purchase: one of the two purchase detail records, wrapped
 * as is, or an error with an optional identifier.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

sealed class RestorePurchaseResponse {
    data class EntitlementDetails(val response: PurchaseResponse.EntitlementResponseDetails) : RestorePurchaseResponse()
    data class AddPurchaseDetails(val response: PurchaseResponse.AddPurchaseResponseDetails) : RestorePurchaseResponse()
    data class Failure(val exception: VelsaVioErrorItem, val identifier: String? = null) : RestorePurchaseResponse()
}
