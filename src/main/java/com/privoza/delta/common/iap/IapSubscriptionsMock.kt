/*
 * Implements the subscription contract with fixed results that emit immediately: success with
 * empty lists, an empty current-subscription list, a default BillingError and an Empty
 * acknowledgement.
 */
package com.privoza.delta.common.iap

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.Single

object IapSubscriptionsMock: IapSubscriptionsInteractor {

    override fun getSubscriptionSkuDetails(skus: List<String>): Single<SubscriptionsStatus> =
        Single.just(SubscriptionsStatus.Success(emptyList()))

    override fun getCurrentSubscriptions(): Single<List<IapPurchaseDetails>> =
        Single.just(emptyList())

    override fun getPurchaseHistory(): Single<PurchaseHistory> =
        Single.just(PurchaseHistory.Success(emptyList()))

    override fun launchPurchaseFlow(activity: Activity, sku: String): Single<BillingError> =
        Single.just(BillingError())

    /**
     * Completes at once without emitting, so subscribers receive no purchase updates.
     */
    override fun purchaseUpdates(): Observable<PurchaseStatus> = Observable.empty()

    override fun acknowledgePurchase(purchase: IapPurchaseDetails): Single<AcknowledgementStatus> =
        Single.just(AcknowledgementStatus.Empty)
}
