package app.mpf.di

import app.result.Status

internal object ThrowableErrorResultMapper : (Throwable) -> Status {
    override operator fun invoke(throwable: Throwable): Status = Status.Error(throwable)
}
