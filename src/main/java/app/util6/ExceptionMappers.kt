package app.util6

import app.error3.ErrorCodeException
import com.privoza.delta.commonuilib.erroraware.modules.error.ErrorMapper
import retrofit2.HttpException

/**
 * Brings a throwable into the form the error adapters key on, and tells which failures a caller
 * may retry.
 */
object ExceptionMappers : ErrorMapper {

    /**
     * Gives the outermost HttpException or ErrorCodeException in the cause chain, so a wrapped
     * one matches at any depth; a chain holding neither is returned unchanged.
     */
    override fun map(error: Throwable): Throwable {
        var current: Throwable? = error
        while (current != null) {
            if (current is HttpException || current is ErrorCodeException) {
                return current
            }
            current = current.cause
        }
        return error
    }

    /**
     * Only a failed dependency (HTTP 424 at the root cause) is retryable: the request failed on
     * an earlier step, so redoing that step and trying again may succeed.
     */
    fun isRetryable(error: Throwable): Boolean = error.isFailedDependency()
}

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
