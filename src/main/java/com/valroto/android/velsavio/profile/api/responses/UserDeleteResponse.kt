/*
 * A response with no fields that reports emptiness through its shared EMPTY instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class UserDeleteResponse : EmptyStateInfo {
    /**
     * This is not a data class, so equality is by reference and only the EMPTY object itself is
     * empty.
     */
    override fun isEmpty(): Boolean {
            return this == EMPTY
        }

    companion object {
        val EMPTY = UserDeleteResponse()
    }
}
