/*
 * Gson-mapped registration-code response whose isEmpty() compares it by data-class equality with
 * the all-null EMPTY instance. Any single non-null field, for example only expires = 0, makes it
 * non-empty.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AdobeRegCodeResponse(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("activationURL")
    val activationURL: String? = null,
    @SerializedName("authenticateURL")
    val authenticateUrl: String? = null,
    @SerializedName("expires")
    val expires: Long? = null,
    @SerializedName("deviceInfo")
    val deviceInfo: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AdobeRegCodeResponse()
    }
}
