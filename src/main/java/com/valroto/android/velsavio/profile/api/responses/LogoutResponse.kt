/*
 * Gson model for a logout call's status string; EMPTY holds a null status.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("status")
    val status: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Equality compares status only, so a null status means empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = LogoutResponse()
    }

}
