/*
 * Returns fixed Rx values for the subscription interactor. Each Single emits one empty or default
 * value as soon as it is subscribed to, and the purchase update stream finishes without emitting
 * anything.
 */
package com.privoza.delta.common.iap.interactors.test

import android.app.Activity

import com.privoza.delta.common.iap.AcknowledgementStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.PurchaseStatus
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.interactors.IapSubscriptionsInteractor

import io.reactivex.Observable
import io.reactivex.Single

object IapSubscriptionsMock : IapSubscriptionsInteractor {
    override fun getSubscriptionSkuDetails(skus: List<String>): Single<SubscriptionsStatus> {
        return Single.just(SubscriptionsStatus.Success(listOf()))
    }

    override fun getCurrentSubscriptions(): Single<List<IapPurchaseDetails>> {
        return Single.just(listOf())
    }

    override fun getPurchaseHistory(): Single<PurchaseHistory> {
        return Single.just(PurchaseHistory.Success(listOf()))
    }

    override fun launchPurchaseFlow(activity: Activity, sku: String): Single<BillingError> {
        // The activity and sku are ignored, and a BillingError built from its default arguments is
        // emitted.
        return Single.just(BillingError())
    }

    override fun purchaseUpdates(): Observable<PurchaseStatus> {
        // Observable.empty completes at once, so subscribers get onComplete and never receive a
        // PurchaseStatus.
        return Observable.empty()
    }

    override fun acknowledgePurchase(purchase: IapPurchaseDetails): Single<AcknowledgementStatus> {
        return Single.just(AcknowledgementStatus.Empty)
    }

}
