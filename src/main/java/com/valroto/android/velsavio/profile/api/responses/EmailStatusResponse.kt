package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class EmailStatusResponse(
        @c_2("found") val found: Boolean? = null
) : EmptyStateInfo {

    /**
     * Empty only when found is null; a false answer still counts as data.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = EmailStatusResponse()
    }
}
