/*
 * Gson-mapped registration-code response. isEmpty() uses data-class equality with EMPTY, so it is
 * true only while all three fields are null, and because the fields are var it follows later
 * changes.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AccountRegCodeResponse(
    @SerializedName("activationURL")
    var activationUrl: String? = null,
    @SerializedName("code")
    var regCode: String? = null,
    @SerializedName("expires")
    var expires: Long? = null
) : EmptyStateInfo {
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = AccountRegCodeResponse()
    }
}
