package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class CreateMagicLinkResponse(
    @c_2("device_code")
    val deviceCode: String? = null,

    @c_2("interval")
    val interval: Long? = null,

    @c_2("login_request_id")
    val loginRequestedId: String? = null,

    @c_2("expires_in")
    val expiresIn: Long? = null,
) : EmptyStateInfo {
    /**
     * EMPTY has all four fields null.
     */
    companion object {
        val EMPTY = CreateMagicLinkResponse()
    }

    /**
     * Any non-null field, even an interval or expiresIn of zero, counts as not empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
