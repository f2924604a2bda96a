package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.model.Receipt
import com.google.gson.annotations.SerializedName

/**
 * Login request body. Each field is written under the name given in its SerializedName annotation, so
 * renaming a property leaves the payload unchanged. Receipts is the only non-null field and
 * overrides the one on GenericLoginDto.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
internal data class LoginRequestDto(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("password") val password: String?,
    @field:SerializedName("deviceId") val deviceId: String?,
    @field:SerializedName("facebookToken") val facebookToken: String?,
    @field:SerializedName("googleToken") val googleToken: String?,
    @field:SerializedName("recaptchaToken") val recaptchaToken: String?,
    @field:SerializedName("receipts") override val receipts: List<Receipt>,
) : GenericLoginDto()
