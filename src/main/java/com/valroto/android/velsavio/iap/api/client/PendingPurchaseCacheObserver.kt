/*
 * Callback interface that receives a list of pending purchase requests.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest

interface PendingPurchaseCacheObserver {
    fun observe(pendingPurchases: List<PurchaseRequest>)
}
