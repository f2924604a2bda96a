/*
 * Same two fields as AccountRegCodeJwtDto, except the device key serializes as deviceId, not
 * deviceID.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class AccountRegCodeJwtDtoV2(
        @SerializedName("regcode")
    val regCode: String?,

        @SerializedName("deviceId")
    val deviceId: String?
)
