package com.valroto.android.velsavio.common.http.request

/**
 * What a request carries besides its headers: a body, an empty body, or query parameters that are
 * appended to the URL.
 */
sealed class RequestPayload {

    /**
     * A zero-length body with no media type.
     */
    object EmptyRequestPayload : RequestPayload()

    /**
     * A string body sent with the given media type; a null value sends an empty body.
     */
    data class StringRequestPayload(
        val contentType: String?,
        val value: String?,
    ) : RequestPayload()

    /**
     * Query parameters added to the URL as they are, so values must already be percent-encoded.
     */
    data class UrlQueryParameters(
        val queryParameters: Map<String, String?>,
    ) : RequestPayload()
}
