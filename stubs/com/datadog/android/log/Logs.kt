// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Enables the Logs feature on an SDK instance; loggers built on it may write to logcat, nothing is sent.
package com.datadog.android.log

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import com.datadog.android.core.DatadogCore

object Logs {

    @JvmStatic
    @JvmOverloads
    fun enable(logsConfiguration: LogsConfiguration, sdkCore: SdkCore = Datadog.getInstance()) {
        (sdkCore as? DatadogCore)?.registerFeature(DatadogCore.LOGS_FEATURE_NAME)
    }

    @JvmStatic
    @JvmOverloads
    fun isEnabled(sdkCore: SdkCore = Datadog.getInstance()): Boolean =
        (sdkCore as? DatadogCore)?.isFeatureEnabled(DatadogCore.LOGS_FEATURE_NAME) ?: false
}
