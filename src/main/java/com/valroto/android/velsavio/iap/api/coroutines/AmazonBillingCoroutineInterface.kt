/*
 * Declares the suspend-style Amazon billing operations: connecting and disconnecting, querying
 * user data, SKU details and purchase history, launching a purchase and checking sandbox mode.
 * Each call returns its result as a VelsaVioBillingResponse, a VelsaVioResponse or a plain Boolean
 * instead of delivering it through a listener. VelsaVioIapApiInterfaceCoroutine combines this
 * interface with the Google and configuration operations.
 */
package com.valroto.android.velsavio.iap.api.coroutines

import android.app.Activity
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.interfaces.VelsaVioAmazonBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonSkuDetails
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseHistoryResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingSkuDetailsResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingStatusResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses.AmazonBillingUserDataResponse
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

interface AmazonBillingCoroutineInterface {
    /**
     * The optional callback receives every Amazon billing event while connected. In
     * VelsaVioIapApiProviderCoroutine it is stored and called with ?., so passing null only drops
     * those forwarded events and does not change what this call returns.
     */
    suspend fun suspendAmazonStartConnection(
        activity: Activity,
        callback: VelsaVioAmazonBillingCallback? = null,
    ): VelsaVioBillingResponse<AmazonBillingStatusResponse>

    suspend fun suspendAmazonEndConnection(): VelsaVioBillingResponse<AmazonBillingStatusResponse>


    suspend fun suspendAmazonQueryUserData(): VelsaVioBillingResponse<AmazonBillingUserDataResponse>


    suspend fun suspendAmazonQuerySkuDetails(skus: Set<String>): VelsaVioBillingResponse<AmazonBillingSkuDetailsResponse>


    suspend fun suspendAmazonQueryPurchaseHistory(reset: Boolean = false): VelsaVioBillingResponse<AmazonBillingPurchaseHistoryResponse>

    /**
     * Marked for removal. suspendAmazonLaunchFlowV2 takes the same SKU details and response
     * callback but is typed to an Entitlement instead of an AddPurchaseResponse.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    suspend fun suspendAmazonLaunchFlow(
        skuDetails: AmazonSkuDetails,
        velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?,
    ): VelsaVioResponse<AddPurchaseResponse>

    suspend fun suspendAmazonLaunchFlowV2(
        skuDetails: AmazonSkuDetails,
        velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?,
    ): VelsaVioResponse<Entitlement>

    /**
     * Returns a plain Boolean. In VelsaVioIapApiProviderCoroutine the client's value is returned
     * directly, with no continuation or callback involved.
     */
    suspend fun suspendAmazonIsSandboxMode(): Boolean
}
