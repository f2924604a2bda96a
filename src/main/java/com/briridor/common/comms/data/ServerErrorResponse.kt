/*
 * Wraps an optional ServerErrorPayload under the response_header key. Static helpers build one
 * stamped with the current time, serialize it and parse it, all through one lazily created Moshi
 * adapter.
 */
package com.briridor.common.comms.data

import com.briridor.common.utility.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A class representing the server response in case of an error, with helper methods to create,
 * serialize and parse it.
 */
@JsonClass(generateAdapter = true)
class ServerErrorResponse {
    @Json(name = "response_header")
    var responseData: ServerErrorPayload?=null

    companion object {
        private val errorAdapter  = lazy {
            val moshi = Moshi.Builder().build()
            moshi.adapter(ServerErrorResponse::class.java)
        }
        private val adapter:JsonAdapter<ServerErrorResponse>
            get() = errorAdapter.value

        fun createError(code:Int, msg:String, status:Int) : ServerErrorResponse {
            val error = ServerErrorResponse()
            // The timestamp is epoch milliseconds taken from the system clock at creation.
            error.responseData = ServerErrorPayload(System.currentTimeMillis(), code, msg, status)
            return error
        }

        fun toJsonString(response: ServerErrorResponse):String {
            // The default writer leaves nulls out, so a response whose responseData is null
            // serializes to {}.
            return adapter.toJson(response)
        }

        fun parseResponse(json: String):ServerErrorResponse? {
            return try {
                adapter.fromJson(json)
            } catch (e: Exception) {
                Logger2.d(e)
                null
            }
        }
    }
}
