package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class AccountRegCodeResponse(
    @c_2("activationURL")
    var activationUrl: String? = null,
    @c_2("code")
    var regCode: String? = null,
    @c_2("expires")
    var expires: Long? = null
) : EmptyStateInfo {
    /**
     * Data-class equality makes this true only when every field is null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = AccountRegCodeResponse()
    }
}
