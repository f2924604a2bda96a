package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * Field names come from the JsonKey values; note the wire key is "stationID", not "stationId".
 */
internal data class ResetRequestDto(
    @JsonKey(value = "email")
    val email: String?,
    @JsonKey(value = "stationID")
    val stationId: String?
)
