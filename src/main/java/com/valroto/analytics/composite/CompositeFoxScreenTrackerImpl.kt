/*
 * Fans activity lifecycle and screen tracking calls out to every ActivityTracker the filter
 * selects for the given trackers, passing the trackers on each time. Each of the three methods
 * first checks for the main thread and, when on it, asks the debug screen launcher for its
 * main-thread screen, then forwards regardless.
 */
package com.valroto.analytics.composite

import analytics.core.AnalyticsProvider
import android.app.Activity
import android.os.Looper
import com.valroto.analytics.filter.tracker.TrackerFilter
import dagger.Lazy as Supplier
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import app.analytics6.DebugScreenLauncher

internal class CompositeFoxScreenTrackerImpl(private val trackerFilter: Supplier<TrackerFilter<ActivityTracker>>,
                                             private val mappingScreenLauncher: Supplier<DebugScreenLauncher>) : ActivityTracker {

    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mappingScreenLauncher.get().launchMainThreadInUseScreen()
        }
        // The filter and launcher are resolved through their suppliers on each call rather than
        // held directly.
        trackerFilter.get()(*tracker).forEach { it.doOnActivityPause(*tracker) }
    }

    /**
     * profileId may be null and is handed through unchanged.
     */
    override fun doOnActivityResume(activity: Activity, profileId: String?, vararg tracker: AnalyticsProvider) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mappingScreenLauncher.get().launchMainThreadInUseScreen()
        }
        trackerFilter.get()(*tracker).forEach { it.doOnActivityResume(activity, profileId, *tracker) }
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mappingScreenLauncher.get().launchMainThreadInUseScreen()
        }
        trackerFilter.get()(*tracker).forEach { it.doTrackScreen(request, *tracker) }
    }

}
