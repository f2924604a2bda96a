/*
 * Registration-code data that Gson can fill from JSON keys, or that can be built from an
 * AdobeRegCodeResponse.
 */
package com.privoza.delta.acdcauth.data

import com.valroto.android.velsavio.auth.api.responses.AdobeRegCodeResponse
import com.google.gson.annotations.SerializedName

data class AdobeRegCode(

        @SerializedName("authenticateURL")
        val adobeUrl: String,

        @SerializedName("expires")
        val urlExpiration: Long,

        @SerializedName("deviceInfo")
        val deviceInfo: String
) {
        /**
         * Null response fields become defaults instead of failing: an empty string for a missing
         * URL or device info, and 0 for a missing expiry.
         */
        constructor(response: AdobeRegCodeResponse) : this(
                response.authenticateUrl ?: "",
                response.expires ?: 0,
                response.deviceInfo ?: "")
}
