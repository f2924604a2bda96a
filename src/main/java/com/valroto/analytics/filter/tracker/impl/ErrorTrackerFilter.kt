/*
 * Maps each analytics provider to the exception recorder that reports errors for it, built on the
 * generic filter base with the tracker config supplier. Only TELEMETRY yields a recorder; every
 * other provider yields null.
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
import app.analytics6.ExceptionRecorder
import app.di5.Supplier
import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.tracker.impl.generic.GenericTrackerFilter

class ErrorTrackerFilter(
    private val telemetryTracker: Supplier<ExceptionRecorder?>,
    trackerFilterConfigs: Supplier<TrackerFilterConfigs>
) : GenericTrackerFilter<ExceptionRecorder>(
    trackerFilterConfigs
) {
    /**
     * The when is an exhaustive expression with no else branch, so a new provider constant will
     * not compile here until it is given a recorder or null.
     */
    override fun AnalyticsProvider.addBasedOnTracker(): ExceptionRecorder? =
        when (this) {
            CHART_BEAT,
            SEGMENT,
            ADOBE,
            COMPOSITE,
            APPSFLYER,
            HEAP,
            XF -> null
            // The supplier is read on each lookup and may itself return null.
            TELEMETRY -> telemetryTracker.get()
        }

}
