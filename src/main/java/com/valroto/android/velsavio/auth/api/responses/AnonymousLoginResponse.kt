/*
 * Holds the decoded body of an anonymous login reply, mapping each JSON key named in
 * @SerializedName to a nullable field. Through the EmptyStateInfo contract, callers can check
 * whether any field arrived.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so the no-argument form used for EMPTY has no values set.
 */
data class AnonymousLoginResponse(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("idToken") val idToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("tokenExpiration") val tokenExpiration: Long? = null,
    @SerializedName("profileId") val profileId: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("newsLetter") val newsLetter: Boolean? = null,
    @SerializedName("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @SerializedName("hasEmail") val hasEmail: Boolean? = null,
    @SerializedName("device") val device: String? = null,
    @SerializedName("viewerId") val viewerId: String? = null,
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("userAgent") val userAgent: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("facebookToken") val facebookToken: String? = null
) : EmptyStateInfo {

    // Compares by data-class equality against EMPTY, so the result is true only when every field
    // is null; for example, a reply with just email set, or with isVerified false, counts as
    // non-empty.
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * Shared all-null instance that isEmpty compares against.
         */
        val EMPTY = AnonymousLoginResponse()
    }
}
