package app.braze2

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import kotlinx.coroutines.CoroutineScope

// Runs the block, logging and reporting any exception instead of letting it propagate.
internal suspend inline fun safeInvoke(scope: CoroutineScope, block: () -> Any, errorHandler: ErrorHandler, tag: String) {
    try {
        block()
    } catch (e: Exception) {
        scope.brazelog(BrazeLogger.Priority.E, e, BrazeLogMessage(tag))
        errorHandler.onError(e)
    }
}
