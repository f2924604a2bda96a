package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * Same keys as ResetRequestDto plus "brand"; all three fields are nullable.
 */
internal data class ResetRequestDtoV2(
    @JsonKey(value = "email")
    val email: String?,
    @JsonKey(value = "stationID")
    val stationId: String?,
    @JsonKey(value = "brand")
    val brand: String?
)
