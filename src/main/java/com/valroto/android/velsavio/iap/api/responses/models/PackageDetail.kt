package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class PackageDetail(
    @c_2("orderID") val orderId: String? = null,
    @c_2("serviceID") val serviceId: String? = null,
    @c_2("serviceName") val serviceName: String? = null,
    @c_2("paymentMethod") val paymentMethod: String? = null,
    @c_2("packageId") val packageId: String? = null,
    @c_2("status") val status: String? = null,
    @c_2("productId") val productIds: List<ProductId>? = null
) : EmptyStateInfo {
    /**
     * This is true only when all seven fields are null. An empty productIds list makes the detail
     * non-empty, because list equality differs from null.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = PackageDetail()
    }
}
