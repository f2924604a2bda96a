/*
 * Reports each swipe to the Adobe analytics sink as one fixed action name, with a single
 * page.action property holding that same name.
 */
package analytics.tracking

import app.analytics11.AnalyticsSink
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent

class AdobeEventTracker(
    private val adobeWrapper: AnalyticsSink,
) : SwipingMetricsEvent {

    override fun initiatedSwipe(eventName: String, playlistTitle: String?) {
        adobeWrapper.report(
            "livetv_epg_swipe",
            hashMapOf(
                "page.action" to "livetv_epg_swipe",
            ),
        )
    }
}
