/*
 * Gson maps the JSON keys activationURL, code and expires onto these properties, which are all
 * null by default.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AccountRegCodeResponse(
    @SerializedName(value = "activationURL") var activationUrl:String? = null,
    @SerializedName(value = "code") var regCode:String? = null,
    @SerializedName(value = "expires") var expires: Long? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares all three properties, so this is true only when every one is
     * null, as in EMPTY.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
    companion object {
        val EMPTY: AccountRegCodeResponse = AccountRegCodeResponse()
    }
}
