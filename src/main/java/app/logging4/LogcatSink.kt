/*
 * Writes log messages to Android's Logcat under the fixed tag "Heap", choosing the Log call by
 * level and ignoring any other level.
 */
package app.logging4

import android.util.Log

class LogcatSink : LogSink {
    override fun log(logLevel: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        // Example: tag "Net" and message "done" give "[Net] done"; a null tag leaves the message
        // unchanged.
        val formattedMessage = tag?.let { "[$it] $message" } ?: message
        when (logLevel) {
            LogLevel.TRACE -> Log.v("Heap", formattedMessage, throwable)
            LogLevel.DEBUG -> Log.d("Heap", formattedMessage, throwable)
            LogLevel.INFO -> Log.i("Heap", formattedMessage, throwable)
            LogLevel.WARN -> Log.w("Heap", formattedMessage, throwable)
            LogLevel.ERROR -> Log.e("Heap", formattedMessage, throwable)
            else -> { /* No-op */ }
        }
    }

    companion object
}
