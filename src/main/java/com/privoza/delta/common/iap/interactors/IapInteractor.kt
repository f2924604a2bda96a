/*
 * Defines the suspend-based billing contract: connecting, querying subscription details, launching
 * purchases, reading current purchases and history, and syncing a purchase to the back end.
 * IapConnectionManager is the shown caller of startConnection and endConnection, and it wraps both
 * in its key and flag handling.
 */
package com.privoza.delta.common.iap.interactors

import android.app.Activity
import com.privoza.delta.common.iap.AddSubscriptionStatus
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.iap.model.responses.UpdateFoxBackEndResponse
import com.privoza.delta.common.model.AppData

/**coordinator interactor responsible for billing.*/
interface IapInteractor {

    /**
     * The callback defaults to null, and IapConnectionManager passes its own caller's callback
     * through unchanged.
     */
    suspend fun startConnection(activity: Activity, iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?=null): FoxBillingResponse<Unit>

    suspend fun endConnection(): FoxBillingResponse<Unit>

    suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus

    suspend fun launchPurchaseFlow(activity: Activity, sku: String): AddSubscriptionStatus

    /**
     * Request-object overload of the purchase flow, which returns LaunchFlowResponse instead of
     * AddSubscriptionStatus.
     */
    suspend fun launchPurchaseFlow(request: LaunchFlowRequest): LaunchFlowResponse

    suspend fun getCurrentSubscriptions(): AppData<List<IapPurchaseDetails>>

    /**
     * Returns a query-and-acknowledge response, whereas getCurrentSubscriptions returns only
     * AppData of purchase details.
     */
    suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse

    suspend fun updateFoxBackEnd(iapPurchaseDetails: IapPurchaseDetails): UpdateFoxBackEndResponse

    suspend fun getPurchaseHistory(): PurchaseHistory

    suspend fun getPurchases() : PurchaseSubscriptionStatus
}
