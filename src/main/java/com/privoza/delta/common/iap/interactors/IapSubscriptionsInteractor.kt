/*
 * Declares the RxJava form of the billing contract, returning Single for one-shot queries and
 * actions. IapMockComponent exposes an implementation of it through iapSubscriptionsInteractor.
 */
package com.privoza.delta.common.iap.interactors

import android.app.Activity
import com.privoza.delta.common.iap.AcknowledgementStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.PurchaseStatus
import com.privoza.delta.common.iap.SubscriptionsStatus
import io.reactivex.Observable
import io.reactivex.Single

/**coordinator interactor responsible for billing.*/
interface IapSubscriptionsInteractor {

    fun getSubscriptionSkuDetails(skus: List<String>): Single<SubscriptionsStatus>

    /**
     * Its single result is a BillingError rather than a status object.
     */
    fun launchPurchaseFlow(activity: Activity, sku: String): Single<BillingError>

    /**
     * The only member returning an Observable, so it can deliver many purchase status updates,
     * unlike the single-result methods.
     */
    fun purchaseUpdates(): Observable<PurchaseStatus>

    fun getCurrentSubscriptions(): Single<List<IapPurchaseDetails>>

    fun acknowledgePurchase(purchase: IapPurchaseDetails): Single<AcknowledgementStatus>

    fun getPurchaseHistory(): Single<PurchaseHistory>
}
