/*
 * Represents an HTTP call as idle, pending, or failed with its error.
 */
package app.content2

sealed class HttpResult {
    object HttpIdle: HttpResult()
    object HttpPending: HttpResult()
    data class Error(val error: Throwable, val responseCode: Int = 0) : HttpResult()
}
