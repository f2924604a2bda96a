/*
 * Wraps any throwable in a Status.Error, typed as Status of Nothing.
 */
package app.mpf.di

import app.result.Status

internal object ErrorResultMapper : (Throwable) -> Status<Nothing> {
    override operator fun invoke(throwable: Throwable): Status<Nothing> = Status.Error(throwable)
}
