/*
 * Runs submitted blocks either on one background thread or directly on the caller, and stops
 * running them once HeapErrorHandler reports shutdown. Construction registers the dispatcher as a
 * shutdown listener, and onShutdown then closes the executor.
 */
package app.heapinfo

import heap.FaultInjector
import heap.HeapErrorHandler
import heap.HeapErrorHandler.ShutdownListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class TaskDispatcher(private val mode: DispatchMode = DispatchMode.ASYNCHRONOUS)
    : ShutdownListener {

    enum class DispatchMode {
        ASYNCHRONOUS, SYNCHRONOUS;
    }

    init {
        HeapErrorHandler.addShutdownListener(this)
    }

    /**
     * Lazy, so synchronous mode creates no thread unless onShutdown or execute touches it.
     */
    private val executor : ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    private fun runSafely(block: () -> Unit) {
        // On thread shutdown, stop processing but propagate the signal.
        try {
            FaultInjector.injectFault(FaultInjector.FaultType.ASYNC_DISPATCH_FAULT)
            // Checked when the task runs rather than when it was queued, so tasks queued before
            // shutdown are dropped.
            if (HeapErrorHandler.isShuttingDown) {
                return
            }
            block()
        } catch(deathException: ThreadDeath) {
            throw deathException
        } catch (t: Throwable) {
            // Any other failure in a background block shuts the handler down instead of reaching
            // the caller.
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onShutdown() {
        when (mode) {
            DispatchMode.ASYNCHRONOUS -> synchronized(executor) { executor.shutdown() }
            DispatchMode.SYNCHRONOUS -> Unit
        }
    }

    fun execute(block: () -> Unit) {
        when (mode) {
            // Locking the same executor as onShutdown means no block is submitted after shutdown
            // has been called.
            DispatchMode.ASYNCHRONOUS -> synchronized(executor) {
                if (!executor.isShutdown) {
                    executor.execute { runSafely(block) }
                }
            }
            DispatchMode.SYNCHRONOUS -> {
                if (HeapErrorHandler.isShuttingDown) {
                    return
                }
                block()
            }
        }
    }
}
