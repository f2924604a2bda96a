package com.valroto.android.velsavio.iap.api.inappbilling.google.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchaseHistory

/**
 * [GoogleBillingPurchaseHistoryResponse] object that provide the billing library response of purchase history request.
 */
data class GoogleBillingPurchaseHistoryResponse(var purchaseHistory: List<GooglePurchaseHistory> = listOf()) : EmptyStateInfo {
    /**
     * Data class equality makes this true for any instance with an empty purchaseHistory list, not
     * only EMPTY itself.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingPurchaseHistoryResponse()
    }
}
