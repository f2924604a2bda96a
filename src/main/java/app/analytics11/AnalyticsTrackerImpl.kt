/*
 * Sends analytics to two trackers, each fetched from its supplier on every call. Page views are
 * turned into screen-track requests by toPageViewEvent. Named actions become event requests. Both
 * kinds go to the ADOBE and HEAP providers.
 */
package app.analytics11

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.di5.Supplier
import java.util.HashMap

class AnalyticsTrackerImpl(
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val foxScreenTracker: Supplier<ActivityTracker>,
) : AnalyticsSink {
    override fun dispatch(pageView: AdobeMetricsEvent) {
        val screenTracker = foxScreenTracker.get()
        // Conversion runs here, so profile and auth state is read at dispatch time.
        screenTracker.doTrackScreen(
            pageView.toPageViewEvent(),
            AnalyticsProvider.ADOBE, AnalyticsProvider.HEAP
        )
    }

    override fun report(actionName: String, map: HashMap<String, *>?) {
        val eventTracker = foxEventTracker.get()
        // A null map becomes an empty map, so the request always carries attributes.
        var parameters = map ?: emptyMap<String, Any>()

        eventTracker.trackEvent(TrackEventRequest(
            eventName = actionName,
            attributes = parameters,
            skipMapping = true
        ), AnalyticsProvider.ADOBE, AnalyticsProvider.HEAP)
    }

}
