package app.errors

import lv0.b_2

interface ErrorHandler {
    fun onError(error: Throwable): b_2

    /**
     * Every error counts as recoverable unless an implementation overrides this.
     */
    fun isRecoverable(error: Throwable) = true
}
