/*
 * Heartbeat request body that adds an integer delay, defaulting to 0, to the fields inherited from
 * RequestPayload.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartbeatRequestPayload : RequestPayload() {

    @Json(name ="delay")
    var delay : Int = 0

    companion object
}
