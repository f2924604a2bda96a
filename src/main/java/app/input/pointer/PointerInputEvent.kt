/*
 * One raw input event: its uptime, per-pointer data and the Android MotionEvent behind it.
 */
package app.input.pointer

import android.view.MotionEvent

internal class PointerInputEvent(
    val uptimeMillis: Long,
    val pointers: List<PointerInputEventData>,
    val motionEvent: MotionEvent
)
