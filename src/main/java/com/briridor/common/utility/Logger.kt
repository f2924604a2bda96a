/*
 * Forwards each call to its Logger2 counterpart, so sink filtering and level checks happen there;
 * messages are passed without format arguments.
 */
package com.briridor.common.utility

/**
 * The short form of [Logger2] for callers that log plain messages; every call goes to the same
 * sinks.
 */
object Logger {

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = Logger2.isLoggable(priority)

    @JvmStatic
    fun verbose(message: String?) = Logger2.verbose(message)

    @JvmStatic
    fun debug(message: String?) = Logger2.debug(message)

    /**
     * Without this branch a null throwable would reach Logger2 as an argument and be appended to
     * the text as null.
     */
    @JvmStatic
    @JvmOverloads
    fun log(message: String?, throwable: Throwable? = null) =
        if (throwable == null) Logger2.log(message) else Logger2.log(message, throwable)

    @JvmStatic
    fun info(message: String?) = Logger2.info(message)

    /**
     * Writes at info priority; Logger2 has no notice level.
     */
    @JvmStatic
    fun notice(message: String?) = Logger2.info(message)

    @JvmStatic
    fun warn(message: String?) = Logger2.warn(message)

    @JvmStatic
    fun warning(message: String?) = Logger2.warning(message)

    @JvmStatic
    @JvmOverloads
    fun error(message: String?, throwable: Throwable? = null) =
        if (throwable == null) Logger2.error(message) else Logger2.error(message, throwable)
}
