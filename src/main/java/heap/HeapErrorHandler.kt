/*
 * Lets SDK parts register callbacks that run when a fatal error shuts the SDK down. shutDown logs
 * the error, sets an atomic flag and notifies a snapshot of the registered listeners;
 * registrations made after shutdown starts are dropped.
 */
package heap

import app.logging4.Logger2
import java.util.concurrent.atomic.AtomicBoolean

object HeapErrorHandler {

    private val shuttingDown = AtomicBoolean(false)
    private val listeners: MutableList<ShutdownListener> = ArrayList()

    fun addShutdownListener(listener: ShutdownListener) {
        synchronized(listeners) {
            if (!isShuttingDown) {
                listeners.add(listener)
            }
        }
    }

    fun shutDown(t: Throwable) {
        Logger2.error("An unexpected error occurred. Heap SDK is shutting down.", throwable = t)
        // getAndSet makes only the first shutDown call notify listeners; later calls only log.
        if (!shuttingDown.getAndSet(true)) {
            // The list is copied under the lock, so callbacks run without holding it.
            synchronized(listeners) { listeners.toList() }.forEach {
                it.onShutdown()
            }
        }
    }

    val isShuttingDown: Boolean
        get() = shuttingDown.get()

    fun interface ShutdownListener {
        fun onShutdown()
    }
}
