/*
 * Runs on its own thread, posting a CallbackRunnable to the handler and waiting up to timeoutMs
 * for the handler's thread to execute it. Both threads share the callback's monitor: the watchdog
 * waits on it, and run() sets called and notifies under the same lock.
 */
package app.anr

import android.os.Handler

internal class AnrWatchdog(
    private val sdkCore: u8.b_2,
    private val handler: Handler,
    private val timeoutMs: Long = 5000L,
    private val pollIntervalMs: Long = 500L,
) : Runnable {

    /**
     * Volatile because stop() runs on another thread; the flag is only checked between rounds, so
     * stopping takes effect after the current wait or sleep.
     */
    @Volatile
    private var stopRequested: Boolean = false

    fun stop() { stopRequested = true }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun run() {
        while (!Thread.interrupted()) {
            if (stopRequested) {
                return
            }
            try {
                val callback = CallbackRunnable()
                // The lock is taken before posting, so the callback cannot notify before wait()
                // starts; its synchronized run() blocks until wait releases the monitor.
                synchronized(callback) {
                    // A false return from post ends the watchdog.
                    if (!handler.post(callback)) {
                        return
                    }
                    (callback as Object).wait(timeoutMs)
                    // No response on the handler's thread in time: report it, then wait for recovery
                    if (!callback.wasCalled()) {
                        // Waiting without a timeout afterwards means one stall yields one
                        // ThreadStallException rather than one per timeout.
                        val thread = handler.looper.thread
                        na.a_2.a(sdkCore)
                            .m("Application Not Responding", na.f_2.SOURCE, ThreadStallException(thread), emptyMap())
                        (callback as Object).wait()
                    }
                }
                if (pollIntervalMs > 0L) {
                    Thread.sleep(pollIntervalMs)
                }
            } catch (e: InterruptedException) {
                // An interrupt during either wait or the sleep ends the loop.
                break
            }
        }
    }

    class CallbackRunnable : Runnable {
        private var called: Boolean = false

        fun wasCalled(): Boolean = called

        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @Synchronized
        override fun run() {
            called = true
            (this as Object).notifyAll()
        }
    }
}
