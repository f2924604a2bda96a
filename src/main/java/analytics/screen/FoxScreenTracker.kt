/*
 * Tracks a screen view for the Chartbeat provider only. The event is named "screen | pageName", so
 * ("Home", "Shows") gives "Home | Shows", while the screen name is pageName alone.
 */
package analytics.screen

import analytics.core.AnalyticsProvider
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import app.di5.Supplier

class FoxScreenTracker(private val foxScreenTracker: Supplier<ActivityTracker>) : AnalyticsScreenTracker {

    override fun trackScreen(screen: String, pageName: String) {
        val name = "$screen | $pageName"
        foxScreenTracker.get().doTrackScreen(ScreenTrackRequest(name, screenName = pageName, skipMapping = true), AnalyticsProvider.CHART_BEAT)
    }
}
