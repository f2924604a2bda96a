package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class XIDEventResponse(
    @c_2("status")
    var status: String? = null,

    @c_2("uuid")
    var uuid: String?= null
) : EmptyStateInfo {

    companion object {
        val EMPTY = XIDEventResponse()
    }

    /**
     * Data-class equality compares both fields, so this is true only when status and uuid are both
     * null. EMPTY is a shared mutable instance and must not be modified.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
