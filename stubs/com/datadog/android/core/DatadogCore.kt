// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// The SDK instance behind Datadog.initialize: it keeps the configuration, the tracking consent, the user
// information and the features enabled on it; no event is stored for upload and nothing is sent anywhere.
package com.datadog.android.core

import com.datadog.android.api.SdkCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

internal class DatadogCore(
    override val name: String,
    val configuration: Configuration,
    override val service: String,
    trackingConsent: TrackingConsent
) : SdkCore {

    @Volatile
    var trackingConsent: TrackingConsent = trackingConsent
        private set

    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var userName: String? = null
        private set

    @Volatile
    var userEmail: String? = null
        private set

    @Volatile
    var userExtraInfo: Map<String, Any?> = emptyMap()
        private set

    private val features: MutableSet<String> = HashSet()

    override fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
    }

    override fun setUserInfo(id: String?, name: String?, email: String?, extraInfo: Map<String, Any?>) {
        userId = id
        userName = name
        userEmail = email
        userExtraInfo = HashMap(extraInfo)
    }

    override fun clearAllData() {
        // Nothing is kept for upload here, so there is no pending data to clear.
    }

    fun registerFeature(featureName: String) {
        synchronized(features) { features.add(featureName) }
    }

    fun isFeatureEnabled(featureName: String): Boolean = synchronized(features) { featureName in features }

    fun stop() {
        synchronized(features) { features.clear() }
    }

    companion object {
        const val LOGS_FEATURE_NAME = "logs"
        const val TRACING_FEATURE_NAME = "tracing"
        const val RUM_FEATURE_NAME = "rum"
    }
}
