/*
 * Fans analytics and report configuration out to every ConfigSetter the filter selects for the
 * given trackers, forwarding the same trackers so each setter receives the full target list.
 */
package com.valroto.analytics.composite

import analytics.core.AnalyticsProvider
import app.analytics.config.ReportConfig
import com.valroto.analytics.filter.tracker.TrackerFilter
import dagger.Lazy as Supplier
import app.analytics.model.AnalyticsConfig
import app.analytics6.ConfigSetter

internal class CompositeReportProviderImpl(private val trackerFilter: Supplier<TrackerFilter<ConfigSetter>>) : ConfigSetter {

    override fun setAnalyticsConfig(analyticsConfig: AnalyticsConfig, vararg tracker: AnalyticsProvider) {
        // If the filter selects no setter, nothing is configured and no error is raised.
        trackerFilter.get()(*tracker).forEach { reportProvider ->
            reportProvider.setAnalyticsConfig(analyticsConfig, *tracker)
        }
    }

    override fun setReportConfig(config: ReportConfig, vararg tracker: AnalyticsProvider) {
        trackerFilter.get()(*tracker).forEach { reportProvider ->
            reportProvider.setReportConfig(config, *tracker)
        }
    }

}
