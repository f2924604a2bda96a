package com.valroto.android.velsavio.telemetry.adapters

import android.util.Log
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioDatadogSite
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.velsavio.telemetry.models.DatadogConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogCredentials
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

/**
 * Builds the SDK configuration from the credentials and applies the configured site. A missing
 * variant is passed on as an empty string, because the builder takes a non-null value.
 */
fun adapt(
    configuration: DatadogConfiguration,
    credentials: DatadogCredentials,
): Configuration =
    Configuration.Builder(
        credentials.clientToken,
        credentials.environmentName,
        credentials.variant.orEmpty(),
        credentials.serviceName
    )
        .useSite(adapt(configuration.site))
        .build()

/**
 * The when is exhaustive over the consent subtypes, so adding a subtype of DatadogTrackingConsent
 * will not compile until it is mapped here.
 */
fun adapt(trackingConsent: DatadogTrackingConsent): TrackingConsent = when (trackingConsent) {
    is DatadogTrackingConsent.GRANTED -> TrackingConsent.GRANTED
    is DatadogTrackingConsent.NOT_GRANTED -> TrackingConsent.NOT_GRANTED
    is DatadogTrackingConsent.PENDING -> TrackingConsent.PENDING
}

/**
 * Maps each site one-to-one onto the DatadogSite value of the same name. A new VelsaVioDatadogSite
 * entry must be added here.
 */
fun adapt(velsaVioDatadogSite: VelsaVioDatadogSite): DatadogSite = when (velsaVioDatadogSite) {
    VelsaVioDatadogSite.US1 -> DatadogSite.US1
    VelsaVioDatadogSite.EU1 -> DatadogSite.EU1
    VelsaVioDatadogSite.US1_FED -> DatadogSite.US1_FED
    VelsaVioDatadogSite.US3 -> DatadogSite.US3
    VelsaVioDatadogSite.US5 -> DatadogSite.US5
}

/**
 * Converts a verbosity to the matching android.util.Log priority constant, so it can be compared
 * with Log priorities.
 */
fun adapt(verbosity: VelsaVioVerbosity): Int = when (verbosity) {
    VelsaVioVerbosity.VERBOSE -> Log.VERBOSE
    VelsaVioVerbosity.DEBUG -> Log.DEBUG
    VelsaVioVerbosity.INFO -> Log.INFO
    VelsaVioVerbosity.WARN -> Log.WARN
    VelsaVioVerbosity.ERROR -> Log.ERROR
    VelsaVioVerbosity.ASSERT -> Log.ASSERT
}
