/*
 * Does the same as RestorePurchaseCallback but for the V2 purchase endpoint, whose success payload
 * is an Entitlement. A success becomes EntitlementDetails, which carries the entitlement, the
 * restored purchase, the HTTP status and the identifier. A failure becomes
 * RestorePurchaseResponse.Failure, and nothing is reported when the caller callback is null.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.responses.PurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

internal class RestorePurchaseV2Callback(
    private val velsaVioResponseCallback: VelsaVioCompleteCallback<RestorePurchaseResponse>?,
    private val purchase: GooglePurchase
) : VelsaVioResponseCallback<Entitlement> {

    /**
     * Only the exception and the endpoint identifier are forwarded; the purchase is left out.
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<Entitlement>) {
        velsaVioResponseCallback?.onComplete(
            RestorePurchaseResponse.Failure(
                velsaVioFailure.exception,
                velsaVioFailure.identifier
            )
        )
    }

    /**
     * The purchase passed at construction travels with the entitlement, so the caller receives
     * both together.
     */
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<Entitlement>) {
        velsaVioResponseCallback?.onComplete(
            RestorePurchaseResponse.EntitlementDetails(
                PurchaseResponse.EntitlementResponseDetails(
                    velsaVioResponse.response,
                    purchase,
                    velsaVioResponse.httpStatusCode,
                    velsaVioResponse.identifier
                )
            )
        )
    }
}
