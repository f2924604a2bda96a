/*
 * Snapshot of one pointer in a raw event: screen and local positions, down state, pressure, type,
 * earlier positions and scroll delta.
 */
package app.input.pointer

internal data class PointerInputEventData(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: androidx.compose.ui.geometry.Offset,
    val position: androidx.compose.ui.geometry.Offset,
    val down: Boolean,
    val pressure: Float,
    val type: PointerType,
    val issuesEnterExit: Boolean,
    val historical: List<HistoricalChange>,
    val scrollDelta: androidx.compose.ui.geometry.Offset,
)
