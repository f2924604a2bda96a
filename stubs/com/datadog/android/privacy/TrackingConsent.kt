// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// The user's consent to data collection, kept by each SDK instance.
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
