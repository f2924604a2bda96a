package app.util6

import retrofit2.HttpException

/**
 * Checks only the innermost cause, so a wrapped HTTP 424 still matches.
 */
fun Throwable.isFailedDependency(): Boolean {
    val rootCause = getRootCause()
    return rootCause is HttpException && rootCause.code() == 424
}

/**
 * Follows cause links until one has no cause.
 */
fun Throwable.getRootCause(): Throwable {
    val cause = this.cause
    return if (cause == null) this else cause.getRootCause()
}
