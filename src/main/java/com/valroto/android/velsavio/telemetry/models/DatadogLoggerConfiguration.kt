/*
 * Immutable settings for a Datadog logger, where every field has a default value.
 */
package com.valroto.android.velsavio.telemetry.models

/**
 * Defaults turn Datadog logs and trace and RUM bundling on, logcat and network info off, sample
 * rate 1.
 */
data class DatadogLoggerConfiguration(
    val serviceName: String? = null,
    val datadogLogsEnabled: Boolean = true,
    val logcatLogsEnabled: Boolean = false,
    val networkInfoEnabled: Boolean = false,
    val bundleWithTraceEnabled: Boolean = true,
    val bundleWithRumEnabled: Boolean = true,
    val loggerName: String? = null,
    val sampleRate: Float = 1f,
    val isInternalLogger: Boolean = false
)
