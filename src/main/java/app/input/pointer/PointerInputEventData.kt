package app.input.pointer

/**
 * As a data class, equality compares every field, including the historical list.
 */
internal data class PointerInputEventData(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: g1.f_2,
    val position: g1.f_2,
    val down: Boolean,
    val pressure: Float,
    val type: PointerType,
    val issuesEnterExit: Boolean,
    val historical: List<HistoricalChange>,
    val scrollDelta: g1.f_2,
)
