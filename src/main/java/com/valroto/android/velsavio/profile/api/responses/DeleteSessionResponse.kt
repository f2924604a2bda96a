/*
 * Fieldless reply; without data-class equals, isEmpty holds only for EMPTY itself and not for any
 * other instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class DeleteSessionResponse : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DeleteSessionResponse()
    }
}
