package com.briridor.common.comms.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing the response header for server errors.
 */
@JsonClass(generateAdapter = true)
data class ServerErrorPayload(
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "response_code")
    val code: Int,
    @Json(name = "response_string")
    val message: String,
    @Json(name = "status_code")
    var status: Int?=null
) {
    /**
     * Empty companion lets callers attach extension functions to ServerErrorPayload.
     */
    companion object
}
