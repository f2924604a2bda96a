/*
 * Turns any throwable into a Status.Error carrying that same throwable.
 */
package app.mpf.di

import app.result.Status

internal object FallbackErrorResultMapper : (Throwable) -> Status<Nothing> {
    override operator fun invoke(throwable: Throwable): Status<Nothing> = Status.Error(throwable)
}
