/*
 * Result of querying and acknowledging purchases: purchase details on success, a billing error
 * with an optional exception, or EMPTY.
 */
package com.privoza.delta.common.iap.model.responses

import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails

sealed class QueryPurchasesAndAcknowledgeResponse {

    data class Success (
        val response: IapPurchaseDetails
    ) : QueryPurchasesAndAcknowledgeResponse()

    /**
     * The billing error must always be given; the exception defaults to null.
     */
    data class Error(
        val exception: Exception? = null,
        val billingError: BillingError
    ) : QueryPurchasesAndAcknowledgeResponse()

    object EMPTY : QueryPurchasesAndAcknowledgeResponse()

}
