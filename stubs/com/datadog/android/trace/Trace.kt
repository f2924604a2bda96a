// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Enables the Trace feature on an SDK instance; no span is sent anywhere.
package com.datadog.android.trace

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import com.datadog.android.core.DatadogCore

object Trace {

    @JvmStatic
    @JvmOverloads
    fun enable(traceConfiguration: TraceConfiguration, sdkCore: SdkCore = Datadog.getInstance()) {
        (sdkCore as? DatadogCore)?.registerFeature(DatadogCore.TRACING_FEATURE_NAME)
    }

    @JvmStatic
    @JvmOverloads
    fun isEnabled(sdkCore: SdkCore = Datadog.getInstance()): Boolean =
        (sdkCore as? DatadogCore)?.isFeatureEnabled(DatadogCore.TRACING_FEATURE_NAME) ?: false
}
