/*
 * Writes Yospace messages to Logcat under one tag at debug, warning or error level.
 */
package com.valroto.android.video.player.logging.logger

import android.util.Log

internal object YospaceLogger : IYospaceLogger {

    private const val TAG = "YOSPACE_LOGGER"

    override fun yospaceDebugLog(message: String) {
        Log.d(TAG, message)
    }

    override fun yospaceErrorLog(message: String) {
        // Error and warning lines get an AndroidPlayer prefix, but debug lines do not.
        Log.e(TAG, "AndroidPlayer -> $message")
    }

    override fun yospaceWarningLog(message: String) {
        Log.w(TAG, "AndroidPlayer -> $message")
    }
}
