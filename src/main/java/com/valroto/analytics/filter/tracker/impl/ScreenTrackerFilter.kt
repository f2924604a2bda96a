/*
 * Resolves each analytics provider to the activity tracker that records screens, built on the
 * generic filter base with the tracker config supplier. Six providers map to suppliers, each read
 * on lookup, while HEAP and COMPOSITE yield null.
 */
package com.valroto.analytics.filter.tracker.impl

import analytics.core.AnalyticsProvider
import analytics.core.AnalyticsProvider.ADOBE
import analytics.core.AnalyticsProvider.APPSFLYER
import analytics.core.AnalyticsProvider.CHART_BEAT
import analytics.core.AnalyticsProvider.COMPOSITE
import analytics.core.AnalyticsProvider.HEAP
import analytics.core.AnalyticsProvider.SEGMENT
import analytics.core.AnalyticsProvider.TELEMETRY
import analytics.core.AnalyticsProvider.XF
import app.analytics6.ActivityTracker
import app.di5.Supplier
import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.tracker.impl.generic.GenericTrackerFilter

class ScreenTrackerFilter(
    private val adobeTracker: Supplier<ActivityTracker?>,
    private val screenTracker: Supplier<ActivityTracker?>,
    private val appsFlyerTracker: Supplier<ActivityTracker?>,
    private val telemetry: Supplier<ActivityTracker?>,
    private val chartBeat: Supplier<ActivityTracker?>,
    private val xf: Supplier<ActivityTracker?>,
    trackerFilterConfigs: Supplier<TrackerFilterConfigs>
) : GenericTrackerFilter<ActivityTracker>(
    trackerFilterConfigs
) {
    override fun AnalyticsProvider.addBasedOnTracker(): ActivityTracker? = when (this) {
        // SEGMENT uses the supplier named screenTracker, while the separate telemetry and
        // chartBeat suppliers serve their own providers.
        SEGMENT -> screenTracker.get()
        ADOBE -> adobeTracker.get()
        APPSFLYER -> appsFlyerTracker.get()
        TELEMETRY -> telemetry.get()
        // This is the only filter here where CHART_BEAT resolves to a supplier; the others return
        // null for it.
        CHART_BEAT -> chartBeat.get()
        XF -> xf.get()
        // COMPOSITE returns null in every filter here.
        HEAP,
        COMPOSITE -> null
    }

}
