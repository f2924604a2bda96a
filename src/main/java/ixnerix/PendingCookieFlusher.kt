/*
 * Drains per-key hit counts from its own cookie store and records one event at the given time for
 * each counted hit.
 */
package ixnerix

import analytics.api.AnalyticsTracker
import androidx.appcompat.app.a0_2
import java.util.Date

class PendingCookieFlusher {
    private val store = WebCookieStore()

    fun flush(heapApi: AnalyticsTracker, now: Date) {
        store.drainCounts().forEach { (screenKey, hitCount) ->
            repeat(hitCount) {
                a0_2.a(screenKey)
                heapApi.recordEvent(null, now)
            }
        }
    }
}
