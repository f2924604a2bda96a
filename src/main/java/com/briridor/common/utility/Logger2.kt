package com.briridor.common.utility

import android.content.Context
import android.util.Log
import java.util.IllegalFormatException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's log. Each line goes to every planted sink that takes its level; with no sink planted
 * nothing is written. Levels are Android log priorities (2 verbose up to 7 assert). A Throwable
 * given as the last argument is logged as the cause.
 */
object Logger2 {

    private const val TAG = "Virtuoso"

    abstract class Sink {
        open fun isLoggable(priority: Int): Boolean = true

        /**
         * Called once, when the sink is planted.
         */
        open fun attach(context: Context) {}

        abstract fun write(priority: Int, message: String, throwable: Throwable?)
    }

    /**
     * Writes every line to logcat.
     */
    open class DebugSink : Sink() {
        override fun write(priority: Int, message: String, throwable: Throwable?) {
            val body = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
            Log.println(priority, TAG, body)
        }
    }

    /**
     * Writes warnings and worse only.
     */
    class ReleaseSink : DebugSink() {
        override fun isLoggable(priority: Int): Boolean = priority >= Log.WARN
    }

    private val sinks = CopyOnWriteArrayList<Sink>()

    /**
     * Handles on the same log, for callers that hold it as an instance.
     */
    @JvmField val instance = this
    @JvmField val sink = this
    @JvmField val logger = this
    @JvmField val Entry = this

    fun plant(sink: Sink, context: Context) {
        sink.attach(context)
        sinks.add(sink)
    }

    fun count(): Int = sinks.size

    fun clear() = sinks.clear()

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = sinks.any { it.isLoggable(priority) }

    @JvmStatic
    fun isLevelEnabled(priority: Int): Boolean = isLoggable(priority)

    @JvmStatic
    fun shouldLog(priority: Int): Boolean = isLoggable(priority)

    /**
     * The detail categories are written along with verbose logging.
     */
    @JvmStatic
    fun isCategoryEnabled(category: Int): Boolean = isLoggable(Log.VERBOSE)

    @JvmStatic
    fun trace(message: String?, vararg args: Any?) = write(Log.VERBOSE, message, args)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, message, args)

    @JvmStatic
    fun logVerbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, message, args)

    @JvmStatic
    fun debugDetail(message: String?, vararg args: Any?) = write(Log.VERBOSE, message, args)

    @JvmStatic
    fun v(message: String?, vararg args: Any?) = write(Log.VERBOSE, message, args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun debugException(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun logDebug(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun d(throwable: Throwable) = write(Log.DEBUG, null, arrayOf(throwable))

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = write(Log.INFO, message, args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = write(Log.INFO, message, args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = write(Log.INFO, message, args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = write(Log.WARN, message, args)

    @JvmStatic
    fun warning(message: String?, vararg args: Any?) = write(Log.WARN, message, args)

    @JvmStatic
    fun logWarning(message: String?, vararg args: Any?) = write(Log.WARN, message, args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = write(Log.WARN, message, args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = write(Log.ERROR, message, args)

    @JvmStatic
    fun logError(message: String?, vararg args: Any?) = write(Log.ERROR, message, args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = write(Log.ERROR, message, args)

    @JvmStatic
    fun exception(throwable: Throwable?) = write(Log.ERROR, null, arrayOf(throwable))

    @JvmStatic
    fun logException(throwable: Throwable?) = write(Log.ERROR, null, arrayOf(throwable))

    @JvmStatic
    fun critical(message: String?, vararg args: Any?) = write(Log.ASSERT, message, args)

    /**
     * Formats the message only when it has a format specifier that fits the arguments; otherwise
     * the arguments are appended, so a log call never throws.
     */
    private fun write(priority: Int, message: String?, args: Array<out Any?>) {
        if (!isLoggable(priority)) return
        val throwable = args.lastOrNull() as? Throwable
        val params = if (throwable != null) args.copyOfRange(0, args.size - 1) else args
        var text = message.orEmpty()
        if (params.isNotEmpty()) {
            text = try {
                if (text.contains('%')) String.format(text, *params) else text + " " + params.joinToString(" ")
            } catch (_: IllegalFormatException) {
                text + " " + params.joinToString(" ")
            }
        }
        for (sink in sinks) {
            if (sink.isLoggable(priority)) {
                sink.write(priority, text, throwable)
            }
        }
    }
}
