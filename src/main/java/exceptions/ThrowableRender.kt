package exceptions

/**
 * The throwable as text for display: its class, message, stack trace and causes.
 */
fun Throwable.render(): String = stackTraceToString()
