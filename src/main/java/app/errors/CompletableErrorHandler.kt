package app.errors

import io.reactivex.Completable

class CompletableErrorHandler : ErrorHandler {
    /**
     * The error is ignored; the same Completable.complete() result is returned for any error.
     */
    override fun onError(error: Throwable): Completable {
        return Completable.complete()
    }
}
