/*
 * Groups two immutable result records, each pairing a server reply with its Google purchase, the
 * HTTP status and an optional identifier.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

/**
 * The nested classes do not extend this sealed class, so they are used as plain value types.
 */
sealed class PurchaseResponse {
    data class AddPurchaseResponseDetails(
        val addPurchasesResponse: AddPurchaseResponse,
        val googlePurchase: GooglePurchase,
        val httpStatusCode: HttpStatusCode,
        val identifier: String? = null
    )

    data class EntitlementResponseDetails(
        val entitlement: Entitlement,
        val googlePurchase: GooglePurchase,
        val httpStatusCode: HttpStatusCode,
        val identifier: String? = null
    )
}
