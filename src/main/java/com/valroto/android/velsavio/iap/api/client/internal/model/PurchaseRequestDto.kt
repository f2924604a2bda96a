package com.valroto.android.velsavio.iap.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Object which contains a purchase.
 */
internal data class PurchaseRequestDto(
    @field:SerializedName("appServiceID") val appServiceId: String? = null,
    @field:SerializedName("label") val label: String? = null,
    @field:SerializedName("priceCharged") val priceCharged: String? = null,
    @field:SerializedName("serviceType") val serviceType: String? = null,
    @field:SerializedName("receipt") val receipt: String? = null,
    @field:SerializedName("txID") val id: String? = null,
    @field:SerializedName("txMsg") val message: String? = null,
    @field:SerializedName("amazonUserId") val userId: String? = null
)
