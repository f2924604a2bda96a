package com.valroto.android.velsavio.core.http

/**
 * An HTTP status code with its reason phrase. Two instances are equal when code and message are,
 * so a code read from a response compares equal to the matching constant below.
 */
data class HttpStatusCode(val code: Int, val message: String) {

    /**
     * True for the 2xx range only; redirects such as 302 Found are not successful.
     */
    val isSuccessful: Boolean
        get() = code in 200..299

    companion object {
        val OK = HttpStatusCode(200, "OK")
        val Found = HttpStatusCode(302, "Found")
        val Unauthorized = HttpStatusCode(401, "Unauthorized")

        private val reasonPhrases: Map<Int, String> = mapOf(
            100 to "Continue",
            101 to "Switching Protocols",
            200 to "OK",
            201 to "Created",
            202 to "Accepted",
            203 to "Non-Authoritative Information",
            204 to "No Content",
            205 to "Reset Content",
            206 to "Partial Content",
            300 to "Multiple Choices",
            301 to "Moved Permanently",
            302 to "Found",
            303 to "See Other",
            304 to "Not Modified",
            307 to "Temporary Redirect",
            308 to "Permanent Redirect",
            400 to "Bad Request",
            401 to "Unauthorized",
            402 to "Payment Required",
            403 to "Forbidden",
            404 to "Not Found",
            405 to "Method Not Allowed",
            406 to "Not Acceptable",
            408 to "Request Timeout",
            409 to "Conflict",
            410 to "Gone",
            412 to "Precondition Failed",
            413 to "Payload Too Large",
            415 to "Unsupported Media Type",
            422 to "Unprocessable Entity",
            429 to "Too Many Requests",
            500 to "Internal Server Error",
            501 to "Not Implemented",
            502 to "Bad Gateway",
            503 to "Service Unavailable",
            504 to "Gateway Timeout",
        )

        /**
         * Pairs the code with its standard reason phrase, so fromStatusCode(200) == OK. A code
         * without a standard phrase keeps its number with the message "Unknown Status Code".
         */
        fun fromStatusCode(statusCode: Int): HttpStatusCode =
            HttpStatusCode(statusCode, reasonPhrases[statusCode] ?: "Unknown Status Code")
    }
}
