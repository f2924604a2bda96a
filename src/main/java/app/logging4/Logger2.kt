/*
 * A process-wide logger that filters calls by a mutable minimum level and forwards the rest to one
 * sink, which starts as a Logcat sink. Each level method calls the sink only when minLevel
 * compares greater than or equal to that method's level.
 */
package app.logging4

object Logger2 {
    var minLevel: LogLevel = LogLevel.INFO
    private var sink: LogSink = LogcatSink()

    fun debug(message: String, tag: String? = null, throwable: Throwable? = null) {
        if (minLevel >= LogLevel.DEBUG) sink.log(LogLevel.DEBUG, message, tag, throwable)
    }

    fun error(message: String, tag: String? = null, throwable: Throwable? = null) {
        if (minLevel >= LogLevel.ERROR) sink.log(LogLevel.ERROR, message, tag, throwable)
    }

    fun info(message: String, tag: String? = null, throwable: Throwable? = null) {
        if (minLevel >= LogLevel.INFO) sink.log(LogLevel.INFO, message, tag, throwable)
    }

    fun trace(message: String, tag: String? = null, throwable: Throwable? = null) {
        if (minLevel >= LogLevel.TRACE) sink.log(LogLevel.TRACE, message, tag, throwable)
    }

    /**
     * The message lambda runs only after the level check passes, so building a costly string is
     * skipped when trace output is filtered out.
     */
    fun traceLazy(tag: String? = null, throwable: Throwable? = null, messageProvider: () -> String) {
        if (minLevel >= LogLevel.TRACE) trace(messageProvider(), tag, throwable)
    }

    fun warn(message: String, tag: String? = null, throwable: Throwable? = null) {
        if (minLevel >= LogLevel.WARN) sink.log(LogLevel.WARN, message, tag, throwable)
    }
}
