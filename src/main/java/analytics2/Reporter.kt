package analytics2

import com.privoza.delta.analytics.model.LiveEpgMetricsData

/**
 * Live TV guide events that ReporterGroup fans out to each reporter.
 */
interface Reporter {
    fun onEpgDetailExpand(data: LiveEpgMetricsData)

    fun onEpgCellTap(data: LiveEpgMetricsData)

    fun onScheduleViewed()
}
