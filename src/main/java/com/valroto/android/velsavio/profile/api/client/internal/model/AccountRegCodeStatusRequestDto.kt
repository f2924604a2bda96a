/*
 * Gson body for checking a registration code's status, keyed regcode and deviceID like
 * AccountRegCodeJwtDto.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class AccountRegCodeStatusRequestDto(
    @SerializedName("regcode")
    val regCode: String?,
    @SerializedName("deviceID")
    val deviceId: String?
)
