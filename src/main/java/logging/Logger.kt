/*
 * Gives the app one logging interface whose many named entry points differ only in the level they
 * pass and whether a cause or format arguments come along; each lands in the five-argument log.
 * The default log formats through formatMessage and prints to logcat, while the companion is a
 * Logger that hands every call to the AppLogger object. A tagged view wraps any Logger and fills
 * in its tag wherever a call passed none, so the helpers below, which pass none, pick it up.
 */
package logging

import android.util.Log
import java.util.IllegalFormatException

/**
 * The app's logger. Every call funnels into [log] with its level, cause, tag and message, so an
 * implementation needs to override only that (or, for a narrow sink, [debug] and [error]).
 * The companion forwards to [AppLogger], so `Logger.error(it, "...")` logs through the app logger.
 */
interface Logger : Logger2 {

    /**
     * Without an override each line goes to logcat at the level's priority.
     */
    fun log(level: LogLevel, throwable: Throwable?, tag: String?, message: String?, vararg args: Any?) {
        // Arguments are applied only when given; with none the message is used as it stands, a
        // null message becoming an empty string.
        val text = formatMessage(message, args)
        // The cause follows a line break, so a call with only a throwable, such as log(e), logs an
        // empty first line and then the stack trace.
        val body = if (throwable == null) text else text + '\n' + Log.getStackTraceString(throwable)
        // A call with no tag is logged under "Logger"; every helper below passes none unless the
        // logger is a tagged view.
        Log.println(LogLevel.toPriority(level), tag ?: "Logger", body)
    }

    /**
     * Every call on the returned logger carries this tag, unless the call names its own.
     */
    fun tag(tag: String): Logger = TaggedView(this, tag)
    fun withTag(tag: String): Logger = tag(tag)
    fun forTag(tag: String): Logger = tag(tag)
    fun tagged(tag: String): Logger = tag(tag)
    fun logger(tag: String): Logger = tag(tag)

    /**
     * These call the virtual log with a null tag, so on a tagged view they carry its tag;
     * logVerbose is logged at Trace and logInfoDetail at Info.
     */
    override fun logFatal(exception: Throwable?, msg: String?, vararg data: Any?) = log(LogLevel.Fatal, exception, null, msg, *data)
    override fun logError(throwable: Throwable?, msg: String?, vararg data: Any?) = log(LogLevel.Error, throwable, null, msg, *data)
    override fun logDebugCause(throwable: Throwable?) = log(LogLevel.Debug, throwable, null, null)
    override fun logWarnCause(t: Throwable?, msg: String?, vararg data: Any?) = log(LogLevel.Warning, t, null, msg, *data)
    override fun logInfo(msg: String, vararg data: Any?) = log(LogLevel.Info, null, null, msg, *data)
    override fun logInfoDetail(msg: String, vararg data: Any?) = log(LogLevel.Info, null, null, msg, *data)
    override fun logTraceCause(t: Throwable?, msg: String?, vararg data: Any?) = log(LogLevel.Trace, t, null, msg, *data)
    override fun logDebug(t: Throwable?, msg: String?, vararg data: Any?) = log(LogLevel.Debug, t, null, msg, *data)
    override fun logVerbose(msg: String, vararg data: Any?) = log(LogLevel.Trace, null, null, msg, *data)

    fun trace(message: String?, vararg args: Any?) = log(LogLevel.Trace, null, null, message, *args)

    /**
     * The provider runs on every call, before log is reached, and its text is passed with no
     * arguments, so a '%' in it is never read as a format.
     */
    fun traceLazy(messageProvider: () -> String) = log(LogLevel.Trace, null, null, messageProvider())

    fun log(message: String?, vararg args: Any?) = log(LogLevel.Debug, null, null, message, *args)
    fun log(throwable: Throwable?, message: String?, vararg args: Any?) = log(LogLevel.Debug, throwable, null, message, *args)
    fun log(throwable: Throwable) = log(LogLevel.Debug, throwable, null, null)
    fun logMessage(message: String?) = log(LogLevel.Debug, null, null, message)
    fun logFormatted(message: String?, vararg args: Any?) = log(LogLevel.Debug, null, null, message, *args)
    fun logWithArgs(message: String?, vararg args: Any?) = log(LogLevel.Debug, null, null, message, *args)
    fun foxlog(message: String?, vararg args: Any?) = log(LogLevel.Debug, null, null, message, *args)
    fun debug(message: String, vararg args: Any?) = log(LogLevel.Debug, null, null, message, *args)
    /**
     * For a call such as debug("x", e), Kotlin picks this overload over the vararg one, because a
     * candidate without vararg wins, so e becomes the cause; error("x", e) resolves the same way.
     */
    fun debug(message: String, throwable: Throwable?) = log(LogLevel.Debug, throwable, null, message)
    fun d(message: String?, vararg args: Any?) = log(LogLevel.Debug, null, null, message, *args)

    fun info(message: String?, vararg args: Any?) = log(LogLevel.Info, null, null, message, *args)
    fun i(message: String?, vararg args: Any?) = log(LogLevel.Info, null, null, message, *args)
    fun i(message: String?, throwable: Throwable?) = log(LogLevel.Info, throwable, null, message)

