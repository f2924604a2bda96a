package com.valroto.android.velsavio.telemetry.configuration

import com.valroto.android.velsavio.telemetry.models.DatadogConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogCredentials
import com.valroto.android.velsavio.telemetry.models.DatadogLoggerConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent

/**
 * Telemetry tracking configuration
 * @property datadogConfiguration (Optional) Datadog SDK configuration.
 * @property datadogCredentials (Optional) Datadog credentials.
 * @property datadogTrackingConsent (Optional) Datadog tracking consent. You can set the Datadog tracking consent. This will override the default tracking consent (DatadogTrackingConsent.GRANTED).
 * @property datadogLoggerConfiguration (Optional) Datadog logger configuration. You can set the Datadog logger configuration. This will override the default logger configuration.
 */
data class TelemetryTrackingConfiguration(
    val datadogConfiguration: DatadogConfiguration? = null,
    val datadogCredentials: DatadogCredentials? = null,

    var datadogTrackingConsent: DatadogTrackingConsent = DatadogTrackingConsent.GRANTED,
    val datadogLoggerConfiguration: DatadogLoggerConfiguration = DatadogLoggerConfiguration()
)
