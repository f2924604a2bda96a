/*
 * Carries the token set and expiry returned by an auth call, exposing them through TokenResponse
 * and reporting emptiness through EmptyStateInfo.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("accessToken") override val accessToken: String? = null,
    @SerializedName("tokenExpiration") override val tokenExpiration: Long? = null,
    @SerializedName("idToken") override val idToken: String? = null,
    @SerializedName("refreshToken") override val refreshToken: String? = null,
) : EmptyStateInfo, TokenResponse {

    /**
     * True only when all four token fields are null, by equality with EMPTY.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = AuthResponse()
    }
}
