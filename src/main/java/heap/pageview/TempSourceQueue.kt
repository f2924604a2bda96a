/*
 * Buffers source operations in call order, then applies them to an AnalyticsTracker when replay is
 * called and empties the buffer.
 */
package heap.pageview

import analytics.api.AnalyticsTracker
import io.heap.core.api.plugin.contract.Source
import java.util.Date

class TempSourceQueue {

    /**
     * Each entry pairs an operation with its payload: a TempSource for ADD, a String name for
     * REMOVE. The safe casts in replay skip any payload of the wrong type.
     */
    private val pending = arrayListOf<Pair<Operation, Any>>()

    fun addSource(source: Source, isDefault: Boolean, timestamp: Date) {
        pending.add(Operation.ADD to TempSource(source, isDefault, timestamp))
    }

    fun replay(heapApi: AnalyticsTracker) {
        pending.forEach {
            if (it.first == Operation.ADD) {
                (it.second as? TempSource)?.run {
                    heapApi.setTracking(source, isDefault, timestamp)
                }
            } else if (it.first == Operation.REMOVE) {
                (it.second as? String)?.let { name -> heapApi.reset(name) }
            }
        }
        // After this, a second replay applies nothing until new sources are added.
        pending.clear()
    }

    private enum class Operation { ADD, REMOVE }

    private data class TempSource(val source: Source, val isDefault: Boolean, val timestamp: Date)
}
