/*
 * Base exception carrying a string error code beside the usual message and cause.
 */
package app.error3

abstract class ErrorCodeException(
        val code: String,
        message: String? = null,
        cause: Throwable? = null
) : Exception(message, cause)
