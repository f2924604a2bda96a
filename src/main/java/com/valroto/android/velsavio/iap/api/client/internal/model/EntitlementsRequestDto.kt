package com.valroto.android.velsavio.iap.api.client.internal.model

import jk0.c_2

/**
 * DTO representing a request for entitlements.
 */
internal data class EntitlementsRequestDto(

    @field:c_2("appServiceId") val appServiceId: String? = null,
    /**
     * The purchase ID.
     */
    @field:c_2("purchaseId") val purchaseId: String? = null,
    /**
     * The payment method which states the store where the subscription was performed.
     */
    @field:c_2("paymentMethod") val paymentMethod: String? = null,
    /**
     * Could be used to filter the list of purchases based on the purchase date.
     */
    @field:c_2("startDate") val startDate: String? = null,
    /**
     * Could be used to filter the list of purchases based on the purchase date.
     */
    @field:c_2("endDate") val endDate: String? = null
)
