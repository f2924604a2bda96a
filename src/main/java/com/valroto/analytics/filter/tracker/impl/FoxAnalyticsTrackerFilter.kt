/*
 * Resolves each analytics provider to its state provider, built on the generic filter base with
 * the tracker config supplier. Only SEGMENT, ADOBE, APPSFLYER and XF map to suppliers, each read
 * on lookup; TELEMETRY, CHART_BEAT, HEAP and COMPOSITE yield null.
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
import app.analytics6.StateProvider
import app.di5.Supplier
import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.tracker.impl.generic.GenericTrackerFilter

class FoxAnalyticsTrackerFilter(
    private val adobeTracker: Supplier<StateProvider?>,
    private val screenTracker: Supplier<StateProvider?>,
    private val appsFlyerTracker: Supplier<StateProvider?>,
    private val xfTracker: Supplier<StateProvider?>,
    trackerFilterConfigs: Supplier<TrackerFilterConfigs>
) : GenericTrackerFilter<StateProvider>(
    trackerFilterConfigs
) {
    override fun AnalyticsProvider.addBasedOnTracker(): StateProvider? = when (this) {
        // SEGMENT uses the supplier named screenTracker, as in the other filters.
        SEGMENT -> screenTracker.get()
        ADOBE -> adobeTracker.get()
        APPSFLYER -> appsFlyerTracker.get()
        XF -> xfTracker.get()
        // These four have no state provider here, unlike EventTrackerFilter, which returns
        // trackers for TELEMETRY and HEAP.
        TELEMETRY,
        CHART_BEAT,
        HEAP,
        COMPOSITE -> null
    }

}
