/*
 * Callback that tracks its stored event batch, first resetting the tracker's info builder when the
 * columns' state is enabled and options.b() holds; the batch is tracked whether or not the reset
 * happens.
 */
package app.pageview

import io.heap.core.Options
import sdk.core.CursorColumns
import java.util.Date

internal class ConditionalSessionCall(
    private val columns: CursorColumns,
    private val options: Options,
    private val tracker: EventTracker,
    private val date: Date,
    private val map: Map<*, *>,
    private val list: List<*>,
) : () -> Unit {
    override fun invoke() {
        if (columns.state().isEnabled() && options.b()) {
            tracker.getInfoBuilderOf().reset()
        }
        tracker.trackEventBatch(columns, date, map, list)
    }
}
