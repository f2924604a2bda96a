// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Enables RUM on an SDK instance: registers its RUM monitor with GlobalRumMonitor; nothing is sent anywhere.
package com.datadog.android.rum

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import com.datadog.android.core.DatadogCore

object Rum {

    @JvmStatic
    @JvmOverloads
    fun enable(rumConfiguration: RumConfiguration, sdkCore: SdkCore = Datadog.getInstance()) {
        val core = sdkCore as? DatadogCore ?: return
        core.registerFeature(DatadogCore.RUM_FEATURE_NAME)
        GlobalRumMonitor.registerIfAbsent(
            DatadogRumMonitor(rumConfiguration.applicationId, rumConfiguration.sessionSampleRate),
            sdkCore
        )
    }

    @JvmStatic
    @JvmOverloads
    fun isEnabled(sdkCore: SdkCore = Datadog.getInstance()): Boolean =
        (sdkCore as? DatadogCore)?.isFeatureEnabled(DatadogCore.RUM_FEATURE_NAME) ?: false
}
