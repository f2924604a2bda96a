package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

/**
 * Each c_2 name is the JSON key mapped to that field; renaming a property keeps the key.
 */
data class GetMagicLinkTokensResponse(
    @c_2("id_token")
    val idToken: String? = null,
    @c_2("access_token")
    val accessToken: String? = null,
    @c_2("refresh_token")
    val refreshToken: String? = null,
    @c_2("scope")
    val scope: String? = null,
    @c_2("expires_in")
    val expiresIn: Long? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = GetMagicLinkTokensResponse()
    }

    /**
     * Only a response with all five fields null counts as empty; any single token, scope or expiry
     * makes it non-empty, even an empty string.
     */
    override fun isEmpty() = this == EMPTY
}
