/*
 * An exception whose stack trace is copied from the given thread.
 */
package app.anr

internal class ThreadStallException(thread: Thread) : Exception() {
    init {
        stackTrace = thread.stackTrace
    }
}
