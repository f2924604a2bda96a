package com.valroto.android.velsavio.iap.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * DTO representing a request for entitlements.
 */
internal data class EntitlementsRequestDto(

    @field:SerializedName("appServiceId") val appServiceId: String? = null,
    /**
     * The purchase ID.
     */
    @field:SerializedName("purchaseId") val purchaseId: String? = null,
    /**
     * The payment method which states the store where the subscription was performed.
     */
    @field:SerializedName("paymentMethod") val paymentMethod: String? = null,
    /**
     * Could be used to filter the list of purchases based on the purchase date.
     */
    @field:SerializedName("startDate") val startDate: String? = null,
    /**
     * Could be used to filter the list of purchases based on the purchase date.
     */
    @field:SerializedName("endDate") val endDate: String? = null
)
