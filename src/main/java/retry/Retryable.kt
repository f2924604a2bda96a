package retry

import app.util6.ExceptionMappers

/**
 * Same answer as ExceptionMappers.isRetryable, read as a property.
 */
val Throwable.isRetryable: Boolean
    get() = ExceptionMappers.isRetryable(this)
