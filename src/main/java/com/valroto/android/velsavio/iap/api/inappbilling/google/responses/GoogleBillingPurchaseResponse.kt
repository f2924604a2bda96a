package com.valroto.android.velsavio.iap.api.inappbilling.google.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase

/**
 * [GoogleBillingPurchaseResponse] that provides the list of the [GooglePurchase] based on the purchase action.
 */
data class GoogleBillingPurchaseResponse(var purchases: List<GooglePurchase> = listOf()) : EmptyStateInfo {
    /**
     * Data class equality makes this true for any instance with no purchases, regardless of which
     * empty list it holds.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingPurchaseResponse()
    }
}
