/*
 * Models the server's reply to an event-log upload and parses it from a JSON string. parse creates
 * its Moshi adapter on first use and reuses it afterwards. Any exception while parsing is logged
 * and turned into null, so callers get null for both malformed input and a literal JSON null.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseHeader
import com.briridor.common.utility.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LogEventsResponse(
    @Json(name = "response_header") val header: ResponseHeader,
    @Json(name = "event_error") val errors: List<LogEventResponseItem>?
){
    companion object {
        private val responseAdapter by lazy {
            val moshi = Moshi.Builder().build()
            moshi.adapter(LogEventsResponse::class.java)
        }

        fun parse(json: String): LogEventsResponse?{
            return try {
                responseAdapter.fromJson(json)
            } catch (e: Exception){
                Logger2.logException(e)
                null
            }
        }
    }
}
