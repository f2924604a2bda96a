/*
 * Holds one currency code and retail price parsed by Gson, both null by default.
 */
package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("currencyCode") val currencyCode: String? = null,
    @SerializedName("retailPrice") val retailPrice: Float? = null
    ) :EmptyStateInfo {
    /**
     * Only true when both fields are null; a retailPrice of 0.0 still counts as set.
     */
    override fun isEmpty() =
        this ==  EMPTY
    companion object {
        val EMPTY = Price()
    }
}
