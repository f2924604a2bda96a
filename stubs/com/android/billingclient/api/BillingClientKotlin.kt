// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx:5.1.0), which the registry
// does not serve; the Java client (com.android.billingclient:billing:5.1.0) is served and does the work. Each suspend
// function calls the served BillingClient and resumes with what its listener answers, unchanged: this file answers
// nothing itself.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * What the billing client answers to a purchases query: its result and the purchases it lists.
 */
data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(params) { billingResult -> continuation.resume(billingResult) }
    }

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchasesAsync(params) { billingResult, purchases ->
            continuation.resume(PurchasesResult(billingResult, purchases))
        }
    }
