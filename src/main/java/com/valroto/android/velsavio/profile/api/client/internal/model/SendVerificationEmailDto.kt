/*
 * Gson request body whose only field goes out under the key "stationID".
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class SendVerificationEmailDto(
    @SerializedName(value = "stationID")
    val stationId: String?
)
