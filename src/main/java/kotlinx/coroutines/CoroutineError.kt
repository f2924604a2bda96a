/*
 * An Error subclass whose constructor always requires a message and cause.
 */
package kotlinx.coroutines

class CoroutineError(message: String, cause: Throwable) : Error(message, cause)
