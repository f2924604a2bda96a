/*
 * Wraps an optional purchase model as a response with a shared empty marker.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPurchaseModel

class AmazonBillingPurchaseResponse(
    var purchaseModel: AmazonPurchaseModel? = null
) : EmptyStateInfo {
    /**
     * The class is not a data class, so == compares identity, and a new instance holding a null
     * model is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AmazonBillingPurchaseResponse()
    }
}
