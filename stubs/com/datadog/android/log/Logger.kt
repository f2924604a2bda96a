// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// A logger keeps its settings, attributes and tags; when logcat logs are enabled (and Logs is enabled on its SDK
// instance) it writes each log to android.util.Log under its service name. Nothing is sent anywhere.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date

class Logger internal constructor(
    val name: String?,
    val service: String,
    val bundleWithRumEnabled: Boolean,
    val bundleWithTraceEnabled: Boolean,
    val networkInfoEnabled: Boolean,
    val remoteSampleRate: Float,
    private val logcatEnabled: Boolean
) {

    private val attributes: MutableMap<String, Any?> = HashMap()

    private val tags: MutableSet<String> = LinkedHashSet()

    /** The attributes added to every log of this logger. */
    fun getAttributes(): Map<String, Any?> = synchronized(attributes) { HashMap(attributes) }

    /** The tags added to every log of this logger, each as "key:value" or a bare tag. */
    fun getTags(): Set<String> = synchronized(tags) { LinkedHashSet(tags) }

    @JvmOverloads
    fun log(
        priority: Int,
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = emptyMap()
    ) {
        if (!logcatEnabled) {
            return
        }
        val text = if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message
        Log.println(priority, service, text)
    }

    fun addAttribute(key: String, value: String?) = putAttribute(key, value)

    fun addAttribute(key: String, value: Boolean) = putAttribute(key, value)

    fun addAttribute(key: String, value: Int) = putAttribute(key, value)

    fun addAttribute(key: String, value: Long) = putAttribute(key, value)

    fun addAttribute(key: String, value: Float) = putAttribute(key, value)

    fun addAttribute(key: String, value: Double) = putAttribute(key, value)

    fun addAttribute(key: String, value: Date?) = putAttribute(key, value)

    fun addAttribute(key: String, value: JsonObject?) = putAttribute(key, value)

    fun addAttribute(key: String, value: JsonArray?) = putAttribute(key, value)

    fun removeAttribute(key: String) {
        synchronized(attributes) { attributes.remove(key) }
    }

    fun addTag(key: String, value: String) {
        synchronized(tags) { tags.add("$key:$value") }
    }

    fun addTag(tag: String) {
        synchronized(tags) { tags.add(tag) }
    }

    fun removeTag(tag: String) {
        synchronized(tags) { tags.remove(tag) }
    }

    fun removeTagsWithKey(key: String) {
        val prefix = "$key:"
        synchronized(tags) { tags.removeAll { it.startsWith(prefix) } }
    }

    private fun putAttribute(key: String, value: Any?) {
        synchronized(attributes) { attributes[key] = value }
    }

    class Builder @JvmOverloads constructor(private val sdkCore: SdkCore = Datadog.getInstance()) {

        private var name: String? = null
        private var service: String? = null
        private var bundleWithRumEnabled = true
        private var bundleWithTraceEnabled = true
        private var logcatLogsEnabled = false
        private var networkInfoEnabled = false
        private var remoteSampleRate = 100f

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setService(service: String): Builder {
            this.service = service
            return this
        }

        fun setBundleWithRumEnabled(enabled: Boolean): Builder {
            bundleWithRumEnabled = enabled
            return this
        }

        fun setBundleWithTraceEnabled(enabled: Boolean): Builder {
            bundleWithTraceEnabled = enabled
            return this
        }

        fun setLogcatLogsEnabled(enabled: Boolean): Builder {
            logcatLogsEnabled = enabled
            return this
        }

        fun setNetworkInfoEnabled(enabled: Boolean): Builder {
            networkInfoEnabled = enabled
            return this
        }

        fun setRemoteSampleRate(sampleRate: Float): Builder {
            remoteSampleRate = sampleRate
            return this
        }

        /** A logger on an SDK instance without Logs enabled writes nowhere, as the SDK's own does. */
        fun build(): Logger = Logger(
            name,
            service ?: sdkCore.service,
            bundleWithRumEnabled,
            bundleWithTraceEnabled,
            networkInfoEnabled,
            remoteSampleRate,
            logcatLogsEnabled && Logs.isEnabled(sdkCore)
        )
    }
}
