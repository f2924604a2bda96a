/*
 * Models the JSON body of a register-with-email-verification response, with Gson mapping each
 * property through its SerializedName key. Every property is nullable and defaults to null, so the
 * no-argument constructor builds an all-null instance. That instance is kept as EMPTY, and isEmpty
 * compares against it to satisfy EmptyStateInfo. Only message and detail are var, so they can be
 * reassigned after parsing.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * The JSON key unlinkedMVPD maps to unlinkedMvpd. Data-class equality compares all 31 properties,
 * and isEmpty relies on that.
 */
data class RegisterWithEmailVerificationResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("accountType")
    val accountType: String? = null,
    @SerializedName("birthdate")
    val birthdate: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("device")
    val device: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("dma")
    val dma: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("facebookToken")
    val facebookToken: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("foxNewsNewsletter")
    val foxNewsNewsletter: Boolean? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("hasEmail")
    val hasEmail: Boolean? = null,
    @SerializedName("hasSocialLogin")
    val hasSocialLogin: Boolean? = null,
    @SerializedName("householdIncome")
    val householdIncome: String? = null,
    @SerializedName("ipAddress")
    val ipAddress: String? = null,
    @SerializedName("isVerified")
    val isVerified: Boolean? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("mvpd")
    val mvpd: String? = null,
    @SerializedName("newsLetter")
    val newsLetter: Boolean? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("politicalViews")
    val politicalViews: String? = null,
    @SerializedName("profileComplete")
    val profileComplete: Boolean? = null,
    @SerializedName("profileId")
    val profileId: String? = null,
    @SerializedName("tokenExpiration")
    val tokenExpiration: Long? = null,
    @SerializedName("userAgent")
    val userAgent: String? = null,
    @SerializedName("userType")
    val userType: String? = null,
    @SerializedName("viewerId")
    val viewerId: String? = null,
    @SerializedName("unlinkedMVPD")
    val unlinkedMvpd: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("detail")
    var detail: String? = null
    ): EmptyStateInfo {
    // Returns true only when every property is null. For example, a response carrying just message
    // "x" differs from EMPTY and returns false.
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        /**
         * A single shared all-null instance, used as the reference value for emptiness checks.
         */
        val EMPTY = RegisterWithEmailVerificationResponse()
    }
}
