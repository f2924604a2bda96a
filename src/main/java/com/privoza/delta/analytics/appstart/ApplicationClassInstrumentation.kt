/*
 * Sends one verbose time event for the Application class load duration, with the same property
 * layout that the app start events use.
 */
package com.privoza.delta.analytics.appstart

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

fun trackApplicationClassLoadTime(telemetry: TelemetryProvider, elapsedTime: Long) {
    telemetry.trackEvent(VelsaVioVerbosity.VERBOSE, "time", "application_class_load_time", mapOf(
        "event_type" to "time",
        "category" to "app_performance",
        "load_time" to elapsedTime,
        "event_name" to "application_class_load_time"
    ))
}
