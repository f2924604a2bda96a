package com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

internal class AmazonBillingStatusResponse : EmptyStateInfo {
    /**
     * The class has no state, so only identity tells EMPTY apart. Any other instance is never
     * empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = AmazonBillingStatusResponse()
    }
}
