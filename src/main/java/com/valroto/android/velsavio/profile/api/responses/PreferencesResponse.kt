/*
 * Wraps an optional Data payload; EMPTY is the instance with no payload.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.profile.api.model.Data

data class PreferencesResponse(
    val data: Data? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Uses data-class equality, so a null data field means empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = PreferencesResponse()
    }
}
