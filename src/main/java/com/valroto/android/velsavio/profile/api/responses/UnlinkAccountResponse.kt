/*
 * Represents an unlink reply with no payload.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class UnlinkAccountResponse:EmptyStateInfo {
    /**
     * Without data-class equality this is reference identity, so only EMPTY itself reports empty;
     * new UnlinkAccountResponse() returns false.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = UnlinkAccountResponse()
    }
}
