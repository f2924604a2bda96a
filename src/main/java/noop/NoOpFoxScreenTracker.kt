package noop

import analytics.core.AnalyticsProvider
import android.app.Activity
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker

/**
 * Screen tracker that drops every call; it stands in the tracker set where a tracker is turned off.
 */
object NoOpFoxScreenTracker : ActivityTracker {
    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {
    }

    override fun doOnActivityResume(activity: Activity, profileId: String?, vararg tracker: AnalyticsProvider) {
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
    }
}
