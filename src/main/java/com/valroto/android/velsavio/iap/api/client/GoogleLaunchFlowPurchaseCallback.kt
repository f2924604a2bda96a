/*
 * Receives the outcome of a Google Play billing flow and decides whether to report it to VelsaVio.
 * The request's callAddPurchase flag selects the path. When the flag is set, a purchase with an OK
 * result is posted through the API client's add-purchase build, and the server reply is translated
 * for the completion callback. When it is clear, the Google purchase is handed back without any
 * server call. Every path reports at most once, and reports nothing when the completion callback
 * is null.
 */
package com.valroto.android.velsavio.iap.api.client

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGooglePurchaseCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.PurchaseResponse

class GoogleLaunchFlowPurchaseCallback(
    private val request: GoogleLaunchFlowRequest,
    private val apiClient: VelsaVioIapApiClient,
    private val productDetails: GoogleProductDetails,
    private val velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?
) : VelsaVioGooglePurchaseCallback {

    override fun onPurchaseCompleted(result: BillingResult, purchase: Purchase?) {
        // The two branches test the flag and its negation, so exactly one of them runs.
        when {
            request.callAddPurchase -> {
                // Both an OK response code and a non-null purchase are needed; for example, OK
                // with a null purchase still takes the failure branch.
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
                    // The price is formatted by the API client from the product details, and the
                    // product id comes from those details, not from the purchase.
                    apiClient.addPurchaseBuild(
                        originalJson = purchase.originalJson,
                        productId = productDetails.productId,
                        price = apiClient.getValidFormattedPrice(productDetails),
                        velsaVioResponseCallback = object : VelsaVioResponseCallback<AddPurchaseResponse> {
                            // Server failures keep their own exception and identifier and do not
                            // carry the Google purchase.
                            override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AddPurchaseResponse>) {
                                velsaVioResponseCallback?.onComplete(
                                    GoogleLaunchFlowResponse.Failure(
                                        exception = velsaVioFailure.exception,
                                        identifier = velsaVioFailure.identifier
                                    )
                                )
                            }

                            // The purchase passed the non-null check above, so it can be adapted
                            // here and returned together with the server's add-purchase response
                            // and status code.
                            override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AddPurchaseResponse>) {
                                velsaVioResponseCallback?.onComplete(
                                    GoogleLaunchFlowResponse.AddPurchase(
                                        response =
                                        PurchaseResponse.AddPurchaseResponseDetails(
                                            addPurchasesResponse = velsaVioResponse.response,
                                            googlePurchase = purchase.adaptPurchase(),
                                            httpStatusCode = velsaVioResponse.httpStatusCode,
                                            identifier = velsaVioResponse.identifier
                                        )
                                    )
                                )
                            }
                        }
                    )
                } else {
                    // The billing result's debug message becomes the exception text, and any
                    // purchase that did arrive is still adapted and returned so the caller can see
                    // it.
                    velsaVioResponseCallback?.onComplete(
                        GoogleLaunchFlowResponse.Failure(
                            exception = VelsaVioErrorItem.GenericErrorItem(IllegalStateException(result.debugMessage)),
                            identifier = EndpointIdentifier.ADD_PURCHASES.toString(),
                            googlePurchase = purchase?.adaptPurchase()
                        )
                    )
                }
            }
            // The response code is not checked here, so a non-OK billing result also arrives as a
            // GooglePurchaseResponse, with a null purchase when none was returned.
            !request.callAddPurchase -> {
                velsaVioResponseCallback?.onComplete(
                    GoogleLaunchFlowResponse.GooglePurchaseResponse(purchase?.adaptPurchase())
                )
            }
        }
    }
}
