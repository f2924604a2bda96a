// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Keeps the RUM monitor registered for each SDK instance.
package com.datadog.android.rum

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore

object GlobalRumMonitor {

    private val registeredMonitors: MutableMap<SdkCore, RumMonitor> = HashMap()

    @JvmStatic
    @JvmOverloads
    fun isRegistered(sdkCore: SdkCore = Datadog.getInstance()): Boolean =
        synchronized(registeredMonitors) { registeredMonitors.containsKey(sdkCore) }

    /** The monitor of the instance, or one that does nothing while RUM is not enabled on it. */
    @JvmStatic
    @JvmOverloads
    fun get(sdkCore: SdkCore = Datadog.getInstance()): RumMonitor =
        synchronized(registeredMonitors) { registeredMonitors[sdkCore] } ?: NoOpRumMonitor

    @JvmStatic
    @JvmOverloads
    fun registerIfAbsent(monitor: RumMonitor, sdkCore: SdkCore = Datadog.getInstance()): Boolean =
        synchronized(registeredMonitors) {
            if (registeredMonitors.containsKey(sdkCore)) {
                false
            } else {
                registeredMonitors[sdkCore] = monitor
                true
            }
        }
}
