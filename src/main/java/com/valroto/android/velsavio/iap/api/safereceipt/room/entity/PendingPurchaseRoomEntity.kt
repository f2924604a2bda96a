/*
 * Room row for one pending purchase, keyed by receipt so each receipt is stored at most once;
 * every column is a non-null string except the optional headers.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.entity

import androidx.room.Entity

@Entity(tableName = TABLE_NAME_PENDING_PURCHASE, primaryKeys = ["receipt"])
data class PendingPurchaseRoomEntity (
    var appServiceId: String,

    var label: String,

    var priceCharged: String,

    var serviceType: String,

    var receipt: String,

    var message: String,

    var userId: String,

    var purchaseType: String,

    var purchaseVersion: String,

    var headers: String? = null,
)
