/*
 * Holds the token service reply, mapping its snake_case JSON keys such as expires_in onto
 * camelCase read-only properties.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * This represents the response of the centralized token service.
 */
data class CentralizedTokenResponse(
    @SerializedName("id_token")  val idToken          : String? = null,
    @SerializedName("access_token")  val accessToken      : String? = null,
    @SerializedName("refresh_token")  val refreshToken     : String? = null,
    @SerializedName("scope")  val scope            : String? = null,
    @SerializedName("expires_in")  val expiresIn        : Long?   = null

):EmptyStateInfo {
    companion object {
        val EMPTY:CentralizedTokenResponse = CentralizedTokenResponse()
    }
    /**
     * True only when all five properties are null, because data-class equality compares each one
     * against the all-null EMPTY instance.
     */
    override fun isEmpty() = (this == EMPTY)
}
