/*
 * Builds one PointerInputChange per pointer of an event and keeps the last state of each pressed
 * pointer id between calls, so that every change can carry previous time, position and pressed
 * values. processEvent reads the stored state, builds the change, then updates or drops the stored
 * state. clear empties it, so the next event treats every pointer as new.
 */
package app.input.pointer

import app.input.pointer.a0_2
import app.input.pointer.l0_2
import app.input.pointer.m0_2
import app.input.pointer.x_2

/**
 * Turns a pointer input event into [PointerInputChange]s, remembering the last state of every
 * pressed pointer so that the previous time, position and pressed state can be filled in.
 */
internal class PointerInputProcessor {
    private class PreviousPointerState(
        val uptime: Long,
        val position: androidx.compose.ui.geometry.Offset,
        val pressed: Boolean,
        val type: l0_2
    )

    /**
     * Holds only pointers that were pressed in their last event, in insertion order.
     */
    private val previousStates = linkedMapOf<x_2, PreviousPointerState>()

    fun clear() {
        previousStates.clear()
    }

    fun processEvent(
        pointerInputEvent: a0_2,
        positionCalculator: m0_2
    ): InternalPointerEvent {
        val changes = LinkedHashMap<x_2, PointerInputChange>(pointerInputEvent.b().size)

        val pointers = pointerInputEvent.b()
        for (index in 0 until pointers.size) {
            val pointer = pointers[index]

            val previousTime: Long
            val previousPosition: androidx.compose.ui.geometry.Offset
            val previousPressed: Boolean
            val previousState = previousStates[pointer.c()]
            // A pointer seen for the first time, or seen again after its release, gets its own
            // time and position as previous values and previousPressed false. For example, a fresh
            // press yields previousPressed false and pressed true.
            if (previousState == null) {
                previousTime = pointer.j()
                previousPosition = pointer.e()
                previousPressed = false
            } else {
                previousTime = previousState.uptime
                previousPressed = previousState.pressed
                previousPosition = positionCalculator.e(previousState.position)
            }

            // If an id repeats within one event, the later change overwrites the earlier one.
            changes[pointer.c()] = PointerInputChange(
                id = pointer.c(),
                uptimeMillis = pointer.j(),
                position = pointer.e(),
                pressed = pointer.a(),
                pressure = pointer.g(),
                previousUptimeMillis = previousTime,
                previousPosition = previousPosition,
                previousPressed = previousPressed,
                isConsumed = false,
                type = pointer.i(),
                historical = pointer.b(),
                scrollDelta = pointer.h()
            )

            // Store/remove state for next time.
            if (!pointer.a()) {
                previousStates.remove(pointer.c())
            } else {
                previousStates[pointer.c()] =
                    PreviousPointerState(pointer.j(), pointer.f(), pointer.a(), pointer.i())
            }
        }

        return InternalPointerEvent(changes, pointerInputEvent)
    }
}
