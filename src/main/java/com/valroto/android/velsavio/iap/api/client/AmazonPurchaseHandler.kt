/*
 * Turns an Amazon App Store purchase result into a V1 VelsaVio add-purchase call. A successful
 * status is rebuilt as a PurchaseRequest from the receipt, the Amazon user data and the stored sku
 * details, and is then sent through the API client with the caller's callback. Any other status
 * goes straight to that callback as a failure, and no request is built or sent.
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
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse

internal class AmazonPurchaseHandler(
    private val skuDetails: AmazonSkuDetails,
    private val apiClient: VelsaVioIapApiClient,
    private val callback: VelsaVioResponseCallback<AddPurchaseResponse>?
) : Function1<PurchaseResponse, Unit> {

    override fun invoke(purchaseResponse: PurchaseResponse) {
        if (purchaseResponse.requestStatus == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            // A receipt sku equal to the text "null" counts as missing, so the stored details' sku
            // is used instead, or an empty string if that is null too.
            val productId = purchaseResponse.receipt.sku.takeIf { it != "null" }
                ?: skuDetails.sku.orEmpty()

            // The price is trimmed and then loses every character other than digits and periods,
            // so "$4.99" becomes "4.99", "1,299.00" becomes "1299.00", and a null price becomes an
            // empty string.
            val request = PurchaseRequest.Builder()
                .setAppServiceId(productId)
                .setLabel("Amazon App Store Billing")
                .setPriceCharged(Regex("[^0-9.]").replace(skuDetails.price.orEmpty().trim(), ""))
                .setServiceType("PACKAGE")
                .setMessage("SUCCESS")
                .setReceipt(purchaseResponse.receipt.receiptId)
                .setUserId(purchaseResponse.userData.userId)
                .setPurchaseType(PurchaseType.PURCHASE_TYPE_AMAZON.toString())
                .setPurchaseVersion(PurchaseVersion.V1.toString())
                .create()

            apiClient.addPurchase(request, callback)
        } else {
            // With a null callback the failed status is dropped; otherwise the status name becomes
            // the exception message under the ADD_PURCHASES identifier.
            callback?.onFailure(
                VelsaVioResponse.Failure(
                    VelsaVioErrorItem.GenericErrorItem(IllegalStateException(purchaseResponse.requestStatus.toString())),
                    EndpointIdentifier.ADD_PURCHASES.toString()
                )
            )
        }
    }
}
