package com.valroto.android.velsavio.iap.api.inappbilling.google.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

/**
 * [GoogleBillingStatusResponse] object that represent the billing library setup status response.
 */
class GoogleBillingStatusResponse : EmptyStateInfo {
    /**
     * Not a data class, so == compares identity: only the EMPTY object is empty, and new instances
     * never are.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingStatusResponse()
    }
}
