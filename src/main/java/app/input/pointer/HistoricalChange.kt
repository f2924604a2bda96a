/*
 * Holds one earlier timestamped position of a pointer, as kept in PointerInputEventData's
 * historical list.
 */
package app.input.pointer

internal class HistoricalChange(
    val uptimeMillis: Long,
    val position: androidx.compose.ui.geometry.Offset
) {
    override fun toString(): String {
        return "HistoricalChange(uptimeMillis=$uptimeMillis, position=$position)"
    }
}
