/*
 * Declares the operations for connecting to billing, querying current and offered subscriptions
 * and buying one, and keeps a single shared implementation in a private top-level variable reached
 * through the companion.
 */
package com.privoza.delta.d2c

import android.app.Activity

import io.reactivex.Observable

private var instance: IapProductManager? = null

interface IapProductManager {
    fun init(): Observable<BillingClientState>
    fun getSubscriptions(skus: List<String>): Observable<SubscriptionsStatus>
    fun getCurrentSubscriptions(): List<IapPurchaseDetails>
    fun purchaseSubscription(activity: Activity, sku: String): Observable<PurchaseStatus>

    companion object {
        @Throws(IllegalStateException::class)
        fun get(): IapProductManager = instance ?: throw IllegalStateException("IapProductManager not initialized")
        // Replaces the shared instance without checks; passing null makes later get calls throw.
        fun set(inst: IapProductManager?) { instance = inst }
    }
}
