/*
 * Fieldless reply type; isEmpty is true only for the shared EMPTY object, because plain classes
 * compare by reference.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

class DeleteRaptorFavoritesResponse : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DeleteRaptorFavoritesResponse()
    }
}
