/*
 * Forwards Logger debug and error calls to Timber under one fixed tag, passing the format
 * arguments and the throwable through.
 */
package app.logging6

import logging.Logger

class LoggerAdapter : Logger {

    private val tag = "NationLogger"

    override fun debug(message: String, vararg args: Any?) {
        timber.log.Timber.tag(tag).d(message, *args)
    }

    override fun error(message: String, e: Throwable?) {
        timber.log.Timber.tag(tag).e(e, message)
    }
}
