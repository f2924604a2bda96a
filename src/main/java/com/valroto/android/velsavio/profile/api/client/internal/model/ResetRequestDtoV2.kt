/*
 * Gson request body pairing an email and a brand with a station id, which goes out under the wire
 * key "stationID"; all three fields are nullable.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class ResetRequestDtoV2(
    @SerializedName(value = "email")
    val email: String?,
    @SerializedName(value = "stationID")
    val stationId: String?,
    @SerializedName(value = "brand")
    val brand: String?
)
