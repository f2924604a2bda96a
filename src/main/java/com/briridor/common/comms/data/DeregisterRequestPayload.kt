package com.briridor.common.comms.data

import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class contains the deviceId to be sent to the server in the request
 * to deregister this device
 *
 * @property deviceIdVal the device id to be deregistered
 */
@JsonClass(generateAdapter = true)
class DeregisterRequestPayload(
    @Json(name = "device_id") val deviceIdVal: String
) : RequestPayload() {
    /**
     * The empty companion gives callers a place to attach extension functions.
     */
    companion object
}
