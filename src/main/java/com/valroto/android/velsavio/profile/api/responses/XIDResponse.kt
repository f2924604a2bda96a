/*
 * Gson-mapped reply with one nullable xid; isEmpty holds exactly when xid is null, by data-class
 * equality against EMPTY.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class XIDResponse(
    @SerializedName("xid")
    var xid: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = XIDResponse()
    }

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
