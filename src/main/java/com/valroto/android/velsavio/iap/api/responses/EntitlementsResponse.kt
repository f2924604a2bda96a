/*
 * Wraps a list of entitlements and reports whether it carries any data.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

data class EntitlementsResponse(val entitlements: List<Entitlement>? = null) : EmptyStateInfo {
    /**
     * Uses data-class equality with EMPTY, so an empty list, which is not null, does not count as
     * empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = EntitlementsResponse()
    }
}
