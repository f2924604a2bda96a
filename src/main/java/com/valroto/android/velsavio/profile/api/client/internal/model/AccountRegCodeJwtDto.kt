/*
 * Gson body pairing a registration code with a device ID, keyed regcode and deviceID.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class AccountRegCodeJwtDto(
    @SerializedName("regcode")
    val regCode: String?,
    @SerializedName("deviceID")
    val deviceId: String?
)
