/*
 * Holds either a loading state or an error that carries only its cause.
 */
package app.auth4

sealed class ThrowableResult {
    data class Error(val throwable: Throwable) : ThrowableResult()

    object Loading : ThrowableResult()
}
