package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * Only the station is sent, serialized under the key "stationID".
 */
internal data class SendVerificationEmailDto(
    @JsonKey(value = "stationID")
    val stationId: String?
)
