/*
 * Holds a registration code result, either read by Gson through the JSON names or built from a
 * response object.
 */
package acdc

import com.valroto.android.velsavio.auth.api.responses.AdobeRegCodeResponse
import com.google.gson.annotations.SerializedName

data class AdobeRegCode(
        @field:SerializedName("authenticateURL")
        val adobeUrl: String,
        @field:SerializedName("expires")
        val urlExpiration: Long,
        @field:SerializedName("deviceInfo")
        val deviceInfo: String
) {
    /**
     * Null response fields become an empty string or 0, so every field here stays non-null.
     */
    constructor(response: AdobeRegCodeResponse) : this(
            response.authenticateUrl ?: "",
            response.expires ?: 0,
            response.deviceInfo ?: ""
    )
}
