/*
 * Declares the contract for creating a task that posts one pending purchase, and a flush task.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.repository

import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest

internal interface PendingPurchaseExecutor {
    fun createTaskToPostPendingPurchase(pendingPurchase: PurchaseRequest)
    fun createFlushTask()
}
