/*
 * Defines the reactive contract for subscription billing: SKU details, current and past purchases,
 * starting a purchase from an Activity, a stream of purchase updates, and acknowledging purchases.
 */
package com.privoza.delta.common.iap

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Single

interface IapSubscriptionsInteractor{

    fun getSubscriptionSkuDetails(skus: List<String>): Single<SubscriptionsStatus>
    fun getCurrentSubscriptions(): Single<List<IapPurchaseDetails>>
    fun getPurchaseHistory(): Single<PurchaseHistory>
    fun launchPurchaseFlow(activity: Activity, sku: String): Single<BillingError>
    fun purchaseUpdates(): Observable<PurchaseStatus>
    fun acknowledgePurchase(purchase: IapPurchaseDetails): Single<AcknowledgementStatus>
}