    fun warn(message: String?, vararg args: Any?) = log(LogLevel.Warning, null, null, message, *args)
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = log(LogLevel.Warning, throwable, null, message, *args)
    fun warning(message: String?, vararg args: Any?) = log(LogLevel.Warning, null, null, message, *args)
    fun w(message: String?, vararg args: Any?) = log(LogLevel.Warning, null, null, message, *args)
    fun w(throwable: Throwable?, message: String?, vararg args: Any?) = log(LogLevel.Warning, throwable, null, message, *args)
    fun w(throwable: Throwable) = log(LogLevel.Warning, throwable, null, null)
    fun logWarning(message: String?, vararg args: Any?) = log(LogLevel.Warning, null, null, message, *args)
    fun logWarning(throwable: Throwable?, message: String?, vararg args: Any?) = log(LogLevel.Warning, throwable, null, message, *args)

    fun error(message: String, throwable: Throwable?) = log(LogLevel.Error, throwable, null, message)
    fun error(message: String?, vararg args: Any?) = log(LogLevel.Error, null, null, message, *args)
    fun error(throwable: Throwable?, msg: String?, vararg args: Any?) = log(LogLevel.Error, throwable, null, msg, *args)
    fun error(throwable: Throwable) = log(LogLevel.Error, throwable, null, null)
    fun errorf(throwable: Throwable?, format: String?, vararg args: Any?) = log(LogLevel.Error, throwable, null, format, *args)
    fun errorWithCause(throwable: Throwable?, message: String?) = log(LogLevel.Error, throwable, null, message)
    fun e(message: String?, vararg args: Any?) = log(LogLevel.Error, null, null, message, *args)
    fun e(message: String?, throwable: Throwable?) = log(LogLevel.Error, throwable, null, message)
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = log(LogLevel.Error, throwable, null, message, *args)
    fun e(throwable: Throwable) = log(LogLevel.Error, throwable, null, null)
    fun logError(throwable: Throwable) = log(LogLevel.Error, throwable, null, null)
    fun logErrorWithMessage(throwable: Throwable?, message: String?) = log(LogLevel.Error, throwable, null, message)
    fun logException(throwable: Throwable?) = log(LogLevel.Error, throwable, null, null)
    fun logException(throwable: Throwable?, message: String?) = log(LogLevel.Error, throwable, null, message)
    fun exception(throwable: Throwable?, message: String?) = log(LogLevel.Error, throwable, null, message)
    fun logThrowable(throwable: Throwable?) = log(LogLevel.Error, throwable, null, null)
    fun logThrowable(throwable: Throwable?, message: String?) = log(LogLevel.Error, throwable, null, message)
    fun logWithException(throwable: Throwable?, message: String?) = log(LogLevel.Error, throwable, null, message)
    fun report(throwable: Throwable?) = log(LogLevel.Error, throwable, null, null)

    /**
     * The call's own tag wins over the view's, so with chaining the last tag applied wins: for
     * logger.tag("A").tag("B").info("x") the outer view passes "B" to the inner one, which keeps
     * it, and the line is logged under "B".
     */
    private class TaggedView(private val logger: Logger, private val tag: String) : Logger, TaggedLogger {
        override fun log(level: LogLevel, throwable: Throwable?, tag: String?, message: String?, vararg args: Any?) =
            logger.log(level, throwable, tag ?: this.tag, message, *args)
    }

    /**
     * Because the companion is itself a Logger, helpers can be called on the interface name. The
     * qualified logging.AppLogger is needed because a bare AppLogger here would name the
     * companion's own field below, which is this companion.
     */
    companion object : Logger {
        override fun log(level: LogLevel, throwable: Throwable?, tag: String?, message: String?, vararg args: Any?) =
            logging.AppLogger.log(level, throwable, tag, message, *args)

        @JvmField val appLogger: Logger = this
        @JvmField val AppLogger: Logger = this
        @JvmField val DEFAULT: Logger = this
        @JvmField val INSTANCE: Logger = this
        @JvmField val instance: Logger = this
        @JvmField val logger: Logger = this
        @JvmField val root: Logger = this
    }
}

/**
 * Formats only when arguments are given. A message without a format specifier gets the
 * arguments appended, and one that does not match its arguments is logged unformatted
 * with them appended, so a bad pattern never throws from a log call.
 */
internal fun formatMessage(message: String?, args: Array<out Any?>): String {
    val text = message.orEmpty()
    if (args.isEmpty()) return text
    // Only text holding a '%' can carry a specifier, so formatting is tried only then: ("id %d",
    // 5) gives "id 5".
    if (text.contains('%')) {
        try {
            // String.format uses the default locale and ignores surplus arguments, so ("a %s", 1,
            // 2) gives "a 1" without throwing; a mismatch such as ("%d", "x") throws and falls
            // through.
            return String.format(text, *args)
        } catch (_: IllegalFormatException) {
        }
    }
    // Arguments are joined with spaces, a null as "null": ("%d", "x") gives "%d x" and ("done", 3,
    // null) gives "done 3 null".
    return text + " " + args.joinToString(" ")
}
