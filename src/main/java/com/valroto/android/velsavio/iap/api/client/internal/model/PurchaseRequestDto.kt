package com.valroto.android.velsavio.iap.api.client.internal.model

import jk0.c_2

/**
 * Object which contains a purchase.
 */
internal data class PurchaseRequestDto(
    @field:c_2("appServiceID") val appServiceId: String? = null,
    @field:c_2("label") val label: String? = null,
    @field:c_2("priceCharged") val priceCharged: String? = null,
    @field:c_2("serviceType") val serviceType: String? = null,
    @field:c_2("receipt") val receipt: String? = null,
    @field:c_2("txID") val id: String? = null,
    @field:c_2("txMsg") val message: String? = null,
    @field:c_2("amazonUserId") val userId: String? = null
)
