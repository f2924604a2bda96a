/*
 * Callback that tracks its stored columns, date, map and list as one event batch on each
 * invocation, with no reset step first.
 */
package app.pageview

import sdk.core.CursorColumns
import java.util.Date

internal class DeferredSessionCall(
    private val tracker: EventTracker,
    private val columns: CursorColumns,
    private val date: Date,
    private val map: Map<*, *>,
    private val list: List<*>,
) : () -> Unit {
    override fun invoke() {
        tracker.trackEventBatch(columns, date, map, list)
    }
}
