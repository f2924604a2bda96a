// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// One SDK instance: it keeps its tracking consent and user information; it sends nothing anywhere.
package com.datadog.android.api

import com.datadog.android.privacy.TrackingConsent

interface SdkCore {

    /** The name of this SDK instance. */
    val name: String

    /** The service name events of this instance are reported under. */
    val service: String

    fun setTrackingConsent(consent: TrackingConsent)

    fun setUserInfo(
        id: String? = null,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any?> = emptyMap()
    )

    /** Clears the data kept for upload that was not sent yet. */
    fun clearAllData()
}
