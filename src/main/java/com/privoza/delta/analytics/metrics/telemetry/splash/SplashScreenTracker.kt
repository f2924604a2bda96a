/*
 * Sends splash-screen performance events, with each public method making one trackEvent call:
 * memory usage, video load time, video completion time and splash fragment load time. Each method
 * builds a fresh attribute map that repeats the event type and name passed as parameters and sets
 * category to splash_performance, all at VERBOSE. The provider sits behind a dagger Lazy that is
 * read on each access, so building this class does not build the provider.
 */
package com.privoza.delta.analytics.metrics.telemetry.splash

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.getRamUsage
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

import dagger.Lazy

import javax.inject.Inject

@ApplicationScope
class SplashScreenTracker @Inject constructor(
    private val lazyTelemetryProvider: Lazy<TelemetryProvider>,
) {
    private val telemetryProvider: TelemetryProvider get() = lazyTelemetryProvider.get()
    @Suppress("MagicNumber")
    @JvmOverloads
    fun trackMemoryUsage(state: String, message: String? = null) {
        // getRamUsage returns a pair that is read as current memory, then maximum memory; the
        // attribute keys label both values in kilobytes.
        val (currentMemory, maxMemory) = getRamUsage()
        val memoryAttributes = mutableMapOf<String, Any>()
        memoryAttributes["memory_used_in_kb"] = currentMemory
        memoryAttributes["total_memory_in_kb"] = maxMemory
        memoryAttributes["page_state"] = state
        memoryAttributes["category"] = "splash_performance"
        memoryAttributes["event_type"] = "memory_usage"
        // The 100f operand forces floating-point division: 51200 used of 204800 gives 25.0, and a
        // zero maximum yields an infinite or NaN value rather than an exception.
        memoryAttributes["memory_used_percentage"] = (currentMemory * 100f / maxMemory)
        memoryAttributes["event_name"] = "splash_screen_memory_blue_prints"
        // A null message leaves error_message out of the map entirely.
        message?.let {
            memoryAttributes["error_message"] = it
        }

        telemetryProvider.trackEvent(
            verbosity = VelsaVioVerbosity.VERBOSE,
            eventType = "memory_usage",
            eventName = "splash_screen_memory_blue_prints",
            eventAttributes = memoryAttributes
        )
    }

    fun onVideoLoad(duration: Long) {
        val videoLoadAttrs = mutableMapOf<String, Any>()
        videoLoadAttrs.apply {
            this["event_type"] = "time"
            this["category"] = "splash_performance"
            this["load_time"] = duration
            this["event_name"] = "splash_video_load_time"
        }
        telemetryProvider.trackEvent(
            verbosity = VelsaVioVerbosity.VERBOSE,
            eventType = "time",
            eventName = "splash_video_load_time",
            eventAttributes = videoLoadAttrs
        )
    }

    fun onVideoComplete(duration: Long) {
        val videoCompleteAttrs = mutableMapOf<String, Any>()
        videoCompleteAttrs.apply {
            this["event_type"] = "time"
            this["category"] = "splash_performance"
            // Unlike the two load events, the completion time goes under
            // splash_video_complete_time rather than load_time.
            this["splash_video_complete_time"] = duration
            this["event_name"] = "splash_video_completion_time"
        }
        telemetryProvider.trackEvent(
            verbosity = VelsaVioVerbosity.VERBOSE,
            eventType = "time",
            eventName = "splash_video_completion_time",
            eventAttributes = videoCompleteAttrs
        )
    }

    fun onFragmentLoaded(duration: Long) {
        val loadAttrs = mutableMapOf<String, Any>()
        loadAttrs.apply {
            this["event_type"] = "time"
            this["category"] = "splash_performance"
            // This event shares the load_time key with onVideoLoad, so only event_name and the
            // eventName argument tell the two apart.
            this["load_time"] = duration
            this["event_name"] = "splash_screen_load_time"
        }
        telemetryProvider.trackEvent(
            verbosity = VelsaVioVerbosity.VERBOSE,
            eventType = "time",
            eventName = "splash_screen_load_time",
            eventAttributes = loadAttrs
        )
    }
}
