/*
 * Dagger builds this fan-out for startup events. The init block fills the reporter list. Each
 * track method then forwards the call to every reporter in the order they were added. The
 * TelemetryProvider stays behind a Lazy and is passed on unresolved.
 */
package com.privoza.delta.analytics.reporter.startup

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.EventMetricsFacade
import dagger.Lazy
import javax.inject.Inject

class StartupMetricsFacade @Inject constructor(
    private val telemetryProvider: Lazy<TelemetryProvider>
) : EventMetricsFacade, StartupMetricsEvent {
    private val reporters: ArrayList<StartupMetricsEvent> = arrayListOf()

    init {
        setUpReporters()
    }

    /**
     * This runs once from init. Each extra call appends another reporter, so events would be
     * forwarded once per added copy.
     */
    override fun setUpReporters() {
        reporters.add(TelemetryStartupMetricsReporter(telemetryProvider))
    }

    override fun trackEventAppForeground() {
        reporters.forEach { reporter ->
            reporter.trackEventAppForeground()
        }
    }

    override fun trackEventFirstScreenLoadingStart() {
        reporters.forEach { reporter ->
            reporter.trackEventFirstScreenLoadingStart()
        }
    }

    override fun trackEventFirstScreenLoadingFinish(screenName: String) {
        reporters.forEach { reporter ->
            reporter.trackEventFirstScreenLoadingFinish(screenName)
        }
    }
}
