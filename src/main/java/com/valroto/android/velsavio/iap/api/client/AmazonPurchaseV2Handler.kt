/*
 * Takes the same path as the V1 Amazon handler with three differences: the request is marked
 * PurchaseVersion.V2, success is delivered as an Entitlement, and failures are labelled PURCHASE
 * rather than ADD_PURCHASES. The product id, price and receipt fields are derived the same way, so
 * a change to one handler's derivation needs matching in the other.
 */
package com.valroto.android.velsavio.iap.api.client

import com.amazon.device.iap.model.PurchaseResponse
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.enums.Enum.PurchaseType
import com.valroto.android.velsavio.iap.api.enums.Enum.PurchaseVersion
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonSkuDetails
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

/**
 * Handles an Amazon purchase response and submits it to VelsaVio V2.
 *
 * Mirrors [AmazonPurchaseHandler] but wires the result into [VelsaVioIapApiClient.addPurchaseV2]
 * instead of the V1 [VelsaVioIapApiClient.addPurchase].
 */
internal class AmazonPurchaseV2Handler(
    private val skuDetails: AmazonSkuDetails,
    private val apiClient: VelsaVioIapApiClient,
    private val callback: VelsaVioResponseCallback<Entitlement>?
) : Function1<PurchaseResponse, Unit> {

    override fun invoke(purchaseResponse: PurchaseResponse) {
        if (purchaseResponse.requestStatus == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            // The literal text "null" as the receipt sku falls back to the stored sku, or to an
            // empty string when that is null.
            val productId = purchaseResponse.receipt.sku.takeIf { it != "null" }
                ?: skuDetails.sku.orEmpty()

            // Only digits and periods survive in the price, so "€9.99" is sent as "9.99".
            val request = PurchaseRequest.Builder()
                .setAppServiceId(productId)
                .setLabel("Amazon App Store Billing")
                .setPriceCharged(Regex("[^0-9.]").replace(skuDetails.price.orEmpty().trim(), ""))
                .setServiceType("PACKAGE")
                .setMessage("SUCCESS")
                .setReceipt(purchaseResponse.receipt.receiptId)
                .setUserId(purchaseResponse.userData.userId)
                .setPurchaseType(PurchaseType.PURCHASE_TYPE_AMAZON.toString())
                .setPurchaseVersion(PurchaseVersion.V2.toString())
                .create()

            // The caller's callback, which may be null, goes to the V2 endpoint unchanged, so any
            // result is delivered only if a callback was given.
            apiClient.addPurchaseV2(request, callback)
        } else {
            // A non-successful status never reaches the server; the status name is wrapped as the
            // exception message and, with a null callback, is discarded.
            callback?.onFailure(
                VelsaVioResponse.Failure(
                    VelsaVioErrorItem.GenericErrorItem(IllegalStateException(purchaseResponse.requestStatus.toString())),
                    EndpointIdentifier.PURCHASE.toString()
                )
            )
        }
    }
}
