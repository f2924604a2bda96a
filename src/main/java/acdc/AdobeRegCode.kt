package acdc

import com.valroto.android.velsavio.auth.api.responses.AdobeRegCodeResponse
import serialization.JsonName

data class AdobeRegCode(
        @field:JsonName("authenticateURL")
        val adobeUrl: String,
        @field:JsonName("expires")
        val urlExpiration: Long,
        @field:JsonName("deviceInfo")
        val deviceInfo: String
) {
    /**
     * Missing response fields become empty strings or zero expiry, so this constructor never
     * passes null.
     */
    constructor(response: AdobeRegCodeResponse) : this(
            response.authenticateUrl ?: "",
            response.expires ?: 0,
            response.deviceInfo ?: ""
    )
}
