/*
 * Holds a response's timestamp, numeric code, message and optional x-sig, each bound to its own
 * JSON key name.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseHeader(val timestamp: Long, @Json(name = "response_code") val code: Int,
                          @Json(name = "response_string") val response: String,
                          @Json(name = "x-sig") val xsig: String?)
