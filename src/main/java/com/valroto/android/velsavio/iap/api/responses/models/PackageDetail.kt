/*
 * Models a package order parsed by Gson, with every property nullable and null by default; isEmpty
 * tests structural equality with the all-null EMPTY.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys orderID and productId fill the differently named orderId and productIds
 * properties.
 */
data class PackageDetail(
    @SerializedName("orderID") val orderId: String? = null,
    @SerializedName("serviceID") val serviceId: String? = null,
    @SerializedName("serviceName") val serviceName: String? = null,
    @SerializedName("paymentMethod") val paymentMethod: String? = null,
    @SerializedName("packageId") val packageId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("productId") val productIds: List<ProductId>? = null
) : EmptyStateInfo {
    /**
     * Only true when productIds is null as well; an empty list counts as set.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = PackageDetail()
    }
}
