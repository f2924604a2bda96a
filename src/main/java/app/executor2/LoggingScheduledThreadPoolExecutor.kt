/*
 * Scheduled executor that sends every finished task, wrapped as a future by the pool, to
 * logExecutionResult so its failure is logged.
 */
package app.executor2

import app.logging.InternalLogger
import java.util.concurrent.ScheduledThreadPoolExecutor

class LoggingScheduledThreadPoolExecutor(
    corePoolSize: Int,
    private val logger: InternalLogger,
) : ScheduledThreadPoolExecutor(corePoolSize) {

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        logExecutionResult(r, t, logger)
    }
}
