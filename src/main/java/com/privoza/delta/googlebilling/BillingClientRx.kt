/*
 * Adapts three callback-based billing client calls into RxJava Singles so the repository can chain
 * them after connecting.
 */
package com.privoza.delta.googlebilling

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Single

/**
 * Emits the result together with the details, replacing a null list with an empty one; the Single
 * never errors, so failures must be read from the BillingResult.
 */
internal fun BillingClient.querySkuDetailsAsync(params: SkuDetailsParams): Single<Pair<BillingResult, List<SkuDetails>>> =
    Single.create { emitter ->
        this.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            emitter.onSuccess(billingResult to (skuDetailsList ?: emptyList()))
        }
    }

/**
 * Same shape for purchase history of the given SKU type; the suppression covers the deprecated
 * library call.
 */
@Suppress("DEPRECATION")
internal fun BillingClient.queryPurchaseHistoryAsync(skuType: String): Single<Pair<BillingResult, List<PurchaseHistoryRecord>>> =
    Single.create { emitter ->
        this.queryPurchaseHistoryAsync(skuType) { billingResult, purchaseList ->
            emitter.onSuccess(billingResult to (purchaseList ?: emptyList()))
        }
    }

/**
 * Passes emitter::onSuccess as the listener, so the BillingResult, OK or not, becomes the Single's
 * value.
 */
internal fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): Single<BillingResult> =
    Single.create { emitter ->
        this.acknowledgePurchase(params, emitter::onSuccess)
    }
