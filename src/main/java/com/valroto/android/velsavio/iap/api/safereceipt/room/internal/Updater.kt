/*
 * Defines the pending-purchase contract. Reads return adapted PurchaseRequest lists, while writes
 * take Room entities; UpdateStrategy implements it over the pending-purchases table.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.internal

import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity

interface Updater {
    fun getPendingPurchases(): List<PurchaseRequest>
    fun getPendingPurchases(appServiceId: String): List<PurchaseRequest>
    fun deletePendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity)
    fun deleteAll()
    fun insertPendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity)
}
