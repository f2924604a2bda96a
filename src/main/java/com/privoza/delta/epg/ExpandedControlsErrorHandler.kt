/*
 * Error callback that logs any throwable as a failure to open expanded controls.
 */
package com.privoza.delta.epg

import logging.Logger

internal object ExpandedControlsErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.logError(error, "Failed to open expanded controls")
    }
}
