package com.valroto.android.velsavio.iap.api.responses.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class Price(
    @c_2("currencyCode") val currencyCode: String? = null,
    @c_2("retailPrice") val retailPrice: Float? = null
    ) :EmptyStateInfo {
    /**
     * This is empty only when both currencyCode and retailPrice are null. A zero price still
     * counts.
     */
    override fun isEmpty() =
        this ==  EMPTY
    companion object {
        val EMPTY = Price()
    }
}
