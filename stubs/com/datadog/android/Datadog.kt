// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Keeps the SDK instances initialized by name, with their consent and user information; sends nothing anywhere.
package com.datadog.android

import android.content.Context
import com.datadog.android.api.SdkCore
import com.datadog.android.core.DatadogCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {

    private const val DEFAULT_INSTANCE_NAME = "_dd.sdk_core.default"

    private val registry: MutableMap<String, DatadogCore> = HashMap()

    /**
     * Initializes the SDK instance of the given name (the default instance when null). An instance already
     * initialized under that name is returned as it is.
     */
    @JvmStatic
    fun initialize(
        instanceName: String?,
        context: Context,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ): SdkCore? {
        val name = instanceName ?: DEFAULT_INSTANCE_NAME
        synchronized(registry) {
            registry[name]?.let { return it }
            val core = DatadogCore(
                name,
                configuration,
                configuration.service ?: context.packageName,
                trackingConsent
            )
            registry[name] = core
            return core
        }
    }

    /** The instance of the given name (the default instance when null), or a stopped one when none is. */
    @JvmStatic
    @JvmOverloads
    fun getInstance(instanceName: String? = null): SdkCore {
        val name = instanceName ?: DEFAULT_INSTANCE_NAME
        synchronized(registry) {
            return registry[name] ?: NotInitializedSdkCore(name)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun isInitialized(instanceName: String? = null): Boolean {
        synchronized(registry) {
            return registry.containsKey(instanceName ?: DEFAULT_INSTANCE_NAME)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setTrackingConsent(consent: TrackingConsent, sdkCore: SdkCore = getInstance()) {
        sdkCore.setTrackingConsent(consent)
    }

    @JvmStatic
    @JvmOverloads
    fun setUserInfo(
        id: String? = null,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any?> = emptyMap(),
        sdkCore: SdkCore = getInstance()
    ) {
        sdkCore.setUserInfo(id, name, email, extraInfo)
    }

    @JvmStatic
    @JvmOverloads
    fun clearAllData(sdkCore: SdkCore = getInstance()) {
        sdkCore.clearAllData()
    }

    /** What getInstance gives for a name nothing was initialized under: it keeps and does nothing. */
    private class NotInitializedSdkCore(override val name: String) : SdkCore {
        override val service: String = ""
        override fun setTrackingConsent(consent: TrackingConsent) {}
        override fun setUserInfo(id: String?, name: String?, email: String?, extraInfo: Map<String, Any?>) {}
        override fun clearAllData() {}
    }
}
