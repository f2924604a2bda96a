/*
 * Fans tracking calls out to every AnalyticsTracker that the filter selects for the given
 * trackers. Global properties and events first check whether they run on the main thread and, if
 * so, ask the debug screen launcher to show its main-thread screen, then forward anyway; config
 * and session updates skip that check.
 */
package com.valroto.analytics.composite

import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import android.os.Looper
import com.valroto.analytics.filter.tracker.TrackerFilter
import dagger.Lazy as Supplier
import app.analytics6.DebugScreenLauncher
import app.analytics6.AnalyticsTracker

internal class CompositeFoxEventTrackerImpl(private val trackerFilter: Supplier<TrackerFilter<AnalyticsTracker>>,
                                            private val mappingScreenLauncher: Supplier<DebugScreenLauncher>) : AnalyticsTracker {

    override fun addGlobalProperty(key: String, value: Any?, vararg tracker: AnalyticsProvider) {
        // Compares thread objects directly, and the launch does not stop the forwarding below.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mappingScreenLauncher.get().launchMainThreadInUseScreen()
        }
        trackerFilter.get()(*tracker).forEach { it.addGlobalProperty(key, value) }
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mappingScreenLauncher.get().launchMainThreadInUseScreen()
        }
        trackerFilter.get()(*tracker).forEach { filteredTracker -> filteredTracker.trackEvent(request, *tracker) }
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        // updateConfig and addGlobalProperty pass no trackers on, unlike trackEvent and
        // updateSessionID.
        trackerFilter.get()(*tracker).forEach { it.updateConfig(config) }
    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        trackerFilter.get()(*tracker).forEach { it.updateSessionID(sessionId, *tracker) }
    }

}
