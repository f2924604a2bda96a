/*
 * Wraps a throwable into Status.Error without inspecting or altering it.
 */
package app.mpf.di

import app.result.Status

internal object ThrowableErrorResultMapper : (Throwable) -> Status<Nothing> {
    override operator fun invoke(throwable: Throwable): Status<Nothing> = Status.Error(throwable)
}
