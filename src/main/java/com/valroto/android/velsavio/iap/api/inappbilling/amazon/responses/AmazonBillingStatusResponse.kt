/*
 * A response with no state whose only empty value is the EMPTY singleton; any other instance is
 * reported as not empty under the identity check.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class AmazonBillingStatusResponse : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AmazonBillingStatusResponse()
    }
}
