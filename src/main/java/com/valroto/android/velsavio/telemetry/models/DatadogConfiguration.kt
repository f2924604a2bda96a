package com.valroto.android.velsavio.telemetry.models

import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioDatadogSite

/**
 * Datadog SDK configuration.
 * @property sdkInstanceName (Optional) Datadog SDK instance name.
 * @property logsEnabled (Optional) Defines if logging feature is enabled. Default is true. Set to false to disable it.
 * @property tracesEnabled (Optional) Defines if tracing feature is enabled. Default is true. Set to false to disable it.
 * @property crashReportsEnabled (Optional) Defines if crash report feature is enabled. Default is true. Set to false to disable it.
 * @property rumEnabled (Optional) Defines if RUM feature is enabled. Default is true. Set to false to disable it.
 * @property longTaskThresholdMs (Optional) Long task threshold in milliseconds. Defaults to 100 ms.
 * @property sampleRumSessions (Optional) Define the rate of sessions sent for RUM. Default is 100.0.
 * @property site (Optional) Datadog site.
 */
data class DatadogConfiguration(
    val sdkInstanceName: String? = null,
    val logsEnabled: Boolean = true,
    val tracesEnabled: Boolean = true,
    val crashReportsEnabled: Boolean = true,
    val rumEnabled: Boolean = true,
    val longTaskThresholdMs: Long = 100,
    val sampleRumSessions: Float = 100f,
    val site: VelsaVioDatadogSite = VelsaVioDatadogSite.US1
)
