package com.valroto.android.velsavio.iap.api.inappbilling.google.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails

/**
 * [GoogleBillingProductDetailsResponse] object that provide the billing library response of several products purchase query.
 */
data class GoogleBillingProductDetailsResponse(var productDetails: List<GoogleProductDetails> = listOf()) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data class equality compares fields, so any instance whose productDetails list is empty
        // counts as empty, not only the EMPTY object.
        return this == EMPTY
    }

    /**
     * A shared empty value that callers can return instead of null.
     */
    companion object {
        val EMPTY = GoogleBillingProductDetailsResponse()
    }
}
