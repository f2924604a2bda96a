package noop

import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics6.AnalyticsTracker

/**
 * Event tracker that drops every call; it stands in the tracker set where a tracker is turned off.
 */
object NoOpFoxEventTracker : AnalyticsTracker {
    override fun addGlobalProperty(key: String, value: Any?, vararg tracker: AnalyticsProvider) {
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
    }
}
