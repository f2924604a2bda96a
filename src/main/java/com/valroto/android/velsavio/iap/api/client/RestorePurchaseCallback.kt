/*
 * Bridges the result of a V1 add-purchase upload back to a restore caller. A failure becomes
 * RestorePurchaseResponse.Failure. A success becomes AddPurchaseDetails, which carries the backend
 * response, the restored purchase, the HTTP status and the endpoint identifier. A null caller
 * callback makes both outcomes no-ops.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.PurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse

internal class RestorePurchaseCallback(
    private val velsaVioResponseCallback: VelsaVioCompleteCallback<RestorePurchaseResponse>?, private val purchase: GooglePurchase
) : VelsaVioResponseCallback<AddPurchaseResponse> {

    /**
     * Only the exception and the endpoint identifier are kept; the purchase is not included in a
     * failure.
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AddPurchaseResponse>) {
        velsaVioResponseCallback?.onComplete(
            RestorePurchaseResponse.Failure(
                velsaVioFailure.exception,
                velsaVioFailure.identifier
            )
        )
    }

    /**
     * The purchase given at construction is attached next to the backend response, so the caller
     * gets both in one object.
     */
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AddPurchaseResponse>) {
        velsaVioResponseCallback?.onComplete(
            RestorePurchaseResponse.AddPurchaseDetails(
                PurchaseResponse.AddPurchaseResponseDetails(
                    velsaVioResponse.response,
                    purchase,
                    velsaVioResponse.httpStatusCode,
                    velsaVioResponse.identifier
                )
            )
        )
    }
}
