package com.valroto.android.velsavio.iap.api.inappbilling.google.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.BillingStatusCode
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase

/**
 * [GoogleBillingPurchaseAcknowledgeResponse] object that provide the billing library response of purchase [GooglePurchase] and
 * purchases acknowledgement status [BillingStatusCode].
 */
data class GoogleBillingPurchaseAcknowledgeResponse(val purchasesWithAcknowledgeResponse: List<Pair<GooglePurchase, BillingStatusCode>> = listOf()) : EmptyStateInfo {
    /**
     * Structural equality: true whenever the list of purchase/status pairs is empty, whatever list
     * instance holds it.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    /**
     * The empty-state value; it has no acknowledged purchases and no status codes.
     */
    companion object {
        val EMPTY = GoogleBillingPurchaseAcknowledgeResponse()
    }
}
