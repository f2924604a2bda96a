/*
 * Holds a subscription purchase record; Gson maps sku, receipt and message to appServiceID, txID
 * and txMsg, and only message is nullable.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.google.gson.annotations.SerializedName

data class AddSubData(
    @SerializedName("appServiceID")
    val sku: String,
    val label: String,
    val priceCharged: String,
    val serviceType: String,
    @SerializedName("txID")
    val receipt: String,
    @SerializedName("txMsg")
    val message: String?
)
