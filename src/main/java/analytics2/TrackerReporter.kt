/*
 * Records only the Live TV schedule view, as a named screen through AnalyticsScreenTracker; both
 * guide hooks are empty.
 */
package analytics2

import analytics.screen.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.LiveEpgMetricsData

class TrackerReporter(private val tracker: AnalyticsScreenTracker) : Reporter {

    override fun onEpgDetailExpand(data: LiveEpgMetricsData) {
    }

    override fun onEpgCellTap(data: LiveEpgMetricsData) {
    }

    override fun onScheduleViewed() {
        tracker.trackScreen("Live TV Section Schedule", "delta:android:livetv:schedule")
    }
}
