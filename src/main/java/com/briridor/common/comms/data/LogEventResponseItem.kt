/*
 * One result entry that pairs an event UUID with an error reason; both are required strings.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogEventResponseItem(
        @Json(name = "event_uuid")val eventUuid : String,
        @Json(name = "error_reason")val errorReason : String)
