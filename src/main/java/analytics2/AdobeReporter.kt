/*
 * Turns live TV guide and schedule events into Adobe analytics calls through an AnalyticsSink. A
 * cell tap becomes a keyed map of page fields passed to report. A schedule view becomes an
 * AdobeMetricsEvent passed to dispatch. Expanding a guide detail sends nothing.
 */
package analytics2

import android.app.Application
import app.adobe.AdobeContextProvider
import app.analytics11.AdobeMetricsEvent
import app.analytics11.AnalyticsSink
import app.analytics11.AnalyticsUtils
import app.analytics3.AnalyticsTracker
import app.analytics8.AnalyticsDataProvider
import app.metrics.LiveEpgMetricsData
import app.network3.ProfileManager

class AdobeReporter(
    context: Application,
    private val adobeHelper: AnalyticsSink,
    private val profileManager: ProfileManager,
    private val analyticsDataProvider: AnalyticsDataProvider
) : Reporter {

    /**
     * Kept for onScheduleViewed, which passes it as the first argument of each AdobeMetricsEvent.
     */
    private val application = context

    override fun onEpgDetailExpand(data: LiveEpgMetricsData) {
    }

    override fun onEpgCellTap(data: LiveEpgMetricsData) {
        val seriesTitle = data.seriesTitle
        val episodeTitle = data.episodeTitle
        val isMovie = data.isVideoTypeMovie
        val params = HashMap<String, String>()

        params["page.action"] = "live_tv_epg_cell_tapped"
        params["page.action_type"] = "epg cell tap"

        params["page.buildVersion"] = AnalyticsTracker.getBuildVersion()
        params["page.item_title"] = data.seriesName.toString()
        params["page.item_subtitle"] = data.episodeName.toString()
        // A movie is labelled by its series title alone; for an episode the label combines the
        // episode title with the series title as its second argument.
        params["page.program_info"] = (if (isMovie) AnalyticsUtils.buildLiveTvLabel(
            seriesTitle,
            null
        ) else AnalyticsUtils.buildLiveTvLabel(
            episodeTitle,
            seriesTitle
        )).toString()

        // The event name given to report matches the page.action value set above.
        adobeHelper.report("live_tv_epg_cell_tapped", params)
    }

    override fun onScheduleViewed() {
        adobeHelper.dispatch(
            AdobeMetricsEvent(
                application,
                "delta:android:livetv:schedule",
                "livetv:schedule",
                "delta:android:livetv",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                "delta:android:livetv:schedule",
                hashMapOf(),
                AdobeContextProvider.adobeContext(),
                profileManager,
                analyticsDataProvider
            )
        )
    }
}
