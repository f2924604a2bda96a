/*
 * Resolves each analytics provider to the tracker that receives tracked events, built on the
 * generic filter base with the tracker config supplier. Six providers map to their own suppliers,
 * each read on lookup, while CHART_BEAT and COMPOSITE have no event tracker and yield null.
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
import app.analytics6.AnalyticsTracker
import app.di5.Supplier
import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.tracker.impl.generic.GenericTrackerFilter

class EventTrackerFilter(
    private val adobeTracker: Supplier<AnalyticsTracker?>,
    private val screenTracker: Supplier<AnalyticsTracker?>,
    private val appsFlyerTracker: Supplier<AnalyticsTracker?>,
    private val telemetryTracker: Supplier<AnalyticsTracker?>,
    private val heapTracker: Supplier<AnalyticsTracker?>,
    private val xfTracker: Supplier<AnalyticsTracker?>,
    trackerFilterConfigs: Supplier<TrackerFilterConfigs>
) : GenericTrackerFilter<AnalyticsTracker>(
    trackerFilterConfigs
) {
    override fun AnalyticsProvider.addBasedOnTracker(): AnalyticsTracker? = when (this) {
        // SEGMENT is served by the supplier named screenTracker.
        SEGMENT -> screenTracker.get()
        ADOBE -> adobeTracker.get()
        APPSFLYER -> appsFlyerTracker.get()
        TELEMETRY -> telemetryTracker.get()
        // Null marks providers with no event tracker here; any supplier above may also return
        // null, since each holds a nullable tracker.
        CHART_BEAT,
        COMPOSITE -> null
        // XF and HEAP get trackers here, while the error filter gives them none.
        XF -> xfTracker.get()
        HEAP -> heapTracker.get()
    }

}
