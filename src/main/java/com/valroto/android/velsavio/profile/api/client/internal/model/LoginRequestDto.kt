package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.model.Receipt
import jk0.c_2

/**
 * Login request body. Each field is written under the name given in its c_2 annotation, so
 * renaming a property leaves the payload unchanged. Receipts is the only non-null field and
 * overrides the one on GenericLoginDto.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
internal data class LoginRequestDto(
    @field:c_2("email") val email: String?,
    @field:c_2("password") val password: String?,
    @field:c_2("deviceId") val deviceId: String?,
    @field:c_2("facebookToken") val facebookToken: String?,
    @field:c_2("googleToken") val googleToken: String?,
    @field:c_2("recaptchaToken") val recaptchaToken: String?,
    @field:c_2("receipts") override val receipts: List<Receipt>,
) : GenericLoginDto()
