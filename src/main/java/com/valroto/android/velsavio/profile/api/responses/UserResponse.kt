/*
 * Holds the JSON body of profile and authentication calls as one flat data class that Gson fills
 * by key: tokens with their type, scope and expiry, account and profile details, social-login and
 * TV-provider state, and a message and detail pair. Only message and detail are var, so they can
 * be reassigned after parsing. Emptiness comes from data-class equality against one shared
 * instance built only from the defaults, and callers reach it through the EmptyStateInfo contract.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Response model for profile/auth calls; every field is nullable with a null default, so any
 * subset of JSON keys deserializes and absent keys stay null. The Kotlin names linkedMvpd and
 * unlinkedMvpd map to the "linkedMVPD" and "unlinkedMVPD" keys through SerializedName.
 */
data class UserResponse(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("idToken") val idToken: String? = null,
    @SerializedName("tokenType") val tokenType: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("device") val device: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("facebookToken") val facebookToken: String? = null,
    @SerializedName("googleToken") val googleToken: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("foxNewsNewsletter") val foxNewsNewsletter: Boolean? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("hasEmail") val hasEmail: Boolean? = null,
    @SerializedName("hasFacebookLogin") val hasFacebookLogin: Boolean? = null,
    @SerializedName("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @SerializedName("householdIncome") val householdIncome: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("legacyId") val legacyId: String? = null,
    @SerializedName("legacyProvider") val legacyProvider: String? = null,
    @SerializedName("linkedMVPD") val linkedMvpd: String? = null,
    @SerializedName("mvpd") val mvpd: String? = null,
    @SerializedName("newsLetter") val newsLetter: Boolean? = null,
    @SerializedName("picture") val picture: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("politicalViews") val politicalViews: String? = null,
    @SerializedName("profileComplete") val profileComplete: Boolean? = null,
    @SerializedName("profileId") val profileId: String? = null,
    @SerializedName("regCode") val regCode: String? = null,
    @SerializedName("encryptedProfileId") val encryptedProfileId: String? = null,
    @SerializedName("tokenExpiration") val tokenExpiration: Long? = null,
    @SerializedName("unlinkedMVPD") val unlinkedMvpd: String? = null,
    @SerializedName("userAgent") val userAgent: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("viewerId") val viewerId: String? = null,
    @SerializedName("tvProviderStatus") val tvProviderStatus: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("detail") var detail: String? = null
) : EmptyStateInfo {
    // Uses the data-class equals, which compares every constructor property with EMPTY, so the
    // result is true only when all of them are null; a body that carries just message = "Not
    // found" is not empty. The check reads the current values, so reassigning message or detail
    // later changes the answer.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Built with no arguments, so every property holds its null default; it is the single
         * reference value that isEmpty compares against, and calling isEmpty on it returns true.
         */
        val EMPTY: UserResponse = UserResponse()
    }
}
