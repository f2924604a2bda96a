/*
 * Gson-mapped package detail whose fields are all nullable and default to null. isEmpty() uses
 * data-class equality with EMPTY, so it is true only when every field is null; an empty productIds
 * list counts as non-empty.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class PackageDetail(
    @SerializedName("orderID")
    val orderId: String? = null,
    @SerializedName("serviceID")
    val serviceId: String? = null,
    @SerializedName("serviceName")
    val serviceName: String? = null,
    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,
    @SerializedName("packageId")
    val packageId: String? = null,
    @SerializedName("productId")
    val productIds: List<ProductId>? = null,
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {

        val EMPTY = PackageDetail()
    }
}
