/*
 * Gson-mapped reply with a nullable status and uuid; isEmpty is true only when both are null,
 * because data-class equality compares them with EMPTY.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class XIDEventResponse(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("uuid")
    var uuid: String?= null
) : EmptyStateInfo {

    companion object {
        val EMPTY = XIDEventResponse()
    }

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
