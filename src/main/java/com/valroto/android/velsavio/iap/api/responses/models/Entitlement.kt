package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Every field is nullable with a null default, so a partial payload still builds an instance.
 */
data class Entitlement(
    @c_2("purchaseId") val purchaseId: String? = null,
    @c_2("startDate") val startDate: String? = null,
    @c_2("validityTill") val validityTill: String? = null,
    @c_2("appId") val appId: String? = null,
    @c_2("appServiceId") val appServiceId: String? = null,
    @c_2("serviceId") val serviceId: String? = null,
    @c_2("productFamily") val productFamily: String? = null,
    @c_2("services") val services: List<Service>? = null,
    @c_2("serviceName") val serviceName: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("tier") val tier: Int? = null,
    @c_2("appFamily") val appFamily: String? = null,
    @c_2("oneTime") val oneTime: Boolean? = null,
    @c_2("paymentMethod") val paymentMethod: String? = null,
    @c_2("charged") val charged: String? = null,
    @c_2("freeTrial") val freeTrial: Boolean? = null,
    @c_2("price") val price: List<Price>? = null,
    @c_2("active") val active: Boolean? = null,
    @c_2("status") val status: String? = null,
) : EmptyStateInfo {
    /**
     * Data class equality compares every constructor property, so this is true only when all
     * nineteen fields are null. An empty services or price list still counts as non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * This is the all-null instance that isEmpty compares against.
         */
        val EMPTY = Entitlement()
    }
}
