/*
 * Declares the suspend-style Google Play billing operations, each awaited for one result:
 * connection lifecycle, product and purchase queries, purchase launch, consumption,
 * acknowledgement and restore. Start connection takes a non-null listener, unlike its Amazon
 * counterpart. In VelsaVioIapApiProviderCoroutine that listener also receives events that no
 * suspended call is waiting for. Deprecated V1 methods sit beside V2 replacements that have
 * identical parameters and return types.
 */
package com.valroto.android.velsavio.iap.api.coroutines

import android.app.Activity
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseAcknowledgeResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse
import com.valroto.android.velsavio.iap.api.requests.GoogleLaunchFlowRequest
import com.valroto.android.velsavio.iap.api.responses.GoogleLaunchFlowResponse
import com.valroto.android.velsavio.iap.api.responses.RestorePurchaseResponse

interface GoogleBillingCoroutineInterface {
    suspend fun suspendGoogleStartConnection(
        activity: Activity,
        velsaVioGoogleBillingCallback: VelsaVioGoogleBillingCallback,
    ): VelsaVioBillingResponse<GoogleBillingStatusResponse>

    suspend fun suspendGoogleEndConnection(): VelsaVioBillingResponse<GoogleBillingStatusResponse>


    /**
     * productIds is a List, whereas the Amazon SKU query takes a Set, so duplicate ids reach the
     * client as given.
     */
    suspend fun suspendGoogleQueryProductDetails(productIds: List<String>): VelsaVioBillingResponse<GoogleBillingProductDetailsResponse>

    suspend fun suspendGoogleQueryPurchases(): VelsaVioBillingResponse<GoogleBillingPurchaseResponse>

    suspend fun suspendGoogleQueryPurchaseHistory(): VelsaVioBillingResponse<GoogleBillingPurchaseHistoryResponse>

    /**
     * Marked for removal. suspendGoogleLaunchFlowV2 has the same parameters and the same
     * GoogleLaunchFlowResponse result.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    suspend fun suspendGoogleLaunchFlow(
        activity: Activity,
        request: GoogleLaunchFlowRequest,
    ): GoogleLaunchFlowResponse

    suspend fun suspendGoogleLaunchFlowV2(
        activity: Activity,
        request: GoogleLaunchFlowRequest,
    ): GoogleLaunchFlowResponse

    /**
     * In VelsaVioIapApiProviderCoroutine this call has no dedicated consume event. It resumes on
     * the next onPurchaseUpdate delivered through the forwarding callback, whatever caused that
     * update.
     */
    suspend fun suspendGoogleConsume(purchases: List<GooglePurchase>): VelsaVioBillingResponse<GoogleBillingPurchaseResponse>
    /**
     * Has no suspend prefix in its name but still suspends. It returns the acknowledgement
     * response directly rather than wrapping it in VelsaVioBillingResponse.
     */
    suspend fun googleQueryPurchasesAndAcknowledge(): GoogleBillingPurchaseAcknowledgeResponse

    /**
     * Marked for removal in favour of restorePurchaseV2, which takes the same purchase and product
     * details and returns the same response type.
     */
    @DeprecatedInfo(since = "2.10.0", forRemoval = true)
    suspend fun restorePurchase(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
    ): RestorePurchaseResponse

    suspend fun restorePurchaseV2(
        purchase: GooglePurchase,
        productDetails: GoogleProductDetails,
    ): RestorePurchaseResponse
}
