/*
 * Wraps an optional product as a response with a shared empty marker.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonProduct

class AmazonBillingSkuDetailsResponse(
    var productModel: AmazonProduct? = null
) : EmptyStateInfo {

    /**
     * Only the EMPTY object itself passes, and instances that look equal to it do not.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AmazonBillingSkuDetailsResponse()
    }
}
