package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value is the JSON key mapped to that field; renaming a property keeps the key.
 */
data class GetMagicLinkTokensResponse(
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("expires_in")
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
