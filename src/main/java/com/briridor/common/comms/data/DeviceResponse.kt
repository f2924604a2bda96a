/*
 * Holds a parsed device reply: a response header, a device list and one device-information record,
 * each read from its snake_case JSON key, with a lenient parse entry point in the companion.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.briridor.common.utility.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DeviceResponse(@Json(name="response_header") val header : ResponseHeader,
                          @Json(name="devices") val devices : List<ResponseDeviceInfo>,
                          @Json(name="device_information") val deviceInfo : ResponseDeviceInfo)  {

    companion object {
        /**
         * Built once on first use and then reused by every fromJson2 call.
         */
        private val responseAdapter: JsonAdapter<DeviceResponse> by lazy { Moshi.Builder().build().adapter(DeviceResponse::class.java) }

        fun fromJson2(json: String): DeviceResponse? {
            return try {
                responseAdapter.fromJson(json)
            } catch (e: Exception) {
                // Any parse failure is logged and turned into null, so callers null-check instead
                // of catching.
                Logger2.logException(e)
                null
            }
        }
    }
}
