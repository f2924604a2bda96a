/*
 * Three required, mutable strings that Gson serializes under the snake_case keys device_code,
 * grant_type and code_verifier.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class GetMagicLinkTokensDto(

    @SerializedName("device_code")
    var deviceCode: String,

    @SerializedName("grant_type")
    var grantType: String,

    @SerializedName("code_verifier")
    var codeVerifier: String
)
