/*
 * Holds the order ID for an added purchase, read by Gson from the "orderID" key.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AddPurchaseResponse(
        @SerializedName("orderID") val orderId: String? = null) : EmptyStateInfo {
    /**
     * True only when orderId is null, through data-class equality with EMPTY.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = AddPurchaseResponse()
    }
}
