package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonField

/**
 * Response model for profile/auth calls; every field is nullable with a null default, so any
 * subset of JSON keys deserializes and absent keys stay null. The Kotlin names linkedMvpd and
 * unlinkedMvpd map to the "linkedMVPD" and "unlinkedMVPD" keys through JsonField.
 */
data class UserResponse(
    @JsonField("accessToken") val accessToken: String? = null,
    @JsonField("refreshToken") val refreshToken: String? = null,
    @JsonField("idToken") val idToken: String? = null,
    @JsonField("tokenType") val tokenType: String? = null,
    @JsonField("accountType") val accountType: String? = null,
    @JsonField("scope") val scope: String? = null,
    @JsonField("birthdate") val birthdate: String? = null,
    @JsonField("brand") val brand: String? = null,
    @JsonField("device") val device: String? = null,
    @JsonField("deviceId") val deviceId: String? = null,
    @JsonField("displayName") val displayName: String? = null,
    @JsonField("dma") val dma: String? = null,
    @JsonField("email") val email: String? = null,
    @JsonField("facebookToken") val facebookToken: String? = null,
    @JsonField("googleToken") val googleToken: String? = null,
    @JsonField("firstName") val firstName: String? = null,
    @JsonField("foxNewsNewsletter") val foxNewsNewsletter: Boolean? = null,
    @JsonField("gender") val gender: String? = null,
    @JsonField("hasEmail") val hasEmail: Boolean? = null,
    @JsonField("hasFacebookLogin") val hasFacebookLogin: Boolean? = null,
    @JsonField("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @JsonField("householdIncome") val householdIncome: String? = null,
    @JsonField("ipAddress") val ipAddress: String? = null,
    @JsonField("isVerified") val isVerified: Boolean? = null,
    @JsonField("lastName") val lastName: String? = null,
    @JsonField("legacyId") val legacyId: String? = null,
    @JsonField("legacyProvider") val legacyProvider: String? = null,
    @JsonField("linkedMVPD") val linkedMvpd: String? = null,
    @JsonField("mvpd") val mvpd: String? = null,
    @JsonField("newsLetter") val newsLetter: Boolean? = null,
    @JsonField("picture") val picture: String? = null,
    @JsonField("platform") val platform: String? = null,
    @JsonField("politicalViews") val politicalViews: String? = null,
    @JsonField("profileComplete") val profileComplete: Boolean? = null,
    @JsonField("profileId") val profileId: String? = null,
    @JsonField("regCode") val regCode: String? = null,
    @JsonField("encryptedProfileId") val encryptedProfileId: String? = null,
    @JsonField("tokenExpiration") val tokenExpiration: Long? = null,
    @JsonField("unlinkedMVPD") val unlinkedMvpd: String? = null,
    @JsonField("userAgent") val userAgent: String? = null,
    @JsonField("userType") val userType: String? = null,
    @JsonField("viewerId") val viewerId: String? = null,
    @JsonField("tvProviderStatus") val tvProviderStatus: String? = null,
    @JsonField("message") var message: String? = null,
    @JsonField("detail") var detail: String? = null
) : EmptyStateInfo {
    // Uses data-class equality, so the check is true only when every field, message and detail
    // included, is null. A response carrying a single value, even false or an empty string, is not
    // empty.
    override fun isEmpty(): Boolean = this == EMPTY

    // message and detail are var, so assigning one after construction changes whether that
    // instance compares equal to EMPTY.
    companion object {
        /**
         * Shared all-null instance that isEmpty compares against; it can also stand in for a
         * missing response.
         */
        val EMPTY: UserResponse = UserResponse()
    }
}
