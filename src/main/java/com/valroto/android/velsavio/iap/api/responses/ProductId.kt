/*
 * Gson-mapped wrapper for one productId; isEmpty() is true only when productId is null, so an
 * empty string is not empty.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ProductId(
    @SerializedName("productId")
    val productId: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {

        val EMPTY = ProductId()
    }
}
