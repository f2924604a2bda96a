/*
 * Fans each guide or schedule event out to every Reporter in the injected set, calling each in
 * turn on the caller's thread; an exception from one stops the rest.
 */
package analytics2

import com.privoza.delta.analytics.model.LiveEpgMetricsData

class ReporterGroup(private val reporters: Set<@JvmSuppressWildcards Reporter>) {

    fun notifyEpgCellTap(data: LiveEpgMetricsData) {
        reporters.forEach {
            it.onEpgCellTap(data)
        }
    }

    fun notifyEpgDetailExpand(data: LiveEpgMetricsData) {
        reporters.forEach {
            it.onEpgDetailExpand(data)
        }
    }

    fun notifyScheduleViewed() {
        reporters.forEach {
            it.onScheduleViewed()
        }
    }
}
