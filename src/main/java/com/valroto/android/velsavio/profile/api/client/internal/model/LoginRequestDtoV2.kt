package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.Receipt
import jk0.c_2

/**
 * Compared with LoginRequestDto, this body adds userType and isTermsOfServiceAgreementNeeded.
 * Every field except receipts is nullable, so any login method can be left unset.
 */
internal data class LoginRequestDtoV2(
    @field:c_2("email") val email: String?,
    @field:c_2("password") val password: String?,
    @field:c_2("userType") val userType: String?,
    @field:c_2("deviceId") val deviceId: String?,
    @field:c_2("facebookToken") val facebookToken: String?,
    @field:c_2("googleToken") val googleToken: String?,
    @field:c_2("recaptchaToken") val recaptchaToken: String?,
    @field:c_2("isTermsOfServiceAgreementNeeded") val isTermsOfServiceAgreementNeeded: Boolean?,
    @field:c_2("receipts") override val receipts: List<Receipt>,
) : GenericLoginDto()
