// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Configuration of the RUM feature: the RUM application and the rate of sessions kept.
package com.datadog.android.rum

class RumConfiguration internal constructor(
    internal val applicationId: String,
    internal val sessionSampleRate: Float
) {

    class Builder(private val applicationId: String) {

        private var sessionSampleRate = 100f

        fun setSessionSampleRate(sampleRate: Float): Builder {
            sessionSampleRate = sampleRate
            return this
        }

        fun build(): RumConfiguration = RumConfiguration(applicationId, sessionSampleRate)
    }
}
