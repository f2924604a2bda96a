package com.valroto.android.velsavio.common.http.response

import com.valroto.android.velsavio.core.http.HttpStatusCode

/**
 * A successful HTTP response as the executor hands it on: with the body as a string, or without
 * one when the body was empty. The headers are null when they were not recorded.
 */
sealed class ResponseItem(
    open val statusCode: HttpStatusCode,
    open val headers: Map<String, String>?,
) {

    data class StringResponseItem(
        override val statusCode: HttpStatusCode,
        val response: String,
        override val headers: Map<String, String>? = null,
    ) : ResponseItem(statusCode, headers)

    data class EmptyResponseItem(
        override val statusCode: HttpStatusCode,
        override val headers: Map<String, String>? = null,
    ) : ResponseItem(statusCode, headers)
}
