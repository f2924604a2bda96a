/*
 * Holds one process-wide visibility state and notifies registered ActionListeners when it changes.
 * addListener and updateState both run under one lock, so registration and notification never
 * interleave. getCurrentState and isForeground read the field without taking the lock. Each enum
 * value maps to a TrackProtos visibility value through toProto.
 */
package app.visibility

import io.heap.core.common.proto.TrackProtos
import java.util.concurrent.locks.ReentrantLock
import analytics.api.ActionListener
import app.logging4.Logger2 as HeapLogger

/**
 * Tracks foreground/background state of the application.
 */
object AppVisibility {
    enum class VisibilityState(private val protoValue: TrackProtos.Event.AppVisibility) {
        VISIBILITY_STATE_UNKNOWN(TrackProtos.Event.AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED),
        VISIBILITY_STATE_APP_FOREGROUND(TrackProtos.Event.AppVisibility.APP_VISIBILITY_FOREGROUNDED),
        VISIBILITY_STATE_APP_BACKGROUND(TrackProtos.Event.AppVisibility.APP_VISIBILITY_BACKGROUNDED);

        fun toProto(): TrackProtos.Event.AppVisibility {
            return protoValue
        }
    }

    /**
     * Being a set, adding an equal listener twice registers it only once.
     */
    private val visibilityListeners: MutableSet<ActionListener> = mutableSetOf()
    private var state: VisibilityState = VisibilityState.VISIBILITY_STATE_UNKNOWN
    /**
     * Fair mode hands the lock to waiting threads roughly in arrival order.
     */
    private val lock = ReentrantLock(true)

    fun addListener(listener: ActionListener) {
        runLocked {
            visibilityListeners.add(listener)
        }
    }

    private fun runLocked(body: () -> Unit) {
        lock.lock()
        try {
            body()
        } finally {
            lock.unlock()
        }
    }

    fun getCurrentState(): VisibilityState {
        return state
    }

    fun isForeground(): Boolean {
        return getCurrentState() == AppVisibility.VisibilityState.VISIBILITY_STATE_APP_FOREGROUND
    }

    fun updateState(visibilityState: VisibilityState) {
        runLocked {
            // Repeating the current state does nothing, so FOREGROUND followed by FOREGROUND
            // notifies listeners once.
            if (visibilityState != state) {
                state = visibilityState
                if (visibilityListeners.isNotEmpty()) {
                    HeapLogger.debug("Publishing change in app visibility state: $visibilityState")
                }
                // Listeners run on the updating thread while the lock is still held.
                visibilityListeners.forEach { listener ->
                    listener.handle(state)
                }
            }
        }
    }
}
