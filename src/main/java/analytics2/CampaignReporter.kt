/*
 * Reports only the Live TV schedule landing, as a screen view to the campaign tracker; the two
 * guide hooks do nothing.
 */
package analytics2

import app.metrics.LiveEpgMetricsData
import campaign.CampaignTracker
import javax.inject.Provider

class CampaignReporter(private val campaignEventTracker: Provider<CampaignTracker>) : Reporter {

    override fun onEpgDetailExpand(data: LiveEpgMetricsData) {
    }

    override fun onEpgCellTap(data: LiveEpgMetricsData) {
    }

    override fun onScheduleViewed() {
        val name = "Live TV Section Landing"
        val properties: Map<String?, Any> =
            mapOf("page_name" to "delta:android:livetv:schedule", "page_type" to "livetv:schedule")
        // The tracker is fetched from the Provider at each call, not at construction.
        campaignEventTracker.get().trackScreen(name, properties)
    }
}
