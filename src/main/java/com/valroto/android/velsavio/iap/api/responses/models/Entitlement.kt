/*
 * Models one entitlement record from a Gson-parsed response. Each JSON key maps to a nullable
 * property that defaults to null, so a key missing from the response leaves its property null.
 * Emptiness is judged by comparing against an all-null instance.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Entitlement(
    @SerializedName("purchaseId") val purchaseId: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("validityTill") val validityTill: String? = null,
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appServiceId") val appServiceId: String? = null,
    @SerializedName("serviceId") val serviceId: String? = null,
    @SerializedName("productFamily") val productFamily: String? = null,
    @SerializedName("services") val services: List<Service>? = null,
    @SerializedName("serviceName") val serviceName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("tier") val tier: Int? = null,
    @SerializedName("appFamily") val appFamily: String? = null,
    @SerializedName("oneTime") val oneTime: Boolean? = null,
    @SerializedName("paymentMethod") val paymentMethod: String? = null,
    @SerializedName("charged") val charged: String? = null,
    @SerializedName("freeTrial") val freeTrial: Boolean? = null,
    @SerializedName("price") val price: List<Price>? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("status") val status: String? = null,
) : EmptyStateInfo {
    /**
     * Data-class equality compares every property, so this is true only when all nineteen are
     * null; active = false or services = emptyList() already makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * Shared all-null instance that isEmpty compares against.
         */
        val EMPTY = Entitlement()
    }
}
