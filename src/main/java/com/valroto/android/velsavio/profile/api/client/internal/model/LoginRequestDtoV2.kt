/*
 * Carries a login request body that Gson maps to JSON under each SerializedName key, adding
 * userType and a nullable terms-of-service flag beside the credentials and tokens.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.Receipt
import com.google.gson.annotations.SerializedName

/**
 * Only receipts is non-null, and it overrides the receipts property declared on GenericLoginDto.
 */
internal data class LoginRequestDtoV2(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("password") val password: String?,
    @field:SerializedName("userType") val userType: String?,
    @field:SerializedName("deviceId") val deviceId: String?,
    @field:SerializedName("facebookToken") val facebookToken: String?,
    @field:SerializedName("googleToken") val googleToken: String?,
    @field:SerializedName("recaptchaToken") val recaptchaToken: String?,
    @field:SerializedName("isTermsOfServiceAgreementNeeded") val isTermsOfServiceAgreementNeeded: Boolean?,
    @field:SerializedName("receipts") override val receipts: List<Receipt>,
) : GenericLoginDto()
