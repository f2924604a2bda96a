/*
 * Reports video loading times as verbose telemetry events. Each method builds an ordered map with
 * event_type "time", category "video_performance", an event name and a load_time. It then passes
 * that map to the provider together with the same type and name. The provider sits behind a dagger
 * Lazy, so it is created on the first tracked event and reused afterwards.
 */
package com.privoza.delta.watch.ui.app.mpf.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

import javax.inject.Inject

/**
 * Helper for tracking video load times.
 */
class MpfVideoInstrumentation @Inject constructor(
        private val lazyTelemetryProvider: dagger.Lazy<TelemetryProvider>
) {
    /**
     * Each access calls Lazy.get, which returns the same instance once it has been created.
     */
    private val telemetryProvider: TelemetryProvider get() = lazyTelemetryProvider.get()

    fun onVideoLoad(assetId: String, elapsedTime: Long, freshStart: Boolean) {
        // With freshStart true the event is the first video's load time. With false it is the load
        // time of a following video.
        val eventName = if (freshStart) {
            "video_load_time"
        } else {
            "next_video_load_time"
        }

        val data = linkedMapOf<String, Any>(
                "item_id" to assetId,
                "event_type" to "time",
                "category" to "video_performance",
                "event_name" to eventName,
                "load_time" to elapsedTime
        )
        // The event type and name passed here repeat the values already stored in the map.
        telemetryProvider.trackEvent(
                VelsaVioVerbosity.VERBOSE,
                "time",
                eventName,
                data
        )
    }

    /**
     * Unlike onVideoLoad, this event carries no item_id, since it times the whole screen.
     */
    fun onScreenLoad(elapsedTime: Long) {
        val data = linkedMapOf<String, Any>(
                "event_type" to "time",
                "category" to "video_performance",
                "load_time" to elapsedTime,
                "event_name" to "video_screen_load_time"
        )
        telemetryProvider.trackEvent(
                VelsaVioVerbosity.VERBOSE,
                "time",
                "video_screen_load_time",
                data
        )
    }

    /**
     * The value is stored as load_time without conversion, so its unit is whatever the caller
     * measured.
     */
    fun onLoadMoreEpisodes(elapsed: Long) {
        val data = linkedMapOf<String, Any>(
                "event_type" to "time",
                "event_name" to "more_item_load_time",
                "load_time" to elapsed,
                "category" to "video_performance"
        )
        telemetryProvider.trackEvent(
                VelsaVioVerbosity.VERBOSE,
                "time",
                "more_item_load_time",
                data
        )
    }
}
