/*
 * Wraps purchase history entries as a response that can report whether it is empty.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPurchaseHistoryModel

class AmazonBillingPurchaseHistoryResponse(
    var purchaseHistory: List<AmazonPurchaseHistoryModel> = emptyList()
) : EmptyStateInfo {
    /**
     * Identity check: only the EMPTY instance counts, not a new one that also has an empty list.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AmazonBillingPurchaseHistoryResponse()
    }
}
