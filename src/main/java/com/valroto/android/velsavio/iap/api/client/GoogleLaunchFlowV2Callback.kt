package com.valroto.android.velsavio.iap.api.client

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.iap.api.callbacks.VelsaVioCompleteCallback
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adaptPurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGooglePurchaseCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse

/**
 * A callback implementation that handles the result of a Google purchase flow.
 * This class is primarily used to process purchase completion events from the Google Play billing API.
 *
 * @property request The original purchase request that initiated the flow
 * @property apiClient The VelsaVio IAP API client instance used for API operations
 * @property productDetails Google product details containing information about the product being purchased
 * @property velsaVioResponseCallback Callback to handle the final response from the purchase flow
 */
class GoogleLaunchFlowV2Callback internal constructor(
    private val request: GoogleLaunchFlowRequest,
    private val apiClient: VelsaVioIapApiClient,
    private val productDetails: GoogleProductDetails,
    private val velsaVioResponseCallback: VelsaVioCompleteCallback<GoogleLaunchFlowResponse>?
): VelsaVioGooglePurchaseCallback {
    /**
      * Called when a Google purchase is completed.
      *
      * This method handles the purchase result from Google Play and processes it according to the request configuration.
      * If the request asks for the purchase to be added, it is sent to the backend. Otherwise, it will directly
      * return the purchase response to the caller.
      *
      * @param result The result of the purchase attempt containing the response code and debug message
      * @param purchase The Google purchase object containing purchase details, may be null if purchase failed
      */
    override fun onPurchaseCompleted(
        result: BillingResult,
        purchase: Purchase?
    ) {
        // The purchase is sent to the backend only when both the billing result is OK and a
        // purchase object exists; any other combination is reported as a failure.
        if (request.callAddPurchase) {
            if (result.responseCode == BillingResponseCode.OK && purchase != null) {
                // The raw purchase JSON, product id and formatted price are sent. The outcome
                // reaches the caller through GoogleLaunchFlowEntitlementCallback instead of being returned
                // from here.
                apiClient.addPurchaseBuildV2(
                    purchase.originalJson,
                    productDetails.productId,
                    apiClient.getValidFormattedPrice(productDetails),
                    GoogleLaunchFlowEntitlementCallback(velsaVioResponseCallback, purchase)
                )
            } else {
                // The failure carries the billing debug message as an IllegalStateException and
                // the ADD_PURCHASES identifier, even though no backend call was made. A non-null
                // purchase is still adapted and attached.
                velsaVioResponseCallback?.onComplete(
                    GoogleLaunchFlowResponse.Failure(
                        VelsaVioErrorItem.GenericErrorItem(IllegalStateException(result.debugMessage)),
                        EndpointIdentifier.ADD_PURCHASES.toString(),
                        purchase?.adaptPurchase()
                    )
                )
            }
        } else if (!request.callAddPurchase) {
            // Respond with Google Purchase
            velsaVioResponseCallback?.onComplete(
                GoogleLaunchFlowResponse.GooglePurchaseResponse(purchase?.adaptPurchase())
            )
        }
    }
}
