/*
 * Converts purchase requests to and from the Room entity that holds pending purchases, so a
 * request can be stored and rebuilt later. Headers are kept in the entity as a JSON string and
 * parsed back into a map when the request is rebuilt.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.adapter

import com.valroto.android.velsavio.iap.api.requests.AddPurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal object AddPurchaseAdapter {
    fun adaptToPendingPurchaseRoomEntity(addPurchaseRequest: AddPurchaseRequest): PendingPurchaseRoomEntity {
        // Arguments are passed by position and must follow the entity constructor's parameter
        // order. A null userId is stored as an empty string, so a round trip gives back "" rather
        // than null.
        return PendingPurchaseRoomEntity(
            addPurchaseRequest.appServiceId,
            addPurchaseRequest.label,
            addPurchaseRequest.priceCharged,
            addPurchaseRequest.serviceType,
            addPurchaseRequest.receipt,
            addPurchaseRequest.message,
            addPurchaseRequest.userId ?: "",
            addPurchaseRequest.purchaseType,
            Gson().toJson(addPurchaseRequest.headers)
        )
    }

    fun adaptToAddPurchaseRequest(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity): AddPurchaseRequest {
        // The anonymous TypeToken subclass keeps the HashMap<String, String> type at runtime,
        // which Gson needs because generic type arguments are erased.
        val headers: HashMap<String, String> = Gson().fromJson(
            pendingPurchaseRoomEntity.headers,
            object : TypeToken<HashMap<String, String>>() {}.type
        )

        return AddPurchaseRequest.Builder()
            .setAppServiceId(pendingPurchaseRoomEntity.appServiceId)
            .setLabel(pendingPurchaseRoomEntity.label)
            .setPriceCharged(pendingPurchaseRoomEntity.priceCharged)
            .setServiceType(pendingPurchaseRoomEntity.serviceType)
            .setReceipt(pendingPurchaseRoomEntity.receipt)
            .setMessage(pendingPurchaseRoomEntity.message)
            .setUserId(pendingPurchaseRoomEntity.userId)
            .setPurchaseType(pendingPurchaseRoomEntity.purchaseType)
            .setHeaders(headers)
            .create()
    }
}
