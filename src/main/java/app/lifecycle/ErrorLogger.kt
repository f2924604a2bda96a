/*
 * Logs any throwable it receives as an error, serving as an Rx error handler.
 */
package app.lifecycle

import logging.Logger2 as AppLog

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLog.logger.error(e, "Something strange happened when incrementing the counter")
    }
}
