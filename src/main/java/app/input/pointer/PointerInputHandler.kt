package app.input.pointer

/**
 * Feeds raw pointer events through pointerEventProcessor, hit-tests pointers against root, records
 * each hit under its pointer id in hitPathTracker, then dispatches.
 */
internal class PointerInputHandler(private val root: w1.c0_2) {
    private val hitPathTracker = HitPathTracker(root.q())

    private val pointerEventProcessor = PointerInputProcessor()
    private val hitResults = w1.p_2()
    /**
     * True only while processPointerEvent runs; a re-entrant call returns a result with both flags
     * false, and reset is skipped.
     */
    private var isProcessing = false

    fun processPointerEvent(
        pointerEvent: app.input.pointer.PointerInputEvent,
        positionCalculator: PositionCalculator,
        isExternal: Boolean
    ): Int {
        // 检查递归调用和处理状态
        if (isProcessing) return ProcessResult.pack(dispatchedToSomething = false, anyMovementConsumed = false)

        return try {
            isProcessing = true
            // Hit testing below reads this processed event's changes, so conversion must come
            // first.
            val event = pointerEventProcessor.processEvent(pointerEvent, positionCalculator)

            // While hovering every change is hit-tested again; otherwise only changes that have
            // just gone down are.
            val isHover = event.changes.values.none { it.pressed || it.previousPressed }

            event.changes.values.forEach { pointerInputChange ->
                if (isHover || (pointerInputChange.pressed && !pointerInputChange.previousPressed)) {
                    val isTouchEvent = pointerInputChange.type == PointerType.Touch
                    root.y0(
                        pointerInputChange.position,
                        hitResults,
                        isTouchEvent
                    )
                    if (hitResults.isNotEmpty()) {
                        hitPathTracker.addHitPath(pointerInputChange.id, hitResults)
                        // hitResults is shared across changes; clearing it after recording keeps
                        // one pointer's hits out of the next pointer's path.
                        hitResults.clear()
                    }
                }
            }
            val dispatchedToSomething = hitPathTracker.dispatchChanges(event, isExternal)
            // Movement consumption is checked only when the event as a whole was not consumed;
            // otherwise this is false.
            val anyMovementConsumed = if (!event.isConsumed) {
                event.changes.values.any { it.positionChanged() && it.isConsumed }
            } else false

            ProcessResult.pack(dispatchedToSomething, anyMovementConsumed)
        } finally {
            // Runs even when processing throws, so later events are not rejected as re-entrant.
            isProcessing = false
        }
    }

    fun reset() {
        if (!isProcessing) {
            pointerEventProcessor.clear()
            hitPathTracker.clear()
        }
    }
}
