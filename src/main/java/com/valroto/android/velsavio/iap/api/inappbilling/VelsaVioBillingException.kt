/*
 * Wraps a BillingStatusCode in an Exception whose message is the status message. EMPTY is a shared
 * sentinel, and isEmpty holds only for that exact instance, because Exception equality is
 * identity.
 */
package com.valroto.android.velsavio.iap.api.inappbilling

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class VelsaVioBillingException(
    var httpStatusCode: BillingStatusCode,
    exception: Exception? = null
) : Exception(httpStatusCode.message, exception), EmptyStateInfo {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioBillingException(
            httpStatusCode = BillingStatusCode(
                code = BILLING_RESPONSE_RESULT_ERROR,
                message = ""
            )
        )
    }
}
