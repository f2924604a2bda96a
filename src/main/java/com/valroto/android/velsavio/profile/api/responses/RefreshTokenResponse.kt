package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class RefreshTokenResponse(
    @field:c_2("accessToken")
    val accessToken: String? = null,
    @field:c_2("refreshToken")
    val refreshToken: String? = null,
    @field:c_2("tokenType")
    val tokenType: String? = null,
    @field:c_2("scope")
    val scope: String? = null,
    @field:c_2("tokenExpiration")
    val tokenExpiration: Long? = null,
    @field:c_2("idToken")
    val idToken: String? = null
) : EmptyStateInfo {

    /**
     * Data-class equality compares every field, so this is true only when all six fields are null;
     * any single value, even an empty string, makes it non-empty.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = RefreshTokenResponse()
    }
}
