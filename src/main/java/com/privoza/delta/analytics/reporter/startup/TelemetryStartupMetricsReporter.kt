/*
 * Sends startup events as VERBOSE telemetry under the "app" category with an empty attribute map.
 * The TelemetryProvider is fetched from the Lazy only when an event is tracked.
 */
package com.privoza.delta.analytics.reporter.startup

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import java.util.Locale

class TelemetryStartupMetricsReporter(private val provider: Lazy<TelemetryProvider>) : StartupMetricsReporter {
    /**
     * The getter calls provider.get() on each use. Dagger's Lazy makes the provider on the first
     * call only.
     */
    private val telemetryProvider: TelemetryProvider
        get() = this.provider.get()

    override fun trackEventAppForeground() {
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "app", "LAUNCH", emptyMap())
    }

    override fun trackEventFirstScreenLoadingStart() {
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "app", "LAUNCH_SCREEN_LOADING_START", emptyMap())
    }

    /**
     * Locale.ROOT keeps the case mapping the same on every device locale. For example, "home"
     * becomes "HOME_SCREEN_LOADING_COMPLETE".
     */
    override fun trackEventFirstScreenLoadingFinish(screenName: String) {
        telemetryProvider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "${screenName.uppercase(Locale.ROOT)}_SCREEN_LOADING_COMPLETE",
            emptyMap()
        )
    }
}
