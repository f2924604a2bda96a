package com.valroto.android.velsavio.core.response

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

/**
 * This sealed class wraps the response data from a request
 */
sealed class VelsaVioResponse<out T : EmptyStateInfo> {

    /**
     * This inner class wraps a successful response from a request
     * @param httpStatusCode The status code of the HTTP request
     * @param response The response from the request
     * It contains the following methods:
     * getIdentifier() Get the identifier to associate with the request
     * getHeaders() Get the HTTP response headers, if applicable
     */
    data class Success<out T : EmptyStateInfo>(
        val httpStatusCode: HttpStatusCode,
        val response: T,
        val identifier: String? = null,
        val headers: Map<String, String>? = null
    ) : VelsaVioResponse<T>()

    /**
     * This inner class wraps an error response from a request
     * @param exception The exception thrown by the request
     * It contains the following methods:
     * getIdentifier() Get the identifier to associate with the request
     */
    data class Failure<out T : EmptyStateInfo>(
        val exception: VelsaVioErrorItem,
        val identifier: String? = null
    ) : VelsaVioResponse<T>()
}
