package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class XIDResponse(
    @c_2("xid")
    var xid: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = XIDResponse()
    }

    /**
     * True only when xid is null, because equality is field-based.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
