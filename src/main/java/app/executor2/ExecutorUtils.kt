/*
 * Helpers for executor threads: one turns a finished task's outcome into a logged error, and one
 * sleeps while keeping the thread's interrupt status. logExecutionResult takes the failure from
 * the Throwable the pool passes in, or reads it from a completed Future. sleepQuietly's return
 * value tells the caller whether the sleep was cut short by an interrupt.
 */
package app.executor2

import app.logging.InternalLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

fun logExecutionResult(r: Runnable?, t: Throwable?, logger: InternalLogger) {
    var thrownException = t
    // Tasks run through submit() keep their exception inside the Future, so t arrives null. Only a
    // done future is read, so get() never blocks here.
    if (thrownException == null && r is Future<*> && r.isDone) {
        try {
            r.get()
        } catch (ce: CancellationException) {
            thrownException = ce
        } catch (ee: ExecutionException) {
            // This unwraps the task's own exception. If the cause is null, nothing is logged.
            thrownException = ee.cause
        } catch (ie: InterruptedException) {
            // restore the interrupted flag
            try {
                // get() cleared the interrupt flag when it threw, so it is set again to let the
                // pool thread see it.
                Thread.currentThread().interrupt()
            } catch (se: SecurityException) {
                logger.log(
                    level = InternalLogger.Level.ERROR,
                    target = InternalLogger.Target.MAINTAINER,
                    message = { "Thread was unable to set its own interrupted state" },
                    throwable = se,
                )
            }
        }
    }
    thrownException?.let { throwable ->
        logger.log(
            level = InternalLogger.Level.ERROR,
            target = listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
            message = { "Uncaught exception during the task execution" },
            throwable = throwable,
        )
    }
}

fun sleepQuietly(
    time: Long,
    internalLogger: InternalLogger,
): Boolean =
    try {
        Thread.sleep(time)
        // The result means "was interrupted", so a full sleep returns false.
        false
    } catch (e: InterruptedException) {
        try {
            Thread.currentThread().interrupt()
        } catch (se: SecurityException) {
            internalLogger.log(
                level = InternalLogger.Level.ERROR,
                target = InternalLogger.Target.MAINTAINER,
                message = { "Thread was unable to set its own interrupted state" },
                throwable = se,
            )
        }
        // A true result lets callers such as awaitCompletion stop waiting early.
        true
    } catch (e: IllegalArgumentException) {
        internalLogger.log(
            level = InternalLogger.Level.WARN,
            target = InternalLogger.Target.MAINTAINER,
            message = { "Thread tried to sleep for a negative amount of time" },
            throwable = e,
        )
        // A negative time is logged only. It counts as not interrupted, so the caller keeps going.
        false
    }
