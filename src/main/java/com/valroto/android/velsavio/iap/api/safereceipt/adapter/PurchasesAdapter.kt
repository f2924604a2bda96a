/*
 * Converts purchase requests to Room entity rows and back, storing the headers map as a Gson JSON
 * string in a single column. PersistPendingPurchaseWorker uses the forward direction to save a
 * pending purchase.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.adapter

import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Adapter for converting [PurchaseRequest] to [PendingPurchaseRoomEntity] and vice versa.
 */
internal object PurchasesAdapter {

    /**
     * Adapts [PurchaseRequest] to [PendingPurchaseRoomEntity].
     * @param purchaseRequest [PurchaseRequest] to adapt.
     * @return [PendingPurchaseRoomEntity] adapted from [PurchaseRequest].
     */
    fun adaptToPendingPurchaseRoomEntity(purchaseRequest: PurchaseRequest): PendingPurchaseRoomEntity {
        // Arguments are positional, so their order must match the entity constructor. A null
        // userId is stored as "", so it comes back from adaptToPurchaseRequest as "" rather than
        // null. Headers are written as JSON; for example, a map with key a and value b is stored
        // as {"a":"b"}.
        return PendingPurchaseRoomEntity(
            purchaseRequest.appServiceId,
            purchaseRequest.label,
            purchaseRequest.priceCharged,
            purchaseRequest.serviceType,
            purchaseRequest.receipt,
            purchaseRequest.message,
            purchaseRequest.userId ?: "",
            purchaseRequest.purchaseType,
            purchaseRequest.purchaseVersion,
            Gson().toJson(purchaseRequest.headers)
        )
    }

    /**
     * Adapts [PendingPurchaseRoomEntity] to [PurchaseRequest].
     * @param pendingPurchaseRoomEntity [PendingPurchaseRoomEntity] to adapt.
     * @return [PurchaseRequest] adapted from [PendingPurchaseRoomEntity].
     */
    fun adaptToPurchaseRequest(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity): PurchaseRequest {
        // The TypeToken subclass keeps the generic map type at runtime, so Gson rebuilds a HashMap
        // from the JSON written by adaptToPendingPurchaseRoomEntity.
        val headers: HashMap<String, String> =
            Gson().fromJson(
                pendingPurchaseRoomEntity.headers,
                object : TypeToken<HashMap<String, String?>>() {}.type
            )

        // Sets every stored column back on the builder, including the parsed headers.
        return PurchaseRequest.Builder()
            .setAppServiceId(pendingPurchaseRoomEntity.appServiceId)
            .setLabel(pendingPurchaseRoomEntity.label)
            .setPriceCharged(pendingPurchaseRoomEntity.priceCharged)
            .setServiceType(pendingPurchaseRoomEntity.serviceType)
            .setReceipt(pendingPurchaseRoomEntity.receipt)
            .setMessage(pendingPurchaseRoomEntity.message)
            .setUserId(pendingPurchaseRoomEntity.userId)
            .setPurchaseType(pendingPurchaseRoomEntity.purchaseType)
            .setPurchaseVersion(pendingPurchaseRoomEntity.purchaseVersion)
            .setHeaders(headers)
            .create()
    }
}
