package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Field names come from the SerializedName values; note the wire key is "stationID", not "stationId".
 */
internal data class ResetRequestDto(
    @SerializedName(value = "email")
    val email: String?,
    @SerializedName(value = "stationID")
    val stationId: String?
)
