/*
 * Carries the details of a failed HTTP call: a required status code, plus an optional message,
 * timing and URL parts.
 */
package com.valroto.android.velsavio.core.http.error

import com.valroto.android.velsavio.core.http.HttpStatusCode

data class ErrorItem(
    val httpStatusCode: HttpStatusCode,
    val httpMessage: String? = null,
    val responseTimeInMillis: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
)
