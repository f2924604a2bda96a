package com.valroto.android.velsavio.iap.api.inappbilling.google.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase

/**
 * [GoogleBillingPurchasePendingResponse] object that provide the billing library response of pending purchase request.
 */
data class GoogleBillingPurchasePendingResponse(var purchase: GooglePurchase? = null) : EmptyStateInfo {
    /**
     * True exactly when purchase is null, because equality compares that single field.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    /**
     * The empty-state value, with no pending purchase attached.
     */
    companion object {
        val EMPTY = GoogleBillingPurchasePendingResponse()
    }
}
