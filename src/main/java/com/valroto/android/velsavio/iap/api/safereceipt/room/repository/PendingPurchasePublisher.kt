/*
 * Declares the contract for adding one pending purchase request and flushing pending purchases.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.repository

import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest

internal interface PendingPurchasePublisher {
    fun flushPendingPurchases()
    fun addPendingPurchase(pendingPurchase: PurchaseRequest)
}
