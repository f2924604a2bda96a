/*
 * Waits on a latch up to the timeout; a null latch is skipped, and interruption is logged and
 * swallowed.
 */
package app.util6

import logging.Logger2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

fun CountDownLatch?.awaitLatch(
    timeout: Long,
    timeUnit: TimeUnit,
    logTag: String
) {
    this?.let { latch ->
        try {
            latch.await(timeout, timeUnit)
        } catch (e: InterruptedException) {
            Logger2.tag(logTag)
                .logThrowable(e, "Interrupted await for $logTag")
        }
    }
}
