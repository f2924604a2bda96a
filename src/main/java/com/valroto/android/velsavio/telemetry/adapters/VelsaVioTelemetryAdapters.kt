package com.valroto.android.velsavio.telemetry.adapters

import android.util.Log
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioDatadogSite
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.velsavio.telemetry.models.DatadogConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogCredentials
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent
import consent.BaseEvent
import region.CursorColumns
import setup.BaseProfileManager

/**
 * Builds the profile manager from the credentials and applies the configured site. A missing
 * variant is passed on as an empty string, because the builder takes a non-null value.
 */
fun adapt(
    configuration: DatadogConfiguration,
    credentials: DatadogCredentials,
): BaseProfileManager =
    BaseProfileManager.Builder(
        credentials.clientToken,
        credentials.environmentName,
        credentials.variant.orEmpty(),
        credentials.serviceName
    )
        .site(adapt(configuration.site))
        .build()

/**
 * The when is exhaustive over the consent subtypes, so adding a subtype of DatadogTrackingConsent
 * will not compile until it is mapped here.
 */
fun adapt(trackingConsent: DatadogTrackingConsent): BaseEvent = when (trackingConsent) {
    is DatadogTrackingConsent.GRANTED -> BaseEvent.GRANTED
    is DatadogTrackingConsent.NOT_GRANTED -> BaseEvent.NOT_GRANTED
    is DatadogTrackingConsent.PENDING -> BaseEvent.PENDING
}

/**
 * Maps each site one-to-one onto the CursorColumns value of the same name. A new VelsaVioDatadogSite
 * entry must be added here.
 */
fun adapt(velsaVioDatadogSite: VelsaVioDatadogSite): CursorColumns = when (velsaVioDatadogSite) {
    VelsaVioDatadogSite.US1 -> CursorColumns.US1
    VelsaVioDatadogSite.EU1 -> CursorColumns.EU1
    VelsaVioDatadogSite.US1_FED -> CursorColumns.US1_FED
    VelsaVioDatadogSite.US3 -> CursorColumns.US3
    VelsaVioDatadogSite.US5 -> CursorColumns.US5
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
