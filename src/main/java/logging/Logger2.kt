/*
 * Declares a leveled logging interface. Its cause-only and message-only overloads default to the
 * full throwable, message and arguments forms, so an implementer writes only the abstract methods.
 * The companion object is itself a Logger: it implements log by forwarding to logging.AppLogger.
 * It also exposes itself under several static field names for Java callers.
 */
package logging

interface Logger2 {
    /**
     * Passes null as the message, so only the throwable is supplied.
     */
    fun logFatalCause(th: Throwable?) = logFatal(th, null)
    /**
     * The cast to Throwable? selects the three-parameter overload instead of calling this method
     * again.
     */
    fun logFatal(msg: String?, vararg args: Any?) = logFatal(null as Throwable?, msg, *args)
    fun logFatal(exception: Throwable?, msg: String?, vararg data: Any?)
    fun logErrorCause(throwable: Throwable?) = logError(throwable, null)
    fun logError(msg: String?, vararg args: Any?) = logError(null as Throwable?, msg, *args)
    fun logError(throwable: Throwable?, msg: String?, vararg data: Any?)
    /**
     * Unlike the other Cause methods, this one has no default body.
     */
    fun logDebugCause(throwable: Throwable?)
    /**
     * Delegates to the three-parameter logWarnCause with a null message and no data.
     */
    fun logWarnCause(t: Throwable?) = logWarnCause(t, null)
    fun logWarnCause(t: Throwable?, msg: String?, vararg data: Any?)
    fun logWarn(msg: String?, vararg args: Any?) = logWarnCause(null, msg, *args)
    fun logInfo(msg: String, vararg data: Any?)
    fun logInfoDetail(msg: String, vararg data: Any?)
    fun logTraceCause(t: Throwable?, msg: String?, vararg data: Any?)
    fun logTrace(msg: String?, vararg args: Any?) = logTraceCause(null, msg, *args)
    fun logDebug(t: Throwable?, msg: String?, vararg data: Any?)
    fun logDebug(msg: String?, vararg args: Any?) = logDebug(null as Throwable?, msg, *args)
    fun logVerbose(msg: String, vararg data: Any?)

    /**
     * Forwards each call to [AppLogger] when it is made; the named handles are this same forwarder.
     */
    companion object : Logger {
        override fun log(level: LogLevel, throwable: Throwable?, tag: String?, message: String?, vararg args: Any?) =
            logging.AppLogger.log(level, throwable, tag, message, *args)

        // All seven fields point at this companion, so each one logs through the same log method.
        @JvmField val appLogger: Logger = this
        @JvmField val AppLogger: Logger = this
        @JvmField val DEFAULT: Logger = this
        @JvmField val INSTANCE: Logger = this
        @JvmField val instance: Logger = this
        @JvmField val log: Logger = this
        @JvmField val logger: Logger = this
    }
}
