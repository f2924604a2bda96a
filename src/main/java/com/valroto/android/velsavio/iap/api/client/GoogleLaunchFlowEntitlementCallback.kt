/*
 * Converts the result of the V2 purchase call made during the Google launch flow into a
 * GoogleLaunchFlowResponse for the caller's completion callback. The Google Purchase is captured
 * at construction, so the success path can pair it with the server's Entitlement. Both paths do
 * nothing when the completion callback is null.
 */
package com.valroto.android.velsavio.iap.api.client

import com.android.billingclient.api.Purchase
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchase
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.PurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

/**
 * Callback for the VelsaVio purchase request made during the Google Play billing launch flow.
 * This callback handles success and failure responses from the Velsavio purchase endpoint.
 */
internal class GoogleLaunchFlowEntitlementCallback(
    private val velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?,
    private val purchase: Purchase
) : VelsaVioResponseCallback<Entitlement> {

    /**
     * The failure keeps the server's exception and identifier, but the captured Google purchase is
     * not attached here.
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<Entitlement>) {
        velsaVioResponseCallback?.onComplete(
            GoogleLaunchFlowResponse.Failure(
                exception = velsaVioFailure.exception,
                identifier = velsaVioFailure.identifier
            )
        )
    }

    /**
     * The entitlement, HTTP status code and identifier come from the server response, while the
     * Google purchase is adapted only at this point and travels with them.
     */
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<Entitlement>) {
        velsaVioResponseCallback?.onComplete(
            GoogleLaunchFlowResponse.EntitlementPurchase(
                PurchaseResponse.EntitlementResponseDetails(
                    entitlement = velsaVioResponse.response,
                    googlePurchase = purchase.adaptPurchase(),
                    httpStatusCode = velsaVioResponse.httpStatusCode,
                    identifier = velsaVioResponse.identifier
                )
            )
        )
    }
}
