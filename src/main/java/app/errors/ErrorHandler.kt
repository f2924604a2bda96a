/*
 * Maps errors to a Completable; isRecoverable defaults to true for any error.
 */
package app.errors

import io.reactivex.Completable

interface ErrorHandler {
    fun onError(error: Throwable): Completable

    fun isRecoverable(error: Throwable) = true
}
