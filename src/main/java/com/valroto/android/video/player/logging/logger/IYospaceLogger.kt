package com.valroto.android.video.player.logging.logger

/**
 * Debug, error and warning logging for the Yospace ad session flow.
 */
interface IYospaceLogger {
    fun yospaceDebugLog(message: String)

    fun yospaceErrorLog(message: String)

    fun yospaceWarningLog(message: String)
}
