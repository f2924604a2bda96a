/*
 * Resolves each analytics provider to the config setter used for reporting, built on the generic
 * filter base with the tracker config supplier. SEGMENT, ADOBE, APPSFLYER and XF map to suppliers
 * read on each lookup; the remaining four providers yield null.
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
import app.analytics6.ConfigSetter
import app.di5.Supplier
import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.tracker.impl.generic.GenericTrackerFilter

class ReportTrackerFilter(
    private val adobeTracker: Supplier<ConfigSetter?>,
    private val screenTracker: Supplier<ConfigSetter?>,
    private val appsFlyerTracker: Supplier<ConfigSetter?>,
    private val xf: Supplier<ConfigSetter?>,
    trackerFilterConfigs: Supplier<TrackerFilterConfigs>
) : GenericTrackerFilter<ConfigSetter>(
    trackerFilterConfigs
) {
    override fun AnalyticsProvider.addBasedOnTracker(): ConfigSetter? = when (this) {
        // SEGMENT is served by the supplier named screenTracker.
        SEGMENT -> screenTracker.get()
        ADOBE -> adobeTracker.get()
        APPSFLYER -> appsFlyerTracker.get()
        XF -> xf.get()
        // TELEMETRY, HEAP, CHART_BEAT and COMPOSITE have no config setter, so the same four
        // providers return null as in FoxAnalyticsTrackerFilter.
        TELEMETRY,
        HEAP,
        CHART_BEAT,
        COMPOSITE -> null
    }

}
