package com.valroto.android.velsavio.common.http.request

/**
 * One HTTP request for an HttpRequestExecutor to send. A null or empty url fails the request
 * before anything is sent; a null payload sends no body (an empty one for POST, PUT and PATCH).
 */
data class HttpRequest(
    val url: String?,
    val httpMethod: HttpMethod,
    val headers: Map<String, String>? = null,
    val requestPayload: RequestPayload? = null,
)
