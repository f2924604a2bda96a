/*
 * Declares billing operations as RxJava streams: one-shot Single results for launching a purchase,
 * fetching SKU details, listing current subscriptions and acknowledging a purchase, plus an
 * Observable of purchase updates.
 */
package com.privoza.delta.d2c

import android.app.Activity

import io.reactivex.Observable
import io.reactivex.Single

interface IapSubscriptionsRepository {

    fun launchPurchaseFlow(activity: Activity, sku: String): Single<BillingError>

    fun getSubscriptionSkuDetails(skus: List<String>): Single<SubscriptionsStatus>

    fun getCurrentSubscriptions(): Single<List<IapPurchaseDetails>>

    fun acknowledgePurchase(purchase: IapPurchaseDetails): Single<AcknowledgementStatus>

    fun purchaseUpdates(): Observable<PurchaseStatus>

}
