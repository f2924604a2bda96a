/*
 * Represents a failure as one of two closed cases: an exception with HTTP error details, or an
 * exception alone.
 */
package com.valroto.android.velsavio.core.http.error

sealed class VelsaVioErrorItem(
    val exception: Exception,
) {
    class HttpErrorItem(
        val errorItem: ErrorItem,
        exception: Exception,
    ) : VelsaVioErrorItem(exception)

    class GenericErrorItem(exception: Exception) : VelsaVioErrorItem(exception)
}
