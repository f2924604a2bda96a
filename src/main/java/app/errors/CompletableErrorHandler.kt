package app.errors

import lv0.b_2

class CompletableErrorHandler : ErrorHandler {
    /**
     * The error is ignored; the same b_2.f() result is returned for any error.
     */
    override fun onError(error: Throwable): b_2 {
        return b_2.f()
    }
}
