/*
 * Holds the server's register reply as a response header plus device information, and turns a JSON
 * string into it through a Moshi adapter that is built once, on first use.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.briridor.common.utility.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Representation of the register response returned from the server, parsed with moshi.
 */
@JsonClass(generateAdapter = true)
internal data class RegisterResponse(
    @Json(name = "response_header")
    val header: ResponseHeader,
    @Json(name = "device_information")
    val deviceInfo: ResponseDeviceInfo)
{

    companion object {
        // Parsing failures are logged and reported as a null result.
        private val responseAdapter  = lazy {
            // No factories are added, so Moshi finds the adapter generated for the @JsonClass
            // annotation.
            val moshi = Moshi.Builder().build()
            moshi.adapter(RegisterResponse::class.java)
        }
        private val adapter:JsonAdapter<RegisterResponse>
            get() = responseAdapter.value

        fun parseResponse(json: String):RegisterResponse? {
            return try {
                // A body that lacks response_header or device_information throws here and so
                // yields null.
                adapter.fromJson(json)
            } catch (e:Exception) {
                Logger2.d(e)
                null
            }
        }
    }
}
