package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class AdobeRegCodeResponse(
    @c_2("code")
    val code: String? = null,
    @c_2("activationURL")
    val activationURL: String? = null,
    @c_2("authenticateURL")
    val authenticateUrl: String? = null,
    @c_2("expires")
    val expires: Long? = null,
    @c_2("deviceInfo")
    val deviceInfo: String? = null
) : EmptyStateInfo {
    /**
     * True only when all five fields are null. A response carrying just expires, for example, is
     * not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AdobeRegCodeResponse()
    }
}
