package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * The tokens of an MVPD (TV provider) login, with the provider and the end of its authentication.
 * All fields are nullable with null defaults.
 */
data class MvpdsLoginResponse(
    @SerializedName("accessToken") override val accessToken: String? = null,
    @SerializedName("tokenExpiration") override val tokenExpiration: Long? = null,
    @SerializedName("idToken") override val idToken: String? = null,
    @SerializedName("refreshToken") override val refreshToken: String? = null,
    @SerializedName("mvpd") val mvpd: String? = null,
    @SerializedName("authnExpiration") val authnExpiration: Long? = null,
) : EmptyStateInfo, TokenResponse {

    /**
     * True only when every field is null.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = MvpdsLoginResponse()
    }
}
