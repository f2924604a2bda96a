package com.valroto.android.velsavio.iap.api.safereceipt.room.entity

/**
 * Table name of [PendingPurchaseRoomEntity].
 */
const val TABLE_NAME_PENDING_PURCHASE = "pending_purchase_table"
