/*
 * Sends onboarding timing events to telemetry at VERBOSE level, fetching the provider from the
 * supplier on each event.
 */
package di.providers

import java.util.concurrent.TimeUnit
import loglevel.LogLevel
import app.di5.Supplier
import telemetry.TelemetryProvider

class OnboardingAnalytics(private val telemetryProvider: Supplier<TelemetryProvider>) {
    /**
     * Truncates to whole seconds, so 59,999 ms is reported as 59.
     */
    fun logPurchaseFlowTime(timeMillis: Long) {
        telemetryProvider.get().recordEvent(
            LogLevel.VERBOSE,
            "time",
            "purchase_flow_time",
            mapOf(
                "event_type" to "time",
                "event_name" to "purchase_flow_time",
                "time_taken_in_seconds" to TimeUnit.MILLISECONDS.toSeconds(timeMillis),
                "category" to "onboarding_performance"
            )
        )
    }

    /**
     * Unlike the flow time, the screen time is sent as raw milliseconds under "load_time",
     * together with the page name given by the caller.
     */
    fun logScreenLoadTime(page: String, timeMillis: Long) {
        telemetryProvider.get().recordEvent(
            LogLevel.VERBOSE,
            "time",
            "onboarding_screen_load_time",
            mapOf(
                "page_name" to page,
                "event_type" to "time",
                "category" to "onboarding_performance",
                "load_time" to timeMillis,
                "event_name" to "onboarding_screen_load_time"
            )
        )

    }
}
