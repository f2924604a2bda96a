/*
 * Pairs the per-pointer changes with the raw PointerInputEvent they came from, exposing its
 * MotionEvent and a mutable consumed flag.
 */
package app.input.pointer

import android.view.MotionEvent

internal class InternalPointerEvent(
    val changes: Map<PointerId, PointerInputChange>,
    val pointerInputEvent: PointerInputEvent
) {
    var isConsumed = false
    val motionEvent: MotionEvent
        get() = pointerInputEvent.motionEvent

    /** Whether the pointer with [pointerId] issues enter / exit events. */
    fun isIssuesEnterExit(pointerId: PointerId): Boolean {
        // A pointer id absent from the raw event's pointers gives false.
        return pointerInputEvent.pointers.find { it.id == pointerId }?.issuesEnterExit ?: false
    }
}
