/*
 * Wraps a single product identifier for Gson, nullable and null by default.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ProductId(
    @SerializedName("productId") val productId: String? = null
) : EmptyStateInfo {
    /**
     * True only when productId is null, since EMPTY sets no other field.
     */
    override fun isEmpty() = this == EMPTY
    companion object {
        val EMPTY = ProductId()
    }
}
