/*
 * Writes Android log messages under one shared tag and prefixes each with the file name and line
 * number of the calling code. It also reads single values from an optional string map.
 */
package com.valroto.android.video.player.listener.logging.utils

import android.util.Log

internal object DataDogLoggingUtils {

    const val DATADOG_LOGGING_VERSION = "v1"

    const val DATADOG_LOG_TAG = "DataDog"

    fun logDebug(message: String): Int = Log.d(
        "AndroidPlayer_$DATADOG_LOG_TAG",
        getCallingCodeInfo() + " =====> " + message
    )

    fun logError(message: String, throwable: Throwable? = null): Int = Log.e(
        "AndroidPlayer_$DATADOG_LOG_TAG",
        getCallingCodeInfo() + " ====> " + message,
        throwable
    )

    fun logInfo(message: String): Int = Log.i(
        "AndroidPlayer_$DATADOG_LOG_TAG",
        getCallingCodeInfo() + " =====> " + message
    )

    fun logWarning(message: String): Int = Log.w(
        "AndroidPlayer_$DATADOG_LOG_TAG",
        getCallingCodeInfo() + " =====> " + message
    )

    /**
     * Skips any frame named getThreadStackTrace, frames in Thread and frames in this object, so
     * the first frame left is the code that called a log method. Any exception gives null.
     */
    private fun getCallingStackTraceElement(): StackTraceElement? {
        try {
            val stackTraceElements = Thread.currentThread().stackTrace
            for (element: StackTraceElement in stackTraceElements) {
                if (element.methodName == "getThreadStackTrace") continue
                if (element.className == Thread::class.java.name) continue
                if (element.className == DataDogLoggingUtils::class.java.name) continue
                return element
            }
        } catch (exception: Exception) {
            /* no-op */
        }
        return null
    }

    private fun getCallingCodeInfo(): String {
        val stackTraceElement = getCallingStackTraceElement()
        // When no frame is found, both parts print as null, for example
        // fileName-null::lineNumber-null.
        return "fileName-" + stackTraceElement?.fileName + "::lineNumber-" + stackTraceElement?.lineNumber
    }

    @JvmStatic
    fun getDataDogLoggingData(
        data: HashMap<String, String>?,
        keyToFind: String
    ): String = data?.get(keyToFind) ?: "null"
}
