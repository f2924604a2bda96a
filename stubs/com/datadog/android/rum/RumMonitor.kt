// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// The RUM monitor of an SDK instance: it keeps the global RUM attributes; errors are sent nowhere.
package com.datadog.android.rum

interface RumMonitor {

    fun addError(
        message: String,
        source: RumErrorSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    )

    fun addAttribute(key: String, value: Any?)

    fun getAttributes(): Map<String, Any?>
}

internal class DatadogRumMonitor(
    val applicationId: String,
    val sessionSampleRate: Float
) : RumMonitor {

    private val attributes: MutableMap<String, Any?> = HashMap()

    override fun addError(
        message: String,
        source: RumErrorSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    ) {
        // No RUM intake here: the error is not kept and not sent.
    }

    override fun addAttribute(key: String, value: Any?) {
        synchronized(attributes) { attributes[key] = value }
    }

    override fun getAttributes(): Map<String, Any?> = synchronized(attributes) { HashMap(attributes) }
}

/** The monitor of an SDK instance without RUM enabled: it keeps and sends nothing. */
internal object NoOpRumMonitor : RumMonitor {
    override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {}
    override fun addAttribute(key: String, value: Any?) {}
    override fun getAttributes(): Map<String, Any?> = emptyMap()
}
